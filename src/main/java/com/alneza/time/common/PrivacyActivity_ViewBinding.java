/*
 * Connects the layout views of a PrivacyActivity to its webView and topBar fields. The constructor
 * looks each one up by id in the given source view, and unbind clears both once.
 */
package com.alneza.time.common;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alneza.time.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    @UiThread
    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The top bar is looked up under topbar_privacy, not topbar, so the activity's layout must
        // use that id or binding fails.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar_privacy, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        target.topBar = null;
    }
}
