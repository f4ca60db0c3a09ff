/*
 * Forwards Volley success responses for requestPost to ResponseListener.onResponse, skipping the
 * call when no listener was given.
 */
package com.jallalor.moboeb.util;

import com.android.volley.Response;

final class DexConfig
  implements Response.Listener
{
  final ResponseListener listener;

  DexConfig(ResponseListener paramResponseListener)
  {
    listener = paramResponseListener;
  }

  public final void onResponse(Object paramObject)
  {
    if (listener != null)
      listener.onResponse(paramObject);
  }
}
