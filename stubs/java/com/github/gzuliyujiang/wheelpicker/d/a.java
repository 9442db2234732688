// Stand-in for AndroidPicker's date entity (not served by any registry here): a year, a month
// (1-12) and a day.
package com.github.gzuliyujiang.wheelpicker.d;

import java.util.Calendar;

public class a {

    private int year;
    private final int month;
    private final int day;

    public a(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today. */
    public static a i() {
        Calendar now = Calendar.getInstance();
        return new a(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets the year. */
    public void f(int year) {
        this.year = year;
    }

    /** The year. */
    public int c() {
        return year;
    }

    /** The month, 1-12. */
    public int b() {
        return month;
    }

    /** The day of the month. */
    public int a() {
        return day;
    }
}
