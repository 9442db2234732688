// Stand-in for AndroidPicker's DatePicker (not served by any registry here): a dialog with a
// DateWheelLayout; 确定 passes the picked date (month 1-12) to the listener, 取消 closes it.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.c.c;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

public class a extends AlertDialog {

    private final DateWheelLayout layout;
    private c listener;

    public a(Activity activity) {
        super(activity);
        layout = new DateWheelLayout(activity);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /** The wheels, e.g. to set the range and the selection. */
    public DateWheelLayout A() {
        return layout;
    }

    public void B(c listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Set after show(), when the button exists: the listener runs at once on the click.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            listener.a(layout.getYear(), layout.getMonth(), layout.getDay());
            dismiss();
        });
    }
}
