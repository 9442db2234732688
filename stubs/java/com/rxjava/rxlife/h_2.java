// Stand-in for RxLife's converter factory (not served by any registry here): binds an Observable
// to a LifecycleOwner, so that its subscription ends when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class h_2 {

    private h_2() {
    }

    /** For Observable.to(...): gives an f_2 that subscribes until the owner's ON_DESTROY. */
    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
