/*
 * Reads the MyLife preferences first; an empty birthday, never saved or saved empty, starts
 * SetDateActivity and finishes, so no fragment is built. Otherwise it fills a four-slot array,
 * reusing fragments the manager still holds under the tags tab0 to tab3 and adding the rest in one
 * immediate transaction, then wires each tab view to showTab. On each resume that is not a finish,
 * fresh figures from ThisUtils.calc are posted on the default EventBus as RefreshMyLife, which the
 * life and remain screens display.
 */
package com.alneza.time;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alneza.time.base.BaseActivity;
import com.alneza.time.model.RefreshMyLife;
import com.alneza.time.ui.LifeFragment;
import com.alneza.time.ui.RemainFragment;
import com.alneza.time.ui.SecondFragment;
import com.alneza.time.ui.TimerFragment;
import com.alneza.time.ui.second.SetDateActivity;
import com.alneza.time.utils.SpUtils;
import com.alneza.time.utils.ThisUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the four screens, all added and all but one hidden, switched by the tab labels. With no
 * birthday saved it opens the first-time setup instead.
 */
public class MainActivity extends BaseActivity {

    /**
     * Slot i holds the fragment tagged "tab" plus i; showTab touches all four, so initView must
     * fill them before any tab is shown.
     */
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Calling finish makes isFinishing true, which is what keeps onResume from posting figures
        // for a screen that is going away.
        if (TextUtils.isEmpty(new SpUtils(this, "MyLife").getValue("birthday", ""))) {
            startActivity(new Intent(this, SetDateActivity.class));
            finish();
            return;
        }
        // This order must match newFragment and the tag index: 0 life, 1 remain, 2 timer, 3
        // second.
        int[] tabs = {R.id.tab_life, R.id.tab_remain, R.id.tab_timer, R.id.tab_second};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // A recreated activity gets its fragments back from the manager.
            fragments[i] = manager.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = newFragment(i);
                transaction.add(R.id.container, fragments[i], "tab" + i);
            }
            // A fixed copy for each pass, because the lambda can only capture an effectively final
            // value.
            final int index = i;
            findViewById(tabs[i]).setOnClickListener(view -> showTab(index));
        }
        // commitNow attaches the fragments before showTab starts its own transaction on them.
        transaction.commitNow();
        showTab(0);
    }

    /**
     * Any index other than 0, 1 or 2 gives a SecondFragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new LifeFragment();
            case 1:
                return new RemainFragment();
            case 2:
                return new TimerFragment();
            default:
                return new SecondFragment();
        }
    }

    /**
     * Hiding instead of removing keeps each screen's views and state between taps; an index
     * outside 0-3 hides all four.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            EventBus.getDefault().post(new RefreshMyLife(ThisUtils.calc(this)));
        }
    }
}
