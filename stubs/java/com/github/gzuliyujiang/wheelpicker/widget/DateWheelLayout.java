// Stand-in for AndroidPicker's DateWheelLayout (not served by any registry here): year, month
// (1-12) and day NumberPickers within the range u() sets; the day's maximum follows the month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.d.a;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private a start;
    private a end;

    public DateWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        year = wheel();
        month = wheel();
        day = wheel();
    }

    /** Sets the range that can be picked and the date shown. */
    public void u(a start, a end, a selected) {
        this.start = start;
        this.end = end;
        year.setMinValue(start.c());
        year.setMaxValue(end.c());
        year.setValue(selected.c());
        month.setValue(selected.b());
        day.setValue(selected.a());
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDay() {
        return day.getValue();
    }

    /** Keeps the month and day wheels inside the range for the year and month shown. */
    private void follow() {
        if (start == null) {
            return;
        }
        int y = year.getValue();
        month.setMinValue(y == start.c() ? start.b() : 1);
        month.setMaxValue(y == end.c() ? end.b() : 12);
        int m = month.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setMinValue(y == start.c() && m == start.b() ? start.a() : 1);
        day.setMaxValue(y == end.c() && m == end.b() ? Math.min(end.a(), days) : days);
    }

    /** A wheel whose changes, by the user or from code, keep the wheels inside the range. */
    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(getContext()) {
            @Override
            public void setValue(int value) {
                super.setValue(value);
                follow();
            }
        };
        wheel.setOnValueChangedListener((picker, oldValue, newValue) -> follow());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel);
        return wheel;
    }
}
