/*
 * Receives the location updates registered by Analytics.updateLocation and stores the first
 * non-null fix's latitude and longitude in AppPreferences as decimal strings. It then unregisters
 * itself from the LocationManager, so each registration saves one fix. Provider enable and disable
 * events are ignored.
 */
package com.jallalor.moboeb.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.jallalor.moboeb.prefs.AppPreferences;

final class LocationChangeListener
  implements LocationListener
{
  final AppPreferences prefs;
  final LocationManager locationManager;

  LocationChangeListener(AppPreferences paramAppPreferences, LocationManager paramLocationManager)
  {
    prefs = paramAppPreferences;
    locationManager = paramLocationManager;
  }

  /**
   * A null location is ignored and the listener stays registered, waiting for a real fix.
   */
  public final void onLocationChanged(Location paramLocation)
  {
    if (paramLocation != null)
    {
      StringBuilder localStringBuilder = new StringBuilder("MoboDeals Location onLocationChanged--->");
      localStringBuilder.append(paramLocation);
      localStringBuilder.append("  lat:");
      localStringBuilder.append(paramLocation.getLatitude());
      localStringBuilder.append("\tlon:");
      localStringBuilder.append(paramLocation.getLongitude());
      prefs.setLatLng(String.valueOf(paramLocation.getLatitude()), String.valueOf(paramLocation.getLongitude()));
      // Removing itself ends the 1000 ms updates requested in Analytics; without it the stored
      // coordinates would keep being rewritten.
      locationManager.removeUpdates(this);
    }
  }

  public final void onProviderDisabled(String paramString)
  {
  }

  public final void onProviderEnabled(String paramString)
  {
  }

  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
    StringBuilder localStringBuilder = new StringBuilder("MoboDeals Location onStatusChanged:");
    localStringBuilder.append(paramString);
    localStringBuilder.append("\tstatus:");
    localStringBuilder.append(paramInt);
    localStringBuilder.append("\textras:");
    localStringBuilder.append(paramBundle);
  }
}
