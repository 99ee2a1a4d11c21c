/*
 * Keeps one floating view in a system overlay window, using static state shared by the attach,
 * display, hide, setHighlight and detach calls from ChatService. attach must run first: it creates
 * the view, the layout params and the window manager, and it adds the view when overlay permission
 * is held. The other calls do nothing while the view is null. display rechecks a missing
 * permission on API 23 and later, and adds the view once the permission is granted. detach removes
 * the view and clears that state, so the next attach starts afresh.
 */
package com.bririvan.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bririvan.service.view.FloatingView;

public class FloatWindowManager {

    private static FloatingView floatView;
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    /**
     * Permission result cached by the last attach or display; below API 23 it is set to true
     * without any check.
     */
    private static boolean overlayGranted = false;
    /**
     * Application context kept by attach for display's permission recheck.
     */
    private static Context context;

    /**
     * 悬浮按钮成桌面
     */
    protected static void attach(final Context context) {

        FloatWindowManager.context = context.getApplicationContext();
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        // Cached in the static field on first use and reused until detach clears it.
        WindowManager windowManager = getWindowManager(context.getApplicationContext());
        if (floatView == null) {
            floatView = new FloatingView(context.getApplicationContext());
        }
        // get 'overlay permission'
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            overlayGranted = Settings.canDrawOverlays(context.getApplicationContext());
        } else {
            overlayGranted = true;
        }

        // From API 26 an app's overlay must use TYPE_APPLICATION_OVERLAY.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // display at top-left corner
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        //获得手机屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // With top-left gravity, setting x and y to the full screen size requests the far
        // bottom-right of the display; for example, on a 1080 by 1920 screen x is 1080 and y is
        // 1920.
        layoutParams.x = width;
        layoutParams.y = height;
        floatView.setParams(layoutParams);
        // Adding only when permission is held and the view is not attached keeps repeated attach
        // calls from adding it twice; without permission, the view waits for display to add it.
        if (overlayGranted && !floatView.isAttachedToWindow()) {
            windowManager.addView(floatView, layoutParams);
        }
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 设置小球状态
     */
    protected static void setHighlight(boolean isHighlight) {
        // The highlight changes only while the view exists, is enabled and is clickable.
        if (null != floatView && floatView.isEnabled() && floatView.isClickable()) {
            floatView.setHighlight(isHighlight);
        }
    }

    /**
     * 移除悬浮按钮
     */
    protected static void detach() {

        // Nothing is reset unless both the view and the window manager exist. Afterwards these
        // three fields are null, while overlayGranted and context keep their values.
        if (floatView != null && windowManager != null) {
            if (floatView.isAttachedToWindow()) {
                windowManager.removeViewImmediate(floatView);
            }
            layoutParams = null;
            windowManager = null;
            floatView = null;
        }
    }

    /**
     * 隐藏悬浮按钮
     */
    protected static void hide() {
        if (null != floatView && null != windowManager &&
                floatView.getVisibility() == View.VISIBLE) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示悬浮按钮
     */
    protected static void display() {

        if (null != floatView && null != windowManager) {
            // Only a permission that was missing earlier on API 23 and later is checked again, so
            // the view is added on the first display after the user grants it.
            if (!overlayGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(context)) {
                    overlayGranted = true;
                } else {
                    overlayGranted = false;
                }
                if (overlayGranted) {
                    if (!floatView.isAttachedToWindow()) {
                        windowManager.addView(floatView, layoutParams);
                    }
                }
            }
            // Undoes hide, which set the view to GONE.
            if (floatView.getVisibility() != View.VISIBLE) {
                floatView.setVisibility(View.VISIBLE);
            }
        }
    }

}
