/*
 * Reloads the address list by running a new AddressListLoader with loadAddresses(false).
 */
package com.jallalor.moboeb;

import android.content.Context;

import com.jallalor.moboeb.data.AddressListLoader;

public final class ConfigUpdater {

    public static void updateConfig(Context context) {
        new AddressListLoader(context).loadAddresses(false);
    }
}
