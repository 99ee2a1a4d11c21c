/*
 * Base activity giving subclasses a lazily created main-thread handler routed to an overridable
 * handleMessage, a storage permission check, a reusable loading dialog and data-binding Observable
 * support. onDestroy dismisses the dialog and drops any pending handler messages and callbacks.
 */
package com.bririvan.pcddd.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

public class BaseActivity extends Activity implements Observable {
    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();
    private Handler handler;
    private Dialog loadingDialog;

    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BaseActivity.this.handleMessage(msg);
                }
            };
        }
        return handler;
    }

    protected void handleMessage(Message msg) {
    }

    /** 是否可写外部存储, 不可写时申请权限 */
    public boolean hasStoragePermission() {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Below Android 6.0 the permission is fixed at install, so nothing is requested. From 6.0
        // a request with code 0 is started, but this call still returns false; the answer arrives
        // later through the activity's permission result callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(new String[]{permission}, 0);
        }
        return false;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        if (handler != null) {
            // A null token removes every queued message and callback, so none runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
