/*
 * Supplies the four strings behind AppSession's device getters.
 */
package com.jallalor.moboeb;

public interface DeviceInfoSource {

    String getAppId();

    String getAppKey();

    String getAppSecret();

    String getAppChannel();
}
