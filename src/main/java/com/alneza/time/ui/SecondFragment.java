/*
 * Runs a stopwatch on a Chronometer and keeps a list of finished times stored through LitePal. The
 * start and reset buttons only record a mode (0 or 1) and call showAd. The work for that mode runs
 * from initPostActions, which posts a runnable on flFeed. That runnable starts, pauses or resets
 * the chronometer, and the running flag tracks whether the next start press begins counting.
 * Ending a count saves its mm:ss text as a LogModel and reloads the list, newest first.
 */
package com.alneza.time.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alneza.time.R;
import com.alneza.time.ad.AdFragment;
import com.alneza.time.adapter.LogAdapter;
import com.alneza.time.model.LogModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class SecondFragment extends AdFragment {
    /**
     * Created in initViews; loadLogs throws if it runs before that.
     */
    private LogAdapter logAdapter;
    /**
     * The most recent query result, ordered by id from highest to lowest.
     */
    private List logList;
    private HashMap viewCache;

    /**
     * Queries every LogModel with "id desc" order, so the highest id comes first, and gives the
     * list to the adapter as its new data.
     */
    private final void loadLogs() {
        logList = LitePal.order("id desc").find(LogModel.class);
        LogAdapter adapter = logAdapter;

        // This check throws an uninitialized-property exception, naming adapter1, if the adapter
        // has not been created.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter1");
            throw null;
        }

        adapter.setNewInstance(TypeIntrinsics.asMutableList(logList));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(R.id.list1);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "list1");
        // The layout manager is set before the adapter, so rows can be laid out as soon as data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        logAdapter = new LogAdapter();
        recyclerView = (RecyclerView)this.findCachedViewById(R.id.list1);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "list1");
        LogAdapter logTemp = logAdapter;

        if (logTemp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter1");
            throw null;
        }

        recyclerView.setAdapter(logTemp);
        ((QMUIAlphaImageButton)this.findCachedViewById(R.id.qibStart)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mode 0 selects the start/pause branch in initPostActions; the ad is requested
                // after it.
                setMode(SecondFragment.this,0);
                onTimerClick(SecondFragment.this);

            }
        });
        ((QMUIAlphaImageButton)this.findCachedViewById(R.id.qibReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Mode 1 selects the reset branch.
                setMode(SecondFragment.this,1);
                onTimerClick(SecondFragment.this);
            }
        });
        logTemp = logAdapter;

        if (logTemp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter1");
            throw null;
        }

        // The empty layout shows when the query finds no logs.
        logTemp.setEmptyView(R.layout.layout_empty);
        this.loadLogs();
    }

    @Override
    protected void initPostActions() {
        ((FrameLayout)this.findCachedViewById(R.id.flFeed)).post(new Runnable() {
            @Override
            public final void run() {
                // A mode of -1 skips every action. Mode starts at 0, so a call made before any
                // press takes the start/pause branch.
                if (mode != -1) {
                    if (mode == 0) {
                        // Here true means idle: this press starts a count from 00:00, switches the
                        // icon to pause and sets running to false.
                        if (running) {
                            ((QMUIAlphaImageButton)findCachedViewById(R.id.qibStart)).setImageResource(R.mipmap.ic_pause);
                            Chronometer timer = (Chronometer)findCachedViewById(R.id.chronometer);
                            Intrinsics.checkNotNullExpressionValue(timer, "chronometer");
                            timer.setBase(SystemClock.elapsedRealtime());
                            ((Chronometer)findCachedViewById(R.id.chronometer)).start();
                            running = false;
                        } else {
                            // Time shown when paused is now minus the base. For example, a base of
                            // 1,000 ms and a pause at 6,000 ms give 5,000 ms, shown as 00:05.
                            elapsedMillis = SystemClock.elapsedRealtime();
                            Chronometer chronometer = (Chronometer)findCachedViewById(R.id.chronometer);
                            Intrinsics.checkNotNullExpressionValue(chronometer, "chronometer");
                            elapsedMillis -= chronometer.getBase();
                            ((Chronometer)findCachedViewById(R.id.chronometer)).stop();

                            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(SecondFragment.this.getContext());
                            builder.setTitle("提示");
                            builder.setMessage("结束计时吗?");
                            builder.addAction("结束", new QMUIDialogAction.ActionListener() {
                                @Override
                                public final void onClick(QMUIDialog dialog, int index) {
                                    ((QMUIAlphaImageButton)findCachedViewById(R.id.qibStart)).setImageResource(R.mipmap.ic_start);
                                    running = true;
                                    // Formats the elapsed value as a Date's minutes and seconds,
                                    // for example 65,000 ms gives "01:05". The saved title is then
                                    // shown by the reloaded list.
                                    String format = new SimpleDateFormat("mm:ss").format(getElapsedMillis(SecondFragment.this));
                                    LogModel model = new LogModel();
                                    model.setTitle(format);
                                    model.save();
                                    refreshLogs(SecondFragment.this);
                                    dialog.dismiss();
                                }
                            });

                            builder.addAction("继续计时", new QMUIDialogAction.ActionListener() {
                                @Override
                                public final void onClick(QMUIDialog dialog, int index) {
                                    Chronometer timer = (Chronometer)findCachedViewById(R.id.chronometer);
                                    Intrinsics.checkNotNullExpressionValue(timer, "chronometer");
                                    // Moving the base back by the stored elapsed time continues
                                    // the count. For example, 5,000 ms paused and resumed at
                                    // 20,000 ms gives a base of 15,000 ms, so the display picks up
                                    // at 00:05.
                                    timer.setBase(SystemClock.elapsedRealtime() - getElapsedMillis(SecondFragment.this));
                                    ((Chronometer)findCachedViewById(R.id.chronometer)).start();
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (mode == 1) {
                        // Reset stops the count at 00:00 and leaves the stopwatch idle.
                        Chronometer timer = (Chronometer)findCachedViewById(R.id.chronometer);
                        Intrinsics.checkNotNullExpressionValue(timer, "chronometer");
                        timer.stop();
                        timer.setBase(SystemClock.elapsedRealtime());
                        ((QMUIAlphaImageButton)findCachedViewById(R.id.qibStart)).setImageResource(R.mipmap.ic_start);
                        running = true;
                    }
                }
            }
        });
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the view for id from the cache, or searches under getView() and stores the result.
     * With no root view it returns null uncached. A stored null is treated as a miss and searched
     * again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        HashMap cache = this.viewCache;
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            View found = rootView.findViewById(id);
            view = found;
            cache.put(id, found);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        this.clearViewCache();

    }

    /**
     * These static helpers let the anonymous listeners read and write the private timer state.
     */
    public static final int getMode(SecondFragment fragment) {
        return fragment.mode;
    }

    public static final boolean isRunning(SecondFragment fragment) {
        return fragment.running;
    }

    public static final void onTimerClick(SecondFragment fragment) {
        fragment.showAd();
    }

    public static final void refreshLogs(SecondFragment fragment) {
        fragment.loadLogs();
    }

    public static final long getElapsedMillis(SecondFragment fragment) {
        return fragment.elapsedMillis;
    }

    public static final void setMode(SecondFragment fragment, int type) {
        fragment.mode = type;
    }

    public static final void setRunning(SecondFragment fragment, boolean running) {
        fragment.running = running;
    }

    public static final void setElapsedMillis(SecondFragment fragment, long millis) {
        fragment.elapsedMillis = millis;
    }

    /**
     * 0 means start/pause and 1 means reset; it is set by the button listeners before showAd.
     */
    private int mode;
    /**
     * Starts true, so the first start press begins counting; it is false while the chronometer
     * runs.
     */
    private boolean running = true;
    /**
     * Filled only when pausing, and read by both dialog actions.
     */
    private long elapsedMillis;
}
