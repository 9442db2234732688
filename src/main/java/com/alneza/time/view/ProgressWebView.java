/*
 * Adds a progress bar as a child of the WebView, as wide as the view and 3 dp tall, and drives it
 * from the chrome client's progress callback.
 */
package com.alneza.time.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView with a ProgressView along its top, shown while a page loads and hidden at 100.
 */
public class ProgressWebView extends WebView {
    private final ProgressView progressView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // Converts 3 dp to pixels; at density 2.0 that is 6 px, truncated to an int.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // A later setWebChromeClient call would replace this client and the bar would stop
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only 100 hides the bar; any lower value shows it again, so the next load brings
                // it back.
                if (newProgress == 100) {
                    progressView.setVisibility(GONE);
                } else {
                    progressView.setVisibility(VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
