/*
 * Reads the last known location from the network provider, saves its latitude and longitude in
 * AppPreferences, and registers a LocationChangeListener that saves the next fix. Failures are
 * printed, not thrown.
 */
package com.jallalor.moboeb.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.jallalor.moboeb.prefs.AppPreferences;

public final class Analytics
{
  public static void updateLocation(Context paramContext)
  {
    LocationManager localLocationManager = (LocationManager)paramContext.getSystemService("location");
    String str = "network";
    if (TextUtils.isEmpty(str))
      str = "gps";
    try
    {
      // May be null when the provider has no cached fix; the stored coordinates then stay as they
      // were until an update arrives.
      Location localLocation = localLocationManager.getLastKnownLocation(str);
      AppPreferences localAppPreferences = AppPreferences.getInstance(paramContext);
      if (localLocation != null)
      {
        localAppPreferences.setLatLng(String.valueOf(localLocation.getLatitude()), String.valueOf(localLocation.getLongitude()));
        StringBuilder localStringBuilder = new StringBuilder("MoboDeals Location--->");
        localStringBuilder.append(localLocation );
        localStringBuilder.append("  lat:");
        localStringBuilder.append(localLocation.getLatitude());
        localStringBuilder.append("\tlon:");
        localStringBuilder.append(localLocation.getLongitude());
      }
      // Requests updates at most every 1000 ms with no minimum distance; the listener removes
      // itself after its first non-null fix.
      localLocationManager.requestLocationUpdates(str, 1000L, 0.0F, new LocationChangeListener(localAppPreferences, localLocationManager));
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
