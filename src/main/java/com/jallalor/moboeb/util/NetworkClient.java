/*
 * Forwards Volley error responses for requestPost to ResponseListener.onError, skipping the call
 * when no listener was given.
 */
package com.jallalor.moboeb.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NetworkClient
  implements Response.ErrorListener
{
  final ResponseListener listener;

  NetworkClient(ResponseListener paramResponseListener)
  {
    listener = paramResponseListener;
  }

  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    if (listener != null)
      listener.onError(paramVolleyError);
  }
}
