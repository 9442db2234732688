/*
 * Drives the stopwatch tab through start, stop, continue, end and reset by clicking its buttons
 * and moving the paused main looper forward with tick. A click on the start button while counting
 * stops the watch and opens a dialog that offers to end or continue; the icons shared from
 * TimerFragmentTest tell the counting and idle states apart. Elapsed time is taken from the
 * chronometer base rather than its text, and saved logs are read from the first row of the list.
 */
package com.alneza.time.ui;

import static com.alneza.time.Screens.*;
import static com.alneza.time.ui.TimerFragmentTest.COUNTING_ICON;
import static com.alneza.time.ui.TimerFragmentTest.IDLE_ICON;
import static com.alneza.time.ui.TimerFragmentTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import androidx.recyclerview.widget.RecyclerView;

import com.alneza.time.R;
import com.alneza.time.model.LogModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stopwatch and its logs list. */
@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

    private View stopwatch;

    @Before
    public void openStopwatch() {
        stopwatch = openTab(R.id.tab_second, 3);
    }

    private String shown() {
        return text(stopwatch, R.id.chronometer);
    }

    /** The chronometer's own display does not tick here: Robolectric keeps the window hidden. */
    private long elapsed() {
        return SystemClock.elapsedRealtime() - ((Chronometer) stopwatch.findViewById(R.id.chronometer)).getBase();
    }

    private View firstRow() {
        // One second of looper time lets pending list updates run before the first row is read.
        tick(1);
        return ((RecyclerView) stopwatch.findViewById(R.id.list1)).getChildAt(0);
    }

    @Test
    public void stopThenEndSavesTheTimeFirstInTheList() {
        assertTrue(texts(firstRow()).contains("暂无记录"));
        LogModel earlier = new LogModel();
        earlier.setTitle("00:01");
        // One row is saved beforehand, so the new time must be listed first and carries id 2.
        earlier.save();
        click(stopwatch.findViewById(R.id.qibStart));
        assertEquals(COUNTING_ICON, icon(stopwatch));
        tick(65);
        click(stopwatch.findViewById(R.id.qibStart));
        assertTrue(texts(dialogView()).contains("结束计时吗?"));
        clickText(dialogView(), "结束");
        assertEquals(IDLE_ICON, icon(stopwatch));
        View row = firstRow();
        assertEquals("01:05", text(row, R.id.title));
        assertEquals("+01:05", text(row, R.id.time));
        assertEquals("2", text(row, R.id.tv_id));
    }

    @Test
    public void stopThenContinueResumesFromTheShownTime() {
        click(stopwatch.findViewById(R.id.qibStart));
        tick(5);
        click(stopwatch.findViewById(R.id.qibStart));
        // These ten seconds pass with the dialog open and, as the checks below show, are not added
        // to the time.
        tick(10);
        clickText(dialogView(), "继续计时");
        assertEquals("00:05", shown());
        tick(2);
        // Five seconds before the stop plus two after continuing.
        assertEquals(7, elapsed() / 1000);
    }

    @Test
    public void resetStopsAtZeroAndLeavesItIdle() {
        click(stopwatch.findViewById(R.id.qibStart));
        tick(3);
        click(stopwatch.findViewById(R.id.qibReset));
        assertEquals("00:00", shown());
        // Reset moves the base to the current clock, so elapsed counts from zero again.
        assertEquals(0, elapsed() / 1000);
        assertEquals(IDLE_ICON, icon(stopwatch));
        click(stopwatch.findViewById(R.id.qibStart));
        assertEquals(COUNTING_ICON, icon(stopwatch));
        tick(4);
        assertEquals(4, elapsed() / 1000);
    }
}
