// Stand-in for AndroidPicker's DateWheelLayout (not served by any registry here): year, month
// (1-12) and day wheels made of Android NumberPickers, kept inside a start..end range; the day
// wheel's maximum follows the month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateWheelLayout extends LinearLayout {

    private final Wheel yearWheel;
    private final Wheel monthWheel;
    private final Wheel dayWheel;
    private com.github.gzuliyujiang.wheelpicker.d.a start;
    private com.github.gzuliyujiang.wheelpicker.d.a end;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new Wheel(context, 1, 9999);
        monthWheel = new Wheel(context, 1, 12);
        dayWheel = new Wheel(context, 1, 31);
        addView(yearWheel);
        addView(monthWheel);
        addView(dayWheel);
        yearWheel.setOnChange(this::follow);
        monthWheel.setOnChange(this::follow);
        com.github.gzuliyujiang.wheelpicker.d.a today = com.github.gzuliyujiang.wheelpicker.d.a.i();
        u(new com.github.gzuliyujiang.wheelpicker.d.a(today.c() - 100, 1, 1),
                new com.github.gzuliyujiang.wheelpicker.d.a(today.c() + 100, 12, 31), today);
    }

    /** Sets the range that can be picked and the date shown. */
    public void u(com.github.gzuliyujiang.wheelpicker.d.a start,
            com.github.gzuliyujiang.wheelpicker.d.a end,
            com.github.gzuliyujiang.wheelpicker.d.a selected) {
        this.start = start;
        this.end = end;
        yearWheel.setRange(start.c(), end.c());
        yearWheel.setValue(selected.c());
        monthWheel.setValue(selected.b());
        dayWheel.setValue(selected.a());
    }

    public int getYear() {
        return yearWheel.getValue();
    }

    public int getMonth() {
        return monthWheel.getValue();
    }

    public int getDay() {
        return dayWheel.getValue();
    }

    /** Keeps the month and day wheels inside the range for the year and month shown. */
    private void follow() {
        if (start == null) {
            return;
        }
        int year = yearWheel.getValue();
        monthWheel.setRange(year == start.c() ? start.b() : 1, year == end.c() ? end.b() : 12);
        int month = monthWheel.getValue();
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setRange(year == start.c() && month == start.b() ? start.a() : 1,
                year == end.c() && month == end.b() ? Math.min(end.a(), days) : days);
    }
}
