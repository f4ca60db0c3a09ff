// Stand-in for the Tencent MTA JSON helper (com.tencent.stat.common.q).
package com.tencent.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class q
{
  // puts the value only when there is one
  public static void a(JSONObject json, String key, String value)
    throws JSONException
  {
    if (value != null)
      json.put(key, value);
  }
}
