/*
 * Reports a shipping lookup for an ExpressLoader. On success it refreshes the loader's existing
 * data list in place before notifying.
 */
package com.jallalor.moboeb.data;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.ExpressResultBean;
import com.jallalor.moboeb.util.ResponseListener;

final class ExpressResponseListener extends ResponseListener
{
    final ExpressLoader loader;

    ExpressResponseListener(ExpressLoader expressLoader)
    {
        loader = expressLoader;
    }

    @Override
    public final void onError(VolleyError error)
    {
        loader.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        ExpressResultBean bean = (ExpressResultBean)response;
        super.onResponse(bean);
        // A null body reports onLoadError(null). A status other than 1000 reports onLoadError with
        // the bean.
        if (bean != null)
        {
            if (bean.status == 1000)
            {
                // The same list is cleared and refilled rather than replaced, so anything holding
                // express.data sees the new entries. Clearing first keeps old records from sitting
                // beside the new ones.
                loader.express.data.clear();
                loader.express.data.addAll(bean.data);
                loader.listener.onLoaded(bean);
            }
            else
            {
                loader.listener.onLoadError(bean);
            }
            return;
        }
        else
        {
            loader.listener.onLoadError(null);
            return;
        }
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
