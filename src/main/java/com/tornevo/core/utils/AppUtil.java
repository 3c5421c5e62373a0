/*
 * Static helpers shared across the app: one named preferences file, a text-share chooser,
 * null-or-empty checks and a connectivity test. They keep no state.
 */
package com.tornevo.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collection;

public class AppUtil {

    /**
     * Every caller reads and writes the same private APP_PREFERENCES file, so keys such as
     * USER_ID, TOKEN and COMBO_LIST share one namespace.
     */
    public static SharedPreferences getAppPreferences(Context context) {
        return context.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Opens a chooser that sends the message as plain text; outside an activity it starts a new
     * task.
     */
    public static void share(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        Intent chooser = Intent.createChooser(intent, null);
        // Android refuses to start an activity from a non-activity context without this flag;
        // DynamicLinksViewModel passes its Application.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, so this returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
