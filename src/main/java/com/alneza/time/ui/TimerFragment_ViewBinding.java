/*
 * Binds TimerFragment's annotated fields to views in the source layout and sends taps on tvSet,
 * qibStart and qibReset to onClick. The constructor fills the fields and sets the listeners;
 * unbind nulls the fields and keeps no target. qibReset gets a listener but no field.
 */
package com.alneza.time.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneza.time.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class TimerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private TimerFragment target;

    @UiThread
    public TimerFragment_ViewBinding(TimerFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view is of another type, and
        // its description string names the field in the error.
        target.flFeed = Utils.findRequiredViewAsType(source,
                R.id.flFeed, "field 'flFeed'", FrameLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source,
                R.id.list1, "field 'list1'", RecyclerView.class);
        target.showTime = Utils.findRequiredViewAsType(source,
                R.id.showTime, "field 'showTime'", TextView.class);
        View tvSetView = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onClick'");
        target.tvSet = Utils.castView(tvSetView, R.id.tvSet, "field 'tvSet'", TextView.class);
        // DebouncingOnClickListener filters out rapid repeated taps before onClick is reached.
        tvSetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View qibStartView = Utils.findRequiredView(source, R.id.qibStart, "field 'qibStart' and method 'onClick'");
        target.qibStart = Utils.castView(qibStartView, R.id.qibStart, "field 'qibStart'", QMUIAlphaImageButton.class);
        qibStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the listener is set here; reset needs no field.
        Utils.findRequiredView(source, R.id.qibReset, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw.
        this.target = null;
        target.flFeed = null;
        target.list1 = null;
        target.showTime = null;
        target.tvSet = null;
        target.qibStart = null;
    }
}
