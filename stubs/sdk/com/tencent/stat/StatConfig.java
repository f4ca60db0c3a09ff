// Stand-in for the Tencent MTA settings (com.tencent.stat.StatConfig): analytics are off, so nothing is configured.
package com.tencent.stat;

import android.content.Context;

public class StatConfig
{
  public static String getAppKey(Context context)
  {
    return null;
  }

  public static String getInstallChannel(Context context)
  {
    return null;
  }

  public static String getCustomUserId(Context context)
  {
    return null;
  }

  public static String getMid(Context context)
  {
    return null;
  }

  public static int getMaxReportEventLength()
  {
    return 4096;
  }
}
