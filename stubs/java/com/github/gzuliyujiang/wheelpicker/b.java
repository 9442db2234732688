// Stand-in for AndroidPicker's TimePicker (not served by any registry here): a dialog with a
// TimeWheelLayout; 确定 passes the picked hour, minute and second to the listener, 取消 closes it.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.c.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class b extends AlertDialog {

    private final TimeWheelLayout layout;
    private OnTimePickedListener listener;

    public b(Activity activity) {
        super(activity);
        layout = new TimeWheelLayout(activity);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /** The wheels, e.g. to set the time mode. */
    public TimeWheelLayout A() {
        return layout;
    }

    public void B(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Set after show(), when the button exists: the listener runs at once on the click.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            listener.onTimePicked(layout.getHour(), layout.getMinute(), layout.getSecond());
            dismiss();
        });
    }
}
