package com.jallalor.bratavex;

import com.jallalor.moboeb.DeviceInfoSource;
import com.jallalor.moboeb.util.AppUtils;

/**
 * App identification for AppSession: fixed Alipay placeholders and the market channel.
 */
final class AlipayConfig
implements DeviceInfoSource
{
  final YMApplication app;

  AlipayConfig(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final String getAppId()
  {
    return "YOUR_ALIPAY_PARTNER_ID";
  }

  @Override
  public final String getAppKey()
  {
    return "YOUR_ALIPAY_SELLER_ID";
  }

  @Override
  public final String getAppSecret()
  {
    return "YOUR_ALIPAY_PRIVATE_KEY";
  }

  @Override
  public final String getAppChannel()
  {
    return AppUtils.getChannel(this.app);
  }
}
