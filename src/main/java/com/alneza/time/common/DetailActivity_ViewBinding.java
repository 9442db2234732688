/*
 * Connects the layout views of a DetailActivity to its topBar, webView and bannerView fields. The
 * constructor looks each one up by id in the given source view, and unbind clears them once.
 */
package com.alneza.time.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alneza.time.R;
import com.alneza.time.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if a view is absent or of the wrong type, so a layout
        // without any of these three ids fails when binding.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // A second unbind throws rather than passing silently, which exposes double cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so any later unbind call fails the null check
        // above.
        this.target = null;
        target.topBar = null;
        target.webView = null;
        target.bannerView = null;
    }
}
