// Stand-in for AndroidPicker's TimePicker (not served by any registry here): a dialog with a
// TimeWheelLayout whose 确定 button passes the picked hour, minute and second to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.c.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class b extends PickerDialog {

    private final TimeWheelLayout layout;
    private OnTimePickedListener listener;

    public b(Activity activity) {
        super(activity);
        layout = new TimeWheelLayout(activity);
    }

    /** The wheels, e.g. to set the time mode. */
    public TimeWheelLayout A() {
        return layout;
    }

    public void B(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View content() {
        return layout;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimePicked(layout.getHour(), layout.getMinute(), layout.getSecond());
        }
    }
}
