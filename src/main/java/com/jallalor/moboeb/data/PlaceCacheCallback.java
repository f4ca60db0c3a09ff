/*
 * Receives the cached region data read by LaunchReporter.loadCache. It either hands that data to
 * the reporter's listener or, when nothing is cached, switches to a network load.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.RegionInfo;
import com.jallalor.moboeb.util.DataCallback;

final class PlaceCacheCallback implements DataCallback
{
    final LaunchReporter reporter;
    final Context context;

    PlaceCacheCallback(LaunchReporter launchReporter, Context context)
    {
        reporter = launchReporter;
        this.context = context;
    }

    @Override
    public final void onData(Object object)
    {
        RegionInfo regionInfo = (RegionInfo)object;
        if (regionInfo == null)
        {
            // Nothing cached yet: fall back to the network
            reporter.loading = false;
            // loading was cleared just before this call, because loadNetwork returns at once while
            // the flag is still true.
            reporter.loadNetwork(context);
            return;
        }
        if (reporter.listener != null)
            reporter.listener.onLoaded(regionInfo);
    }
}
