// Stand-in for the Tencent MTA event type enum (com.tencent.stat.a.f) that the kept MTA events c_2, d_2 and e use.
package com.tencent.stat.a;

public enum f
{
  SESSION_ENV(1), ERROR(2);

  private final int code;

  f(int code)
  {
    this.code = code;
  }

  // the type code written as "et"
  public int a()
  {
    return this.code;
  }
}
