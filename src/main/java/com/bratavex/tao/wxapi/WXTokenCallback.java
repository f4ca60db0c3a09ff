/*
 * Takes the result of WXEntryActivity's access-token request and reports it to that activity's
 * handler as a message code. A result counts as success only when both access_token and openid are
 * non-empty. Only then is it saved through WeixinAuthManager and sent as 1000 with the bean
 * attached; otherwise it is sent as 1003, and a network error sends 1001.
 */
package com.bratavex.tao.wxapi;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.bean.WXTokenBean;
import com.jallalor.bratavex.prefs.WeixinAuthManager;

final class WXTokenCallback extends ResponseListener
{
  final WXEntryActivity activity;

  WXTokenCallback(WXEntryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCache(Object result)
  {
  }

  @Override
  public final void onError(VolleyError error)
  {
    this.activity.handler.sendEmptyMessage(1001);
  }

  @Override
  public final void onResponse(Object result)
  {
    WXTokenBean tokenBean = (WXTokenBean)result;
    if ((tokenBean == null) || (TextUtils.isEmpty(tokenBean.access_token)) || (TextUtils.isEmpty(tokenBean.openid)))
    {
      this.activity.handler.sendEmptyMessage(1003);
      return;
    }
    // Saving happens before the message is posted, so the token is already stored by the time
    // ResultHandler finishes the activity.
    WeixinAuthManager.getInstance(this.activity).saveToken(tokenBean);
    this.activity.handler.obtainMessage(1000, tokenBean).sendToTarget();
  }
}
