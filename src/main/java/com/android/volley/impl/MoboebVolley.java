package com.android.volley.impl;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.jallalor.moboeb.util.ServerBase;

/**
 * The app's single Volley request queue. Every URL it sends goes through ServerBase.resolve.
 */
public final class MoboebVolley
{
    private static MoboebVolley instance;
    private final RequestQueue requestQueue;

    private MoboebVolley(Context context)
    {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter()
        {
            @Override
            public String rewriteUrl(String url)
            {
                return ServerBase.resolve(url);
            }
        }));
    }

    public static synchronized MoboebVolley getInstance(Context context)
    {
        if (instance == null)
            instance = new MoboebVolley(context);
        return instance;
    }

    public RequestQueue getRequestQueue()
    {
        return requestQueue;
    }

    /**
     * Stops the queue's threads; the next getInstance builds a new queue.
     */
    public void stopVolley()
    {
        requestQueue.stop();
        synchronized (MoboebVolley.class)
        {
            if (instance == this)
                instance = null;
        }
    }
}
