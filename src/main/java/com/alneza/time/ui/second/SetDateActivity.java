/*
 * Screen where the user picks a birth date and enters a forecast age, both kept in the "MyLife"
 * preferences. setupViews runs loadSettings first, which creates the preferences helper and the
 * picker that every later step reads. It then wires the save button so that isInputValid runs
 * before saveSettings. The picker callback keeps the birthday string and its year, month and day
 * fields in step with the label it updates. After saving, the intent's flag chooses the path: a
 * first-run path runs ThisUtils.initData on a background thread before finishing, and an edit path
 * posts a RefreshMyLife event and finishes at once.
 */
package com.alneza.time.ui.second;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.a;
import com.alneza.time.MainActivity;
import com.alneza.time.R;
import com.alneza.time.ad.AdActivity;
import com.alneza.time.model.RefreshMyLife;
import com.alneza.time.utils.SpUtils;
import com.alneza.time.utils.ThisUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

import java.util.HashMap;

public final class SetDateActivity extends AdActivity {
    /**
     * Caches views by resource id, so repeated findCachedView calls for the same id reuse the
     * first non-null lookup; the map is created lazily on the first request.
     */
    private HashMap viewCache;
    /**
     * Set only by loadSettings; until then every read throws through
     * throwUninitializedPropertyAccessException, so loadSettings must run before saveSettings.
     */
    private SpUtils prefs;

    /**
     * Starts at 0. loadSettings replaces it with the stored "forecast_age", isInputValid replaces
     * it with the parsed text field, and saveSettings writes it back.
     */
    private int forecastAge;

    /**
     * Created in loadSettings; getPicker throws if it is read earlier, so the birthday label's
     * click handler depends on loadSettings having run.
     */
    private a picker;
    /**
     * 出生日期
     */
    private String birthday = "";
    /**
     * Kept alongside the birthday string so the parts can be stored as separate int preferences;
     * loadSettings and the picker callback set them.
     */
    private int birthdayYear;
    private int birthdayMonth;
    private int birthdayDay;

