/*
 * Common activity base. onCreate applies status-bar mode, the enter transition, then the subclass
 * hooks onPreCreate, getLayoutId and initView in a fixed order. It also offers a self-dismissing
 * failure tip and a loading dialog, both held in fields. Those dialogs are cancelled when the
 * activity is destroyed, along with any EventBus registration. Result code 1025 is routed to
 * onSystemPermissionBack, and finish applies an exit transition.
 */
package com.alneza.time.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;

    protected BaseActivity activity;

    private QMUITipDialog tipDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void onPreCreate() {
    }

    protected boolean useLightStatusBar() {
        return true;
    }

    /**
     * Each call replaces the tipDialog reference. The earlier dialog is only closed by its own
     * delayed callback.
     */
    protected void showTipThenDismiss(View view, String text) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();
        // The dismissal is posted on the given view one second later. It only closes the dialog
        // held at that moment, which may be a newer one.
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    private void dismissTipDialog() {
        // The isShowing check makes a late callback harmless if onDestroy already cancelled and
        // cleared the dialog.
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    private QMUITipDialog loadingDialog;

    /**
     * Each call builds a new dialog, and only the latest is tracked. A second call before
     * dismissLoading leaves the first dialog open with no reference to it.
     */
    protected void showLoading(String message) {
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(message);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void dismissLoading() {
        // Safe to call before any showLoading or more than once; dismissing an already closed
        // dialog has no visible effect.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130771980, 2130771981);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches the hook. Other results go only to the superclass.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(2130772052, 2130772053);
        // Runs before the content view exists, so overrides must not touch bound views.
        onPreCreate();
        setContentView(getLayoutId());
        // Binding needs the inflated layout from setContentView, and initView relies on the bound
        // fields, hence this order.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here lets subclasses register with EventBus without their own cleanup; the
        // check avoids unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling and nulling both dialogs keeps them from outliving the destroyed window.
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
