// Stand-in for the Tencent MID helper (com.tencent.mid.util.Util).
package com.tencent.mid.util;

public class Util
{
  // "0" is the placeholder for "no device id"
  public static boolean isMidValid(String mid)
  {
    return mid != null && mid.length() > 0 && !"0".equals(mid);
  }
}
