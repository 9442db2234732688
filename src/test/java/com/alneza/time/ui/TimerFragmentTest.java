/*
 * Robolectric tests that drive the timer tab: pick a duration, start, advance time, then stop or
 * reset, and check the shown text, the start button's drawable and the saved LogModel rows. The
 * button's state is read through the resource id its drawable was loaded from. Each test gets a
 * newly opened tab from openTimer.
 */
package com.alneza.time.ui;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneza.time.R;
import com.alneza.time.adapter.LogAdapter;
import com.alneza.time.model.LogModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

/** The countdown. */
@RunWith(RobolectricTestRunner.class)
public class TimerFragmentTest {
    /**
     * These are the start button's drawable ids while counting and while idle; they must equal the
     * built resource ids or every icon assertion fails.
     */
    static final int COUNTING_ICON = 0x7f0c000e;
    static final int IDLE_ICON = 0x7f0c0010;

    private View timer;

    @Before
    public void openTimer() {
        // This runs before each test, so no test sees another's count or display.
        timer = openTab(R.id.tab_timer, 2);
    }

    static int icon(View root) {
        // Robolectric's shadow records the resource id a drawable was created from, so the icon
        // compares as a plain int.
        return shadowOf(((ImageView) root.findViewById(R.id.qibStart)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickCountDownStopSavesTheShownTimeAndReloadsTheList() {
        click(timer.findViewById(R.id.tvSet));
        pick(0, 0, 5);
        // The picked time shows with full-width colons and the running count with ASCII ones;
        // these asserts hold the exact characters.
        assertEquals("00：00：05", text(timer, R.id.showTime));
        assertEquals("00 时 00 分 05秒", text(timer, R.id.tvSet));
        click(timer.findViewById(R.id.qibStart));
        assertEquals(COUNTING_ICON, icon(timer));
        tick(2);
        // Five picked seconds minus two ticks leaves 00:00:03.
        assertEquals("00:00:03", text(timer, R.id.showTime));
        click(timer.findViewById(R.id.qibStart));
        assertEquals(IDLE_ICON, icon(timer));
        // Stopping saves the shown remaining time as a LogModel title, and the list's adapter then
        // holds that one row.
        assertEquals("00:00:03", LitePal.findAll(LogModel.class).get(0).getTitle());
        RecyclerView list = timer.findViewById(R.id.list1);
        assertEquals(1, ((LogAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void aFinishedCountGoesIdleSoTheNextTapStartsAnother() {
        click(timer.findViewById(R.id.tvSet));
        pick(0, 0, 2);
        click(timer.findViewById(R.id.qibStart));
        tick(3);
        // Two seconds run out within three ticks, so the button is idle again. The last assert
        // shows that a count which ends by itself saves no row.
        assertEquals(IDLE_ICON, icon(timer));
        click(timer.findViewById(R.id.qibStart));
        assertEquals(COUNTING_ICON, icon(timer));
        assertEquals(0, LitePal.findAll(LogModel.class).size());
    }

    @Test
    public void ticksSplitHoursMinutesAndSeconds() {
        click(timer.findViewById(R.id.tvSet));
        pick(1, 2, 5);
        click(timer.findViewById(R.id.qibStart));
        assertEquals("01:02:05", text(timer, R.id.showTime));
        tick(3600);
        // 1 h 2 min 5 s is 3725 s; after 3600 ticks, 125 s remain, shown as 00:02:05.
        assertEquals("00:02:05", text(timer, R.id.showTime));
    }

    @Test
    public void resetClearsTheDisplayAndStopsARunningCount() {
        click(timer.findViewById(R.id.qibReset));
        assertEquals("00:00:00", text(timer, R.id.showTime));
        assertEquals(IDLE_ICON, icon(timer));
        click(timer.findViewById(R.id.qibStart));
        tick(1);
        click(timer.findViewById(R.id.qibReset));
        assertEquals("00:00:00", text(timer, R.id.showTime));
        assertEquals(IDLE_ICON, icon(timer));
        // Ticks after a reset leave the display at zero, which proves the reset stopped the count.
        tick(2);
        assertEquals("00:00:00", text(timer, R.id.showTime));
        click(timer.findViewById(R.id.qibStart));
        assertEquals(COUNTING_ICON, icon(timer));
        // After a reset, a start with no new pick counts from ten minutes.
        assertEquals("00:10:00", text(timer, R.id.showTime));
    }
}
