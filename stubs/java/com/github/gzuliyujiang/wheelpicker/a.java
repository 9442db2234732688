// Stand-in for AndroidPicker's DatePicker (not served by any registry here): a dialog with a
// DateWheelLayout whose 确定 button passes the picked date (month 1-12) to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class a extends PickerDialog {

    private final DateWheelLayout layout;
    private com.github.gzuliyujiang.wheelpicker.c.c listener;

    public a(Activity activity) {
        super(activity);
        layout = new DateWheelLayout(activity);
    }

    /** The wheels, e.g. to set the range and the selection. */
    public DateWheelLayout A() {
        return layout;
    }

    public void B(com.github.gzuliyujiang.wheelpicker.c.c listener) {
        this.listener = listener;
    }

    @Override
    protected View content() {
        return layout;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.a(layout.getYear(), layout.getMonth(), layout.getDay());
        }
    }
}
