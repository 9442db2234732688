// Part of the AndroidPicker stand-in (not served by any registry here): a NumberPicker that also
// reports values set from code, so dependent wheels (e.g. the days of a month) follow.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

class Wheel extends NumberPicker {

    private Runnable onChange;

    Wheel(Context context, int min, int max) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setRange(min, max);
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
        setOnValueChangedListener((picker, oldValue, newValue) -> onChange.run());
    }

    @Override
    public void setValue(int value) {
        super.setValue(value);
        if (onChange != null) {
            onChange.run();
        }
    }

    /** Sets both bounds; the value is kept inside them. */
    void setRange(int min, int max) {
        if (min > getMaxValue()) {
            setMaxValue(max);
            setMinValue(min);
        } else {
            setMinValue(min);
            setMaxValue(max);
        }
    }
}
