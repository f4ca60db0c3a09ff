/*
 * Forwards GsonRequest cache results for requestPost to ResponseListener.onCache, doing nothing
 * when the listener is null.
 */
package com.jallalor.moboeb.util;

import com.android.volley.impl.GsonRequest;

final class PeacockHandler
  implements GsonRequest.AsyncCacheListener
{
  final ResponseListener listener;

  PeacockHandler(ResponseListener paramResponseListener)
  {
    listener = paramResponseListener;
  }

  public final void onAsyncCache(Object paramObject)
  {
    if (listener != null)
      listener.onCache(paramObject);
  }
}
