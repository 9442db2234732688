package com.alneza.time.utils;

import android.content.Context;

import com.alneza.time.model.LifeModel;

import org.litepal.LitePal;

import java.util.Calendar;

public class ThisUtils {

    /**
     * Works out the figures from the saved birthday (month 1-12) and forecast age: lived since the
     * birthday, and left until the birthday plus the forecast age, 0 once that has passed.
     */
    public static LifeModel calc(Context context) {
        SpUtils sp = new SpUtils(context, "MyLife");
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(sp.getIntValue("birthday_year", now.get(Calendar.YEAR)),
                sp.getIntValue("birthday_month", now.get(Calendar.MONTH) + 1) - 1,
                sp.getIntValue("birthday_day", now.get(Calendar.DAY_OF_MONTH)));
        Calendar end = (Calendar) birth.clone();
        end.add(Calendar.YEAR, sp.getIntValue("forecast_age", 0));
        long[] life = figures(birth, now);
        long[] surplus = figures(now, end);
        return new LifeModel(life[0], life, surplus);
    }

    /**
     * Whole years, months, weeks, days, hours and minutes from start to end; all 0 when end is
     * not after start.
     */
    private static long[] figures(Calendar start, Calendar end) {
        long millis = end.getTimeInMillis() - start.getTimeInMillis();
        if (millis <= 0) {
            return new long[6];
        }
        long days = millis / 86400000L;
        return new long[]{whole(start, end, Calendar.YEAR), whole(start, end, Calendar.MONTH),
                days / 7, days, millis / 3600000L, millis / 60000L};
    }

    /**
     * Whole years (field YEAR) or months (field MONTH) from start to end.
     */
    private static long whole(Calendar start, Calendar end, int field) {
        int count = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        if (field == Calendar.MONTH) {
            count = count * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        }
        Calendar date = (Calendar) start.clone();
        date.add(field, count);
        if (date.after(end)) {
            count--;
        }
        return count;
    }

    /**
     * Prepares the log database.
     */
    public static void initData() {
        LitePal.getDatabase();
    }
}
