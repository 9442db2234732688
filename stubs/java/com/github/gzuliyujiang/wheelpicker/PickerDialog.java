// Part of the AndroidPicker stand-in (not served by any registry here): shows a wheel layout in
// an AlertDialog; 确定 hands the picked values on, 取消 closes it.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public abstract class PickerDialog {

    protected final Activity activity;
    private AlertDialog dialog;

    protected PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /** The wheel layout the dialog shows. */
    protected abstract View content();

    /** Called when 确定 is tapped. */
    protected abstract void onConfirm();

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setView(content())
                    .setPositiveButton("确定", null)
                    .setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
        // Set after show(), when the button exists: the listener runs at once on the click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            onConfirm();
            dialog.dismiss();
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
