package com.alneza.time.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.alneza.time.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        target.topBar = c.c(source, 2131231288, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = c.c(source, 2131231354, "field 'webView'", ProgressWebView.class);
        target.bannerView = c.c(source, 2131230807, "field 'bannerView'", ViewGroup.class);
    }
}
