// Stand-in for the Tencent MTA helpers (com.tencent.stat.common.k).
package com.tencent.stat.common;

import android.content.Context;

import com.tencent.stat.StatSpecifyReportedInfo;

public class k
{
  private static int eventIndex = 0;

  // app version name
  public static String j(Context context)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
    catch (Exception e)
    {
      return "";
    }
  }

  public static boolean a(StatSpecifyReportedInfo info)
  {
    return info != null;
  }

  public static boolean c(String value)
  {
    return value != null && value.length() > 0;
  }

  // running event index ("idx")
  public static synchronized int s(Context context)
  {
    return ++eventIndex;
  }

  // 1 marks a first run ("ia"); never set here
  public static int x(Context context)
  {
    return 0;
  }
}
