/*
 * Runs a countdown from a chosen hours/minutes/seconds length and lists logged times from LitePal.
 * A tap on tvSet, qibStart or qibReset only stores the view id and calls showAd. initPostActions
 * later posts handlePendingClick, which opens the time chooser, starts or pauses the
 * CountDownTimer, or resets the display. Pausing saves the remaining time as a LogModel and posts
 * a RefreshEvent. refresh handles that event by calling refreshState, which reloads the list.
 */
package com.alneza.time.ui;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.b;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.alneza.time.R;
import com.alneza.time.ad.AdFragment;
import com.alneza.time.adapter.LogAdapter;
import com.alneza.time.model.LogModel;
import com.alneza.time.model.RefreshEvent;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class TimerFragment extends AdFragment {

    private b timePicker;
    /**
     * Length of the next countdown in ms. It starts at 600,000 (the 00:10:00 default) and is set
     * again by onTimePicked.
     */
    private int countdownMillis;
    /**
     * True between start and the pause, reset or finish.
     */
    private boolean counting;

    private CountDownTimer countDownTimer;

    private String timeSetText;
    private String timeText;

    private int hour = 0;
    private int minute = 10;
    private int second = 0;

    private LogAdapter logAdapter;

    @BindView(R.id.flFeed)
    FrameLayout flFeed;

    @BindView(R.id.showTime)
    TextView showTime;

    @BindView(R.id.tvSet)
    TextView tvSet;

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.qibStart)
    QMUIAlphaImageButton qibStart;

    /**
     * Id of the view tapped last; -1 means there is nothing to handle.
     */
    private int pendingViewId = -1;

    /**
     * Called from setupViews, onResume and each RefreshEvent. Each call sets the callback again
     * and reloads all logs with LitePal.findAll, with no ordering.
     */
    private void refreshState() {
        // The three ints given to this callback become the new countdown length through
        // onTimePicked.
        timePicker.B(((hour, minute, second) -> onTimePicked(hour, minute, second)));

        List<LogModel> logList = LitePal.findAll(LogModel.class);
        logAdapter.setNewInstance(logList);
        logAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }

    @Override
    protected void setupViews() {
        EventBus.getDefault().register(this);
        loadFeedAd(flFeed);
        timePicker = new b(requireActivity());
        timePicker.A().setTimeMode(1);
        new TimeWheelLayout(requireActivity());

        tvSet.setText(String.format(Locale.CHINA,
                "%02d 时 %02d 分 %02d 秒", hour, minute, second));
        showTime.setText(String.format(Locale.CHINA,
                "%02d:%02d:%02d", hour, minute, second));
        // 10 minutes × 60 × 1000 = 600,000 ms, matching the hour/minute/second fields.
        countdownMillis = 10*60*1000;

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/fonts08.ttf");
        showTime.setTypeface(typeface);
        tvSet.setTypeface(typeface);

        list1.setLayoutManager(new LinearLayoutManager(context));
        logAdapter = new LogAdapter();
        list1.setAdapter(logAdapter);

        refreshState();
    }

    @Override
    protected void initPostActions() {
        super.initPostActions();

        // Runs the stored tap on flFeed's queue after the current UI work.
        flFeed.post(() -> handlePendingClick());
    }

    @OnClick({
            R.id.tvSet,
            R.id.qibStart,
            R.id.qibReset
    })
    public void onClick(View view) {
        // The tap is only recorded here; handlePendingClick acts on it.
        pendingViewId = view.getId();
        showAd();
    }

    private void handlePendingClick() {
        if (pendingViewId == -1) {
            return;
        }

        // Any path through the switch ends by resetting the id to -1, so a tap is acted on only
        // once.
        switch (pendingViewId) {
            case R.id.tvSet:
                timePicker.show();
                break;
            case R.id.qibStart:
                if (!counting) {
                    qibStart.setImageResource(R.mipmap.ic_pause);
                    // A new timer always starts from countdownMillis, not from the time currently
                    // shown. It ticks every 1,000 ms.
                    countDownTimer = new CountDownTimer(countdownMillis, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // For example, 3,725,000 ms gives 3,725 s, then 62 minutes and 1 hour.
                            // The seconds are 5 and the minutes become 2, so the text is
                            // "01:02:05".
                            long totalSeconds = millisUntilFinished / 1000;
                            long minute = totalSeconds / 60;
                            long hour = minute / 60;
                            long second = totalSeconds % 60;
                            minute %= 60;
                            String timeText =
                                    String.format(Locale.CHINA, "%02d:%02d:%02d",
                                            hour, minute, second);
                            showTime.setText(timeText);
                        }

                        @Override
                        public void onFinish() {
                            qibStart.setImageResource(R.mipmap.ic_start);
                            counting = false;
                        }
                    }.start();
                    counting = true;
                } else {
                    LogModel logModel = new LogModel();
                    // Pausing logs the remaining time exactly as it is shown.
                    logModel.setTitle(showTime.getText().toString());
                    logModel.save();

                    qibStart.setImageResource(R.mipmap.ic_start);
                    countDownTimer.cancel();
                    counting = false;
                    // This fragment's own refresh subscriber reloads the list.
                    EventBus.getDefault().post(new RefreshEvent());
                }
                break;
            case R.id.qibReset:
                showTime.setText("00:00:00");
                // If no timer has been created yet, only the text changes.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    qibStart.setImageResource(R.mipmap.ic_start);
                    counting = false;
                }
                break;
        }
        pendingViewId = -1;
    }

    private void onTimePicked(int hour, int minute, int second) {
        timeText = String.format(Locale.CHINA,
                "%02d：%02d：%02d", hour, minute, second);
        timeSetText = String.format(Locale.CHINA,
                "%02d 时 %02d 分 %02d秒", hour, minute, second);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        showTime.setText(timeText);
        tvSet.setText(timeSetText);
        // For example, 1 h 30 min 0 s gives (3,600 + 1,800 + 0) × 1,000 = 5,400,000 ms.
        countdownMillis = (hour * 3600 + minute * 60 + this.second) * 1000;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        refreshState();
    }
}
