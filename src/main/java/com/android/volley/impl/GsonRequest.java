package com.android.volley.impl;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Volley request whose JSON reply is parsed with Gson into the given class. The parsed object is
 * first handed to the AsyncCacheListener on the network thread, then delivered to the listener on
 * the main thread.
 */
public class GsonRequest<T> extends Request<T>
{
    /**
     * Receives the parsed reply on Volley's network thread, before delivery.
     */
    public interface AsyncCacheListener
    {
        void onAsyncCache(Object parsed);
    }

    private final Gson gson = new Gson();
    private final Map<String, String> headers;
    private final Class<T> cls;
    private final Hashtable<String, String> params;
    private final Response.Listener<T> listener;
    private final AsyncCacheListener cacheListener;
    private boolean restful;

    public GsonRequest(int method, Map<String, String> headers, String url, Class<T> cls, Hashtable<String, String> params,
            Response.Listener<T> listener, Response.ErrorListener errorListener, AsyncCacheListener cacheListener)
    {
        super(method, url, errorListener);
        this.headers = headers;
        this.cls = cls;
        this.params = params;
        this.listener = listener;
        this.cacheListener = cacheListener;
    }

    public GsonRequest(int method, Map<String, String> headers, String url, Class<T> cls,
            Response.Listener<T> listener, Response.ErrorListener errorListener, AsyncCacheListener cacheListener)
    {
        this(method, headers, url, cls, null, listener, errorListener, cacheListener);
    }

    /**
     * Marks a signed call of the app's REST API (true) or a plain third-party call (false).
     */
    public void setRESTFulRequest(boolean restful)
    {
        this.restful = restful;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        return headers != null ? headers : new HashMap<String, String>();
    }

    /**
     * The form body of POST and PUT requests.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response)
    {
        try
        {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T parsed = gson.fromJson(json, cls);
            if (cacheListener != null)
                cacheListener.onAsyncCache(parsed);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (Exception e)
        {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response)
    {
        if (listener != null)
            listener.onResponse(response);
    }
}
