/*
 * Common fragment base. N inflates the subclass layout, binds views and calls onViewBound. Y calls
 * lazyLoad once per fragment instance using the firstLoad flag. Result code 1025 goes to
 * onSystemPermissionBack, and onDestroy drops any EventBus registration and cancels the two dialog
 * fields.
 */
package com.alneza.time.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;

    protected Context context;

    private boolean firstLoad = true;

    @Override
    protected View N() {
        // activity and context are captured here, so subclasses can use them only after this
        // method has run.
        activity = getActivity();
        context = getContext();
        // A null parent means the layout root's own layout parameters are not applied against a
        // container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        onViewBound();
        return view;
    }

    @Override
    protected void Y(@NonNull View view) {
        super.Y(view);
        // lazyLoad runs only the first time
        if (firstLoad) {
            // The flag is cleared after lazyLoad returns, so an exception thrown inside it leaves
            // the flag set and lazyLoad runs again on the next call.
            lazyLoad();
            firstLoad = false;
        }
    }

    protected abstract int getLayoutId();

    protected void onViewBound() {
    }

    protected void lazyLoad() {
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same routing as the activity base: only request code 1025 reaches the hook.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }


    @Override
    public void onDestroy() {
        // Unregister only if registered, so fragments that never used EventBus pass through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (null != tipDialog) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
}
