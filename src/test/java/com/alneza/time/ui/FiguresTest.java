/*
 * Checks ThisUtils.calc and the life and remain tabs using birthdays set exactly a whole number of
 * years before today, so the whole-year and whole-month figures are exact: 30 years lived is 360
 * months. Figures that depend on today's date, such as days, hours and minutes, are compared with
 * calc's own answer or checked against ranges instead of fixed numbers.
 */
package com.alneza.time.ui;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alneza.time.MainActivity;
import com.alneza.time.R;
import com.alneza.time.model.LifeModel;
import com.alneza.time.utils.ThisUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The life and remaining-life figures, and the calculation they show. */
@RunWith(RobolectricTestRunner.class)
public class FiguresTest {

    /** Saves a birthday that is today, the given number of years ago. */
    private static void bornYearsAgo(int years, int forecastAge) {
        Calendar today = Calendar.getInstance();
        // Stored months run 1-12, so Calendar's zero-based month gets one added.
        saveBirthday(today.get(Calendar.YEAR) - years, today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH), forecastAge);
    }

    @Test
    public void lifeShowsTheFiguresLived() {
        bornYearsAgo(30, 80);
        MainActivity main = main();
        View life = tab(main, 0).requireView();
        LifeModel model = ThisUtils.calc(main);
        assertEquals("30", text(life, R.id.tv_age));
        assertEquals("360", text(life, R.id.tv_month));
        assertEquals(String.valueOf(model.getLifeDay()), text(life, R.id.tv_day));
        assertEquals(String.valueOf(model.getLifeMinute()), text(life, R.id.tv_minute));
    }

    @Test
    public void remainShowsTheFiguresLeft() {
        bornYearsAgo(30, 80);
        MainActivity main = main();
        View remain = tab(main, 1).requireView();
        LifeModel model = ThisUtils.calc(main);
        // Birth plus 80 years falls 50 years from today at midnight, but now carries a time of
        // day, so now plus 50 years is after the end and whole counts 49 years and 599 months, not
        // 50 and 600.
        assertEquals("49", text(remain, R.id.tv_year));
        assertEquals("599", text(remain, R.id.tv_month));
        assertEquals(String.valueOf(model.getSurplusWeek()), text(remain, R.id.tv_week));
        assertEquals(String.valueOf(model.getSurplusHour()), text(remain, R.id.tv_hour));
    }

    @Test
    public void calcCountsWholeUnitsLivedAndLeft() {
        bornYearsAgo(30, 80);
        LifeModel model = ThisUtils.calc(app());
        assertEquals(30, model.getAge());
        assertEquals(30, model.getLifeYear());
        assertEquals(360, model.getLifeMonth());
        assertEquals(model.getLifeDay() / 7, model.getLifeWeek());
        // The bounds leave room for the leap days that fall in 30 years.
        assertTrue(model.getLifeDay() >= 365 * 30 + 7 && model.getLifeDay() <= 366 * 30);
        // Hours beyond the whole days stay under a day's worth; the bound of 25 leaves one hour of
        // slack.
        assertTrue(model.getLifeHour() >= model.getLifeDay() * 24 && model.getLifeHour() < model.getLifeDay() * 24 + 25);
        assertEquals(model.getLifeHour(), model.getLifeMinute() / 60);
        assertEquals(49, model.getSurplusYear());
        assertEquals(599, model.getSurplusMonth());
        assertTrue(model.getSurplusDay() > 365 * 49 && model.getSurplusDay() < 366 * 50);
    }

    @Test
    public void calcLeavesNothingOnceTheForecastAgeHasPassed() {
        // Born 90 years ago with a forecast of 80, the end date lies 10 years back, so figures
        // returns all zeros for what is left.
        bornYearsAgo(90, 80);
        LifeModel model = ThisUtils.calc(app());
        assertEquals(90, model.getLifeYear());
        assertEquals(0, model.getSurplusYear());
        assertEquals(0, model.getSurplusDay());
        assertEquals(0, model.getSurplusMinute());
    }
}
