/*
 * Covers SetDateActivity in both of its uses: first setup, opened with an empty intent, and
 * editing, opened from the life tab with flag 1 and filled in from the saved values. A date is
 * picked in the picker dialog and the age is typed, then save is clicked, and the toast, the next
 * started activity and the MyLife preferences are checked. The edit test keeps the main activity
 * alive and then reads the life and remain tabs, so it also covers the figures being refreshed
 * there.
 */
package com.alneza.time.ui;

import static com.alneza.time.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alneza.time.MainActivity;
import com.alneza.time.R;
import com.alneza.time.ui.second.SetDateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** First-time setup and editing the settings. */
@RunWith(RobolectricTestRunner.class)
public class SetDateActivityTest {

    private static SetDateActivity setup(Intent intent) {
        SetDateActivity activity = Robolectric.buildActivity(SetDateActivity.class, intent).setup().get();
        // idle lets work posted during creation run before the test starts clicking.
        idle();
        return activity;
    }

    @Test
    public void firstSetupSavesInitialisesAndOpensMain() {
        SetDateActivity activity = setup(new Intent());
        click(activity.findViewById(R.id.tv_birthday));
        pick(1990, 3, 7);
        // The chosen date is shown with month and day unpadded.
        assertEquals("1990-3-7", text(activity.findViewById(android.R.id.content), R.id.tv_birthday));
        ((EditText) activity.findViewById(R.id.et_age)).setText("80");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("初始化中...", text(dialogView(), com.qmuiteam.qmui.R.id.qmui_tip_content_id));
        // The activity finishes only after the initialising step is done, so the test polls
        // instead of asserting at once.
        waitFor(activity::isFinishing);
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1990, app().getSharedPreferences("MyLife", 0).getInt("birthday_year", 0));
        assertEquals(80, app().getSharedPreferences("MyLife", 0).getInt("forecast_age", 0));
    }

    @Test
    public void saveChecksBirthdayThenAgeAndSavesNothingOnError() {
        SetDateActivity activity = setup(new Intent());
        View save = activity.findViewById(R.id.tv_save);
        click(save);
        assertEquals("请选择你的出生日期！", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_birthday));
        pick(1990, 3, 7);
        click(save);
        assertEquals("请设置你的预测年龄！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_age)).setText("0");
        click(save);
        assertEquals("预测年龄必须大于0岁！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The checks run in order, birthday before age, and no birthday key is written while any
        // of them fails.
        assertFalse(app().getSharedPreferences("MyLife", 0).contains("birthday"));
    }

    @Test
    public void editFromLifeChangesTheFiguresOnLifeAndRemain() {
        saveBirthday(1990, 3, 7, 80);
        MainActivity main = main();
        click(tab(main, 0).requireView().findViewById(R.id.qibEdit));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("flag", 0));
        SetDateActivity activity = setup(edit);
        EditText age = activity.findViewById(R.id.et_age);
        assertEquals("80", age.getText().toString());
        assertEquals("1990-3-7", text(activity.findViewById(android.R.id.content), R.id.tv_birthday));
        click(activity.findViewById(R.id.tv_birthday));
        // A 1980 birthday with a forecast of 200 years gives new figures on both tabs.
        pick(1980, 3, 7);
        age.setText("200");
        click(activity.findViewById(R.id.tv_save));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        long lived = Long.parseLong(text(tab(main, 0).requireView(), R.id.tv_year));
        long left = Long.parseLong(text(tab(main, 1).requireView(), R.id.tv_year));
        assertTrue(lived >= 45);
        // Each figure is a whole count rounded down, so together they may fall one year short of
        // the forecast of 200.
        assertTrue(left + lived == 199 || left + lived == 200);
    }
}
