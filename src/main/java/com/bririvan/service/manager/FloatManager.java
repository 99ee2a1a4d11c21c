package com.bririvan.service.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * One-time setup of the floating button: asks once for the "draw over other apps" grant.
 */
public class FloatManager {
    private static final FloatManager instance = new FloatManager();

    public static FloatManager getInstance() {
        return instance;
    }

    /**
     * Opens the overlay grant screen when the grant is missing, then sets the "float" flag so it is
     * asked only once. The context may be the Application, hence the new task.
     */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        context.getSharedPreferences("float", Context.MODE_PRIVATE).edit().putBoolean("float", true).apply();
    }
}
