/*
 * Promo info handed to AppSession by YMApplication; getPromoUrl and getPromoTitle each return a
 * fixed string.
 */
package com.jallalor.bratavex;

import com.jallalor.moboeb.PromoInfo;

final class WeChatKeysProvider
implements PromoInfo
{
  final YMApplication app;

  WeChatKeysProvider(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final String getPromoUrl()
  {
    return "YOUR_WECHAT_APP_ID";
  }

  @Override
  public final String getPromoTitle()
  {
    return "YOUR_WECHAT_PARTNER_ID";
  }
}
