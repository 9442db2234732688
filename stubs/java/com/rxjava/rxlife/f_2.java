// Stand-in for RxLife's lifecycle-bound Observable (not served by any registry here): a(observer)
// subscribes, and the subscription is disposed when the owner's lifecycle reaches ON_DESTROY, so
// nothing is delivered after that. Call a(...) on the main thread.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public class f_2<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    f_2(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void a(Observer<? super T> observer) {
        upstream.doOnSubscribe(subscription -> owner.getLifecycle().addObserver(
                (LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        subscription.dispose();
                    }
                })).subscribe(observer);
    }
}
