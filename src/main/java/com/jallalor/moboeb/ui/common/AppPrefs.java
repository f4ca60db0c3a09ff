/*
 * Keeps one process-wide wrapper around a single SharedPreferences file that holds a check-in info
 * string and the last chosen pay method as an int. Each setter writes through one shared editor
 * and then calls commitChanges, so the getters read the new value at once.
 */
package com.jallalor.moboeb.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class AppPrefs {

    private String prefsName = "MoboCart_preference";

    private static AppPrefs instance;
    private Context appContext;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

    /**
     * Creates the instance on first use from the application context; every later caller gets that
     * same object, whatever context it passes.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context.getApplicationContext());
        }
        return instance;
    }

    private AppPrefs(Context context) {
        // Multi-process mode is requested on Honeycomb and later, and private mode on older
        // systems.
        prefs = context.getSharedPreferences(
                prefsName,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                        Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.appContext = context;
    }

    @SuppressWarnings("deprecation")
    private void commitChanges() {
        // apply saves to disk in the background on newer systems; older ones fall back to the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public final String getCheckInInfo() {
        return prefs.getString("checkInInfo", "");
    }

    public final void setLastPayMethod(int lastPayMethod) {
		editor.putInt("LastTimePayMethod", lastPayMethod);
		commitChanges();
	}

    public final void setCheckInInfo(String checkInInfo) {
        editor.putString("checkInInfo", checkInInfo);
        commitChanges();
    }

    /**
     * Returns 0 when no pay method has been saved yet.
     */
    public final int getLastPayMethod() {
        return prefs.getInt("LastTimePayMethod", 0);
    }

}
