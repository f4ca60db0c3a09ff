// Stand-in for the Tencent MTA per-report overrides (com.tencent.stat.StatSpecifyReportedInfo): nothing is overridden.
package com.tencent.stat;

public class StatSpecifyReportedInfo
{
  public String getAppKey()
  {
    return null;
  }

  public String getInstallChannel()
  {
    return null;
  }

  public String getVersion()
  {
    return null;
  }
}
