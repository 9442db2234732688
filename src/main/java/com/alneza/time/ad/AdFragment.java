package com.alneza.time.ad;

import android.widget.FrameLayout;

import com.alneza.time.base.BaseFragment;

/**
 * Stand-in for the app's ad layer: no ad service is used here, so no ad is ever shown and
 * showAd goes straight on to what follows an ad's close.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    protected void lazyLoad() {
        initViews();
        setupViews();
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /**
     * Shows no ad: the container is left as it is.
     */
    protected void loadFeedAd(FrameLayout container) {
    }

    /**
     * Runs at once what an ad's close would run.
     */
    protected void showAd() {
        initPostActions();
    }

    protected void initPostActions() {
    }
}
