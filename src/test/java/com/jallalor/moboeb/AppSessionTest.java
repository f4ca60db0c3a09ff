/*
 * Launches the app through its launcher intent and checks what startup saved in AppPreferences: a
 * device name built from Build.MODEL, a 32-digit hex device id, and the init config from the
 * server.
 */
package com.jallalor.moboeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.jallalor.bratavex.AppTest;
import com.jallalor.moboeb.prefs.AppPreferences;

import org.junit.Test;

public class AppSessionTest extends AppTest {

    @Test
    public void startupStoresTheDeviceIdsAndTheInitConfig() {
        // the launcher activity runs AppSession.prepareStartup
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The init config arrives asynchronously; a non-empty cart URL marks its arrival.
        waitUntil("init config", () -> !prefs.getTaobaoCartUrl().isEmpty());

        // The device name starts with the model with its spaces removed, and the next check shows
        // more text follows it.
        assertTrue(prefs.getDevice(), prefs.getDevice().startsWith(Build.MODEL.replace(" ", "")));
        assertTrue(prefs.getDevice().length() > Build.MODEL.replace(" ", "").length());
        assertTrue(prefs.getDevId(), prefs.getDevId().matches("[0-9A-Fa-f]{32}"));
        assertEquals(server.baseUrl() + "/h5/cart", prefs.getTaobaoCartUrl());
        assertEquals(server.baseUrl() + "/h5/orders", prefs.getTaobaoOrderUrl());
        // The leading space separates this suffix from the rest of the user agent.
        assertEquals(" bratavex", prefs.getUserAgentSuffix());
    }
}
