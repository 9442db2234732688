/*
 * Shows the RefreshMyLife model's age and Life* counts in seven text views, and routes the edit
 * button through the ad flow. initViews registers with EventBus, loads a feed ad into flFeed and
 * makes the edit button call showAd. initPostActions posts a call to a.c with SetDateActivity and
 * a flag of 1. Every view lookup goes through findCachedViewById, and onDestroyView empties its
 * cache.
 */
package com.alneza.time.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alneza.time.R;
import com.alneza.time.ad.AdFragment;
import com.alneza.time.model.RefreshMyLife;
import com.alneza.time.ui.second.SetDateActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LifeFragment extends AdFragment {
    /**
     * Created on first lookup and keyed by view id. It is cleared in onDestroyView, so a lookup
     * after the view is rebuilt searches the new hierarchy and gets no stale view.
     */
    private HashMap viewCache;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    @Override
    protected void initViews() {
        // doRefresh only receives RefreshMyLife posts after this registration.
        EventBus.getDefault().register(this);
        loadFeedAd((FrameLayout)this.findCachedViewById(R.id.flFeed));
        ((QMUIAlphaImageButton)this.findCachedViewById(R.id.qibEdit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The click does nothing but call showAd; the edit step is in initPostActions.
               onEditClick(LifeFragment.this);
            }
        });
    }

    @Override
    protected void initPostActions() {
        super.initPostActions();
        ((QMUIAlphaImageButton)this.findCachedViewById(R.id.qibEdit)).post(new Runnable() {
            @Override
            public final void run() {
                // This runs from the button's message queue, after the current UI work has
                // finished. It passes SetDateActivity and the pair flag=1 to a.c.
                org.jetbrains.anko.b.a.c(LifeFragment.this.requireActivity(), SetDateActivity.class, new kotlin.Pair[]{TuplesKt.to("flag",1)});
            }
        });
    }

    public static final void onEditClick(LifeFragment fragment) {
        fragment.showAd();
    }

    /**
     * MAIN thread mode runs this on the UI thread, so setText is allowed even if the event was
     * posted from another thread. Each view gets the decimal string of one model value. A missing
     * view makes checkNotNullExpressionValue throw before the later views are set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doRefresh(RefreshMyLife event) {
        Intrinsics.checkNotNullParameter(event, "event");
        TextView lifeTv = (TextView)this.findCachedViewById(R.id.tv_age);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_age");
        lifeTv.setText(String.valueOf(event.getModel().getAge()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_year);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_year");
        lifeTv.setText(String.valueOf(event.getModel().getLifeYear()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_month);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_month");
        lifeTv.setText(String.valueOf(event.getModel().getLifeMonth()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_week);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_week");
        lifeTv.setText(String.valueOf(event.getModel().getLifeWeek()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_day);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_day");
        lifeTv.setText(String.valueOf(event.getModel().getLifeDay()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_hour);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_hour");
        lifeTv.setText(String.valueOf(event.getModel().getLifeHour()));
        lifeTv = (TextView)this.findCachedViewById(R.id.tv_minute);
        Intrinsics.checkNotNullExpressionValue(lifeTv, "tv_minute");
        lifeTv.setText(String.valueOf(event.getModel().getLifeMinute()));
    }

    /**
     * Returns the cached view, or finds it under getView() and stores it. When getView() is null
     * (before the view is created or after it is gone), this returns null without caching. A null
     * from findViewById is stored, but get still yields null, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }

        View c_view = (View)this.viewCache.get(id);
        if (c_view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            c_view = rootView.findViewById(id);
            this.viewCache.put(id, c_view);
        }
        return c_view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing after super drops the references to the destroyed views.
        super.onDestroyView();
        this.clearViewCache();
    }
}
