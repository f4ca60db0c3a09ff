// Stand-in for the Tencent MTA user info (com.tencent.stat.common.a_2): no user id, no mac, user type 0.
package com.tencent.stat.common;

public class a_2
{
  // user id ("ui")
  public String b()
  {
    return null;
  }

  // mac address ("mc")
  public String c()
  {
    return null;
  }

  // user type ("ut")
  public int d()
  {
    return 0;
  }
}
