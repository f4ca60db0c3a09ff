/*
 * Callback through which UiManager.handleAction hands on an activity and string key/value
 * parameters.
 */
package com.jallalor.moboeb.ui;

import android.app.Activity;

import java.util.HashMap;

public interface ActionHandler {
    void handleAction(Activity activity, HashMap<String, String> params);
}
