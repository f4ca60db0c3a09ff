// Stand-in for the Tencent MTA store (com.tencent.stat.ak) that hands out the device's user info.
package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.common.a_2;

public class ak
{
  private static ak instance = null;
  private final a_2 userInfo = new a_2();

  public static synchronized ak a(Context context)
  {
    if (instance == null)
      instance = new ak();
    return instance;
  }

  public a_2 b(Context context)
  {
    return this.userInfo;
  }
}
