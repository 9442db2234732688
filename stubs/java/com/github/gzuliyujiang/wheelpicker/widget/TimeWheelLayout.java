// Stand-in for AndroidPicker's TimeWheelLayout (not served by any registry here): hour (0-23),
// minute (0-59) and second (0-59) wheels made of Android NumberPickers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hour;
    private final NumberPicker minute;
    private final NumberPicker second;

    public TimeWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hour = wheel(23);
        minute = wheel(59);
        second = wheel(59);
    }

    /** 1: hours, minutes and seconds; any other mode: hours and minutes only. */
    public void setTimeMode(int mode) {
        second.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    public int getHour() {
        return hour.getValue();
    }

    public int getMinute() {
        return minute.getValue();
    }

    /** The second, or 0 when the second wheel is hidden. */
    public int getSecond() {
        return second.getVisibility() == VISIBLE ? second.getValue() : 0;
    }

    private NumberPicker wheel(int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMaxValue(max);
        addView(wheel);
        return wheel;
    }
}
