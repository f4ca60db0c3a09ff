/*
 * Handles the network region reply for a LaunchReporter. It reports the result, clears the
 * reporter's loading flag so later loads can start, and stores successful replies under
 * "PlaceCACHE", which loadCache reads.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jallalor.moboeb.bean.RegionInfo;
import com.jallalor.moboeb.datasets.CacheTable;
import com.jallalor.moboeb.util.ResponseListener;

final class PlaceNetworkCallback extends ResponseListener
{
    final LaunchReporter reporter;
    final Context context;

    PlaceNetworkCallback(LaunchReporter launchReporter, Context context)
    {
        this.reporter = launchReporter;
        this.context = context;
    }

    @Override
    public final void onError(VolleyError error)
    {
        reporter.loading = false;
        if (reporter.listener != null)
            reporter.listener.onError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        RegionInfo regionInfo = (RegionInfo)response;
        super.onResponse(regionInfo);
        // Status 1000 with data goes to onLoaded, 1020 goes to onUnauthorized, and anything else
        // goes to onError. With no listener or a null body, nothing is reported.
        if ((reporter.listener != null) && regionInfo != null)
            if (regionInfo.status == 1000 && regionInfo.data != null)
                reporter.listener.onLoaded(regionInfo);
            else if (regionInfo.status == 1020)
                reporter.listener.onUnauthorized();
            else
                reporter.listener.onError(regionInfo);
        // The flag is cleared on every reply, reported or not, so a null body does not leave the
        // reporter stuck.
        reporter.loading = false;
    }

    @Override
    public final void onCache(Object response)
    {
        RegionInfo regionInfo = (RegionInfo)response;
        if (regionInfo != null)
            if (regionInfo.status == 1000)
                CacheTable.save(context, "PlaceCACHE", new Gson().toJson(regionInfo));
    }
}
