/*
 * Forwards Volley error responses for requestWithTag to ResponseListener.onError, doing nothing
 * when the listener is null.
 */
package com.jallalor.moboeb.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class InitControllerThread
  implements Response.ErrorListener
{
  final ResponseListener listener;

  InitControllerThread(ResponseListener paramResponseListener)
  {
    listener = paramResponseListener;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    if (listener != null)
      listener.onError(paramVolleyError);
  }
}
