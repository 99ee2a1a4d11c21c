package com.bririvan.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AppKeyUtils {

    private AppKeyUtils() {
    }

    /**
     * A 32-hex-digit id made on first use and kept in the preferences, so it stays the same for
     * the install.
     */
    public static String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_key", Context.MODE_PRIVATE);
        String id = sp.getString("unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
