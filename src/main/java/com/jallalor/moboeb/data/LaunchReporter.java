/*
 * Loads region data either from the "PlaceCACHE" entry or from the network. One loading flag is
 * shared by both paths, so a call made while it is set is ignored. PlaceCacheCallback falls back
 * to the network when the cache is empty, and PlaceNetworkCallback writes successful replies back
 * to that entry.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.bean.RegionInfo;
import com.jallalor.moboeb.util.ApiRequest;

public final class LaunchReporter extends BaseLoader
{
    AddressListListener listener;
    boolean loading = false;

    public final void loadCache(Context context)
    {
        if (loading)
            return;
        loading = true;
        if (listener != null)
            listener.onLoadStart();
        ApiRequest.readCache(context, RegionInfo.class, "PlaceCACHE", new PlaceCacheCallback(this, context));
    }

    public final void setListener(AddressListListener addressListListener)
    {
        listener = addressListListener;
    }

    public final void loadNetwork(Context context)
    {
        if (loading)
            return;
        loading = true;
        if (listener != null)
            listener.onLoadStart();
        ApiRequest.request(context, 0, "http://orders.mallhost.example/ark_trade/api/region", null, RegionInfo.class, new PlaceNetworkCallback(this, context));
    }
}
