/*
 * Checks where the app goes at launch. The first test resolves the launcher activity from the
 * package manager instead of naming it, so it follows whatever the manifest declares; with nothing
 * saved it expects that screen to finish and hand over to SetDateActivity, then prints the texts
 * the setup screen shows. The second saves a birthday first, then checks that a tap moves
 * visibility to the tapped tab while the other screens stay added.
 */
package com.alneza.time;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alneza.time.ui.second.SetDateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start. Run as the README's start command: prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the app from the launcher intent, as Android does, and follows where it goes. */
    @Test
    public void launcherIntentOpensSetupOnFirstRun() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        idle();
        // With nothing saved, the launched screen must finish straight away.
        assertTrue(activity.isFinishing());
        // peek leaves the intent queued so that started can consume it next.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(SetDateActivity.class.getName(), next.getComponent().getClassName());
        activity = started(activity, SetDateActivity.class);
        System.out.println("--- " + activity.getClass().getSimpleName() + " shows:\n"
                + texts(activity.getWindow().getDecorView()) + "---");
    }

    @Test
    public void savedBirthdayShowsTheFourScreensSwitchedByTabs() {
        saveBirthday(1990, 3, 7, 80);
        FragmentActivity main = main();
        assertFalse(main.isFinishing());
        assertTrue(tab(main, 0).isVisible());
        click(main.findViewById(R.id.tab_second));
        assertTrue(tab(main, 3).isVisible());
        // Hidden, not removed: isAdded stays true for the other three.
        for (int i = 0; i < 3; i++) {
            assertTrue(tab(main, i).isAdded());
            assertFalse(tab(main, i).isVisible());
        }
    }
}