    /**
     * Checks the birthday, then the age text, then the age value, in that order. It stops at the
     * first failure, shows that failure's message as a long toast and returns false. As a side
     * effect it stores the parsed age in forecastAge, which saveSettings then persists, so it must
     * run before each save. For example, an age field of "0" passes the empty check, parses to 0
     * and ends with the greater-than-zero message.
     */
    private final boolean isInputValid() {
        String msg;
        if (TextUtils.isEmpty(this.birthday)) {
            msg = "请选择你的出生日期！";
        } else {
            CharSequence age;
            EditText et_age = (EditText) this.findCachedView(R.id.et_age);
            Intrinsics.checkNotNullExpressionValue(et_age, "et_age");
            age = et_age.getText().toString();
            if (TextUtils.isEmpty(age)) {
                msg = "请设置你的预测年龄！";
            } else {
                this.forecastAge = Integer.parseInt(age.toString());
                if (this.forecastAge > 0) {
                    return true;
                }

                msg = "预测年龄必须大于0岁！";
            }
        }

        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Restores the birthday string, its year, month and day, and the forecast age from the
     * "MyLife" preferences, then fills the birthday label and the age field. It then builds the
     * picker, passes it startDate and date, and registers the selection callback and the label's
     * click handler. The year, month and day fallbacks are read from the same date object that is
     * passed to the picker, so a first run with nothing stored takes its values from there.
     */
    private final void loadSettings() {
        com.github.gzuliyujiang.wheelpicker.d.a date = com.github.gzuliyujiang.wheelpicker.d.a.i();
        com.github.gzuliyujiang.wheelpicker.d.a startDate = com.github.gzuliyujiang.wheelpicker.d.a.i();
        Intrinsics.checkNotNullExpressionValue(startDate, "startDate");
        // 可选范围从200年前开始
        startDate.f(startDate.c() - 200);
        this.prefs = new SpUtils(this, "MyLife");
        SpUtils sp = this.prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
            throw null;
        } else {
            // The current field value, an empty string on first run, is the fallback, so an unset
            // birthday leaves the label blank and isInputValid refuses to save until a date is
            // picked.
            this.birthday = sp.getValue("birthday", this.birthday);
            sp = this.prefs;
            if (sp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                throw null;
            } else {
                Intrinsics.checkNotNullExpressionValue(date, "defaultDate");
                this.birthdayYear = sp.getIntValue("birthday_year", date.c());
                sp = this.prefs;
                if (sp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                } else {
                    this.birthdayMonth = sp.getIntValue("birthday_month", date.b());
                    sp = this.prefs;
                    if (sp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                        throw null;
                    } else {
                        this.birthdayDay = sp.getIntValue("birthday_day", date.a());
                        sp = this.prefs;
                        if (sp == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                            throw null;
                        } else {
                            this.forecastAge = sp.getIntValue("forecast_age", this.forecastAge);
                            TextView tv_birthday = (TextView) this.findCachedView(R.id.tv_birthday);
                            Intrinsics.checkNotNullExpressionValue(tv_birthday, "tv_birthday");
                            tv_birthday.setText(this.birthday);
                            // An unset or zero age leaves the field empty instead of showing 0.
                            if (this.forecastAge > 0) {
                                ((EditText) this.findCachedView(R.id.et_age)).setText(String.valueOf(this.forecastAge));
                            }

                            this.picker = new a(this);
                            a datePicker = this.picker;
                            if (datePicker == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("picker");
                                throw null;
                            } else {
                                datePicker.A().u(startDate, date, date);
                                datePicker = this.picker;
                                if (datePicker == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("picker");
                                    throw null;
                                } else {
                                    datePicker.B(new com.github.gzuliyujiang.wheelpicker.c.c() {
                                        @Override
                                        public final void a(int year, int month, int day) {
                                            // Builds the birthday text without zero padding, so
                                            // year 1990, month 3 and day 7 give "1990-3-7"; the
                                            // label is then refreshed from the stored field.
                                            SetDateActivity.setBirthday(SetDateActivity.this, year + "-" + month + "-" + day);
                                            SetDateActivity.setBirthdayYear(SetDateActivity.this, year);
                                            SetDateActivity.setBirthdayMonth(SetDateActivity.this, month);
                                            SetDateActivity.setBirthdayDay(SetDateActivity.this, day);
                                            TextView birthday = (TextView) SetDateActivity.this.findCachedView(R.id.tv_birthday);
                                            Intrinsics.checkNotNullExpressionValue(birthday, "tv_birthday");
                                            birthday.setText(SetDateActivity.getBirthday(SetDateActivity.this));
                                        }
                                    });
                                    TextView birthdayView = (TextView) this.findCachedView(R.id.tv_birthday);
                                    birthdayView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {
                                            // Reads the picker through getPicker, which throws
                                            // while it is unset; by the time this listener is
                                            // attached it has already been assigned above.
                                            SetDateActivity.getPicker(SetDateActivity.this).show();
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes all five preferences before branching, so both paths see the new values. flag 0 shows
     * a loading message and hands ThisUtils.initData to a background thread. Any other value posts
     * a RefreshMyLife built from ThisUtils.calc to listeners on the default EventBus, shows a
     * toast and closes the screen.
     */
    private final void saveSettings(final int flag) {
        SpUtils sp = this.prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
            throw null;
        } else {
            sp.setValue("birthday", this.birthday);
            sp = this.prefs;
            if (sp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                throw null;
            } else {
                sp.setIntValue("birthday_year", this.birthdayYear);
                sp = this.prefs;
                if (sp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                } else {
                    sp.setIntValue("birthday_month", this.birthdayMonth);
                    sp = this.prefs;
                    if (sp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                        throw null;
                    } else {
                        sp.setIntValue("birthday_day", this.birthdayDay);
                        sp = this.prefs;
                        if (sp == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                            throw null;
                        } else {
                            sp.setIntValue("forecast_age", this.forecastAge);
                            if (flag == 0) {
                                this.showLoading("初始化中...");

                                // 初始化数据后回到主线程并打开主页
                                final class InitTask extends Lambda implements kotlin.jvm.functions.Function0 {
                                    public final void runInit() {
                                        ThisUtils.initData();
                                        // runInit runs on the worker thread, so dismissing the
                                        // loading indicator, showing the toast and finishing have
                                        // to be posted back to the main thread.
                                        SetDateActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                SetDateActivity.callDismissLoading(SetDateActivity.this);
                                                SetDateActivity.this.showToast("设置成功！");
                                                org.jetbrains.anko.b.a.c(SetDateActivity.this, MainActivity.class, new Pair[0]);
                                                SetDateActivity.this.finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public Object invoke() {
                                        this.runInit();
                                        return Unit.INSTANCE;
                                    }

                                    InitTask() {
                                        super(0);
                                    }
                                }

                                // Kotlin's thread helper, with start true and isDaemon false,
                                // starts the task at once on a non-daemon thread; the negative
                                // priority leaves the thread's default priority unchanged.
                                kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new InitTask());
                            } else {
                                EventBus.getDefault().post(new RefreshMyLife(ThisUtils.calc(this)));
                                this.showToast("修改成功！");
                                this.finish();
                            }

                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setdate;
    }

    @Override
    protected void setupViews() {
        // loadSettings must come first because it creates prefs and picker, which the save path
        // and the birthday label handler read.
        this.loadSettings();
        // 0：首次设置；其他：修改
        int flag = this.getIntent().getIntExtra("flag", 0);
        QMUIAlphaTextView saveButton = (QMUIAlphaTextView) this.findCachedView(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Saving only happens after validation, which also fills forecastAge from the age
                // field.
                if (SetDateActivity.callIsInputValid(SetDateActivity.this)) {
                    SetDateActivity.saveDate(SetDateActivity.this, flag);
                }

            }
        });
        this.loadAd((FrameLayout) this.findCachedView(R.id.fl_ad), (ViewGroup) this.findViewById(R.id.click));
    }

    /**
     * Looks a view up with findViewById on the first request and serves later requests from
     * viewCache. A null result is cached too, but get then returns null as well, so the lookup
     * simply repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static forwarders like this one give the anonymous listener classes a way to reach the
     * private members of this activity.
     */
    public static final boolean callIsInputValid(SetDateActivity activity) {
        return activity.isInputValid();
    }

    public static final String getBirthday(SetDateActivity activity) {
        return activity.birthday;
    }

    public static final void setBirthday(SetDateActivity activity, String value) {
        activity.birthday = value;
    }

    public static final void setBirthdayYear(SetDateActivity activity, int value) {
        activity.birthdayYear = value;
    }

    public static final void setBirthdayMonth(SetDateActivity activity, int value) {
        activity.birthdayMonth = value;
    }

    public static final void setBirthdayDay(SetDateActivity activity, int value) {
        activity.birthdayDay = value;
    }

    /**
     * Throws through throwUninitializedPropertyAccessException while picker is still null, that
     * is, before loadSettings has run.
     */
    public static final a getPicker(SetDateActivity activity) {
        a datePicker = activity.picker;
        if (datePicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picker");
            throw null;
        } else {
            return datePicker;
        }
    }

    public static final void callDismissLoading(SetDateActivity activity) {
        activity.dismissLoading();
    }

    public static final void saveDate(SetDateActivity activity, int flag) {
        activity.saveSettings(flag);
    }
}
