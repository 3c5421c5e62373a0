package com.tornevo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the user id and token that sign-in stores in the app preferences; both are empty when
 * no user has signed in.
 */
public class LoginManager {

    private final SharedPreferences preferences;

    public LoginManager(Context context) {
        preferences = AppUtil.getAppPreferences(context);
    }

    public String getuserid() {
        return preferences.getString("USER_ID", "");
    }

    public String gettoken() {
        return preferences.getString("TOKEN", "");
    }

    /**
     * The request headers of per-user calls, as CustomFragment builds them.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-ID", getuserid());
        headers.put("Authorization", gettoken());
        return headers;
    }
}
