/*
 * Robolectric tests of two custom views. The stopwatch tab's ClockView is checked through what a
 * ShadowCanvas records when it draws, and through its measured sizes. ProgressWebView's
 * ProgressView is checked through progress fed to the web view's chrome client.
 */
package com.alneza.time.view;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;

import com.alneza.time.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

/** The clock on the stopwatch screen, and the page-load progress bar. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static ClockView clock() {
        // Opens the stopwatch tab and takes the first ClockView found under it.
        return find(openTab(R.id.tab_second, 3), ClockView.class).get(0);
    }

    /** Lays the clock out at 400 x 400 and draws it once. */
    private static ShadowCanvas drawnClock() {
        ClockView clock = clock();
        // The layout gives the view a real 400 x 400 size before it draws. ShadowCanvas records
        // each draw call so the asserts can count them.
        clock.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas();
        clock.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void clockDrawsItsFaceTicksNumeralsAndHandsFromItsAttributes() {
        ShadowCanvas drawn = drawnClock();
        // The clock draws three circles, the last with radius 8 px, and 63 lines: sixty ticks plus
        // three hands. It draws twelve numerals as text. The line at index 62 is the last one
        // drawn, in opaque 0xffe85d1c.
        assertEquals(3, drawn.getCirclePaintHistoryCount());
        assertEquals(8f, drawn.getDrawnCircle(2).radius, 0f);
        assertEquals(60 + 3, drawn.getLinePaintHistoryCount());
        assertEquals(12, drawn.getTextHistoryCount());
        assertEquals(0xffe85d1c, drawn.getDrawnLine(62).paint.getColor());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void clockDrawsOnAScreenBelowOneDensity() {
        assertEquals(60 + 3, drawnClock().getLinePaintHistoryCount());
    }

    @Test
    public void clockTakesExactSizesAndOtherwiseTheScreen() {
        ClockView clock = clock();
        clock.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(300, clock.getMeasuredWidth());
        assertEquals(200, clock.getMeasuredHeight());
        // An AT_MOST width is not kept: the clock takes the full screen width. An UNSPECIFIED
        // height gives a third of the screen height.
        clock.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        int width = clock.getResources().getDisplayMetrics().widthPixels;
        int height = clock.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, clock.getMeasuredWidth());
        assertEquals(height / 3, clock.getMeasuredHeight());
    }

    @Test
    public void progressShowsWhileAPageLoadsFilledToItsShare() {
        ProgressWebView web = new ProgressWebView(app());
        ProgressView progress = find(web, ProgressView.class).get(0);
        progress.layout(0, 0, 200, 10);
        // The shadow exposes the WebChromeClient the view set, so progress can be fed without
        // loading a page.
        shadowOf((WebView) web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Canvas canvas = new Canvas();
        progress.draw(canvas);
        // Thirty percent of a 200 px bar puts the first drawn rect's right edge at 60 px.
        assertEquals(60f, shadowOf(canvas).getDrawnRect(0).rect.right, 0f);
        shadowOf((WebView) web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
