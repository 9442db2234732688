package com.alneza.time.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binds TimerFragment's fields to views in source and routes clicks on three views to its onClick.
 * These ids must stay in step with the cases in handlePendingClick.
 */
public class TimerFragment_ViewBinding implements Unbinder {
    @UiThread
    public TimerFragment_ViewBinding(TimerFragment target, View source) {
        target.flFeed = c.c(source,
                2131230935, "field 'flFeed'", FrameLayout.class);
        target.list1 = c.c(source,
                2131231004, "field 'list1'", RecyclerView.class);
        target.showTime = c.c(source,
                2131231205, "field 'showTime'", TextView.class);
        View tvSetView = c.b(source, 2131231331, "field 'tvSet' and method 'onClick'");
        target.tvSet = c.a(tvSetView, 2131231331, "field 'tvSet'", TextView.class);
        tvSetView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        View qibStartView = c.b(source, 2131231126, "field 'qibStart' and method 'onClick'");
        target.qibStart = c.a(qibStartView, 2131231126, "field 'qibStart'", QMUIAlphaImageButton.class);
        qibStartView.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        // This view gets no field, only the click route. Its id matches the last case of
        // handlePendingClick.
        c.b(source, 2131231124, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
