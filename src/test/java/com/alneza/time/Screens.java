/*
 * Static helpers for the Robolectric tests, all working on the main looper. saveBirthday writes
 * the same MyLife keys that MainActivity checks and ThisUtils.calc reads, so main() opens on the
 * tabs instead of the setup screen. Each click ends by idling the looper, so posted work has run
 * before the test looks; tick moves the paused clock forward instead, and waitFor polls for
 * results that arrive from other threads. find walks the view tree, and the dialog helpers read
 * the latest dialog Robolectric recorded.
 */
package com.alneza.time;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alneza.time.utils.SpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: saved settings, the main screen, waiting, and looking into views. */
public final class Screens {

    /**
     * month is 1-12, as calc expects; the text birthday key only needs to be non-empty for
     * MainActivity to skip setup.
     */
    public static void saveBirthday(int year, int month, int day, int forecastAge) {
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication(), "MyLife");
        sp.setValue("birthday", year + "-" + month + "-" + day);
        sp.setIntValue("birthday_year", year);
        sp.setIntValue("birthday_month", month);
        sp.setIntValue("birthday_day", day);
        sp.setIntValue("forecast_age", forecastAge);
    }

    public static MainActivity main() {
        // setup drives the activity through create, start and resume; idle then runs anything
        // posted to the main looper meanwhile.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens the main screen with a birthday saved and taps a tab; gives that screen's view. */
    public static View openTab(int tabId, int index) {
        // Any saved birthday will do here; it only keeps MainActivity from sending the test to
        // setup.
        saveBirthday(1990, 3, 7, 80);
        MainActivity main = main();
        click(main.findViewById(tabId));
        // requireView throws if the fragment has no view yet.
        return tab(main, index).requireView();
    }

    /** The fragment of tab 0 (Life), 1 (Remain), 2 (Timer) or 3 (Stopwatch). */
    public static Fragment tab(FragmentActivity activity, int index) {
        // Uses the tags MainActivity assigns; gives null for a tab that was never added.
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    public static String text(View root, int id) {
        // Fails with a ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given seconds pass on the main looper, running what falls due. */
    public static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time, because the awaited work runs on real
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs queued callbacks on every pass, so results handed back to the main thread can
            // land.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first with each parent before its children, so the list follows layout order; pick
        // depends on this to match wheels to values.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Sets the wheels of the open picker and confirms. */
    public static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheels take the values in tree order, so for the date picker they are given as year,
        // month, day.
        List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** Clicks the view in the tree that shows the text (or its parent, for a dialog action). */
    public static void clickText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // contentEquals also matches styled text; the first match in tree order wins.
            if (text.contentEquals(view.getText())) {
                // A dialog's action label may be plain text inside a clickable parent, so the
                // parent gets the click.
                click(view.isClickable() ? view : (View) view.getParent());
                return;
            }
        }
        fail("no " + text);
    }

    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (TextView view : find(root, TextView.class)) {
            // isShown leaves out views that are gone or under a hidden parent, so hidden tabs add
            // nothing.
            if (view.isShown() && view.getText().length() > 0) {
                out.append(view.getText()).append('\n');
            }
        }
        return out.toString();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity started(Activity from, Class<? extends Activity> type) {
        // Consumes the next intent that from started and runs the new activity through setup with
        // it.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
