// Stand-in for AndroidPicker's TimeWheelLayout (not served by any registry here): hour (0-23),
// minute (0-59) and second (0-59) wheels made of Android NumberPickers.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;
    private int timeMode = 1;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new Wheel(context, 0, 23);
        minuteWheel = new Wheel(context, 0, 59);
        secondWheel = new Wheel(context, 0, 59);
        addView(hourWheel);
        addView(minuteWheel);
        addView(secondWheel);
    }

    /** 1: hours, minutes and seconds; any other mode: hours and minutes only. */
    public void setTimeMode(int mode) {
        timeMode = mode;
        secondWheel.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    public int getHour() {
        return hourWheel.getValue();
    }

    public int getMinute() {
        return minuteWheel.getValue();
    }

    public int getSecond() {
        return timeMode == 1 ? secondWheel.getValue() : 0;
    }
}
