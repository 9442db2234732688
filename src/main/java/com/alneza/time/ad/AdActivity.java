package com.alneza.time.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alneza.time.base.BaseActivity;

/**
 * Stand-in for the app's ad layer: no ad service is used here, so no banner is ever shown.
 */
public abstract class AdActivity extends BaseActivity {

    @Override
    protected void initView() {
        setupViews();
    }

    protected void setupViews() {
    }

    /**
     * Shows no banner: the container and the click area are left as they are.
     */
    protected void loadAd(FrameLayout container, ViewGroup clickView) {
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
