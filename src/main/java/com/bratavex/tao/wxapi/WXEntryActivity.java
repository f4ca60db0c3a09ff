/*
 * Receives WeChat login and other SDK responses, turning each one into a toast and closing itself.
 * onCreate and onNewIntent hand the current intent to the IWXAPI, which calls back onReq or
 * onResp. A successful SendAuth response sends the returned code, the app id and the secret to the
 * access-token endpoint. The activity then stays open until WXTokenCallback posts a result to
 * handler and ResultHandler finishes it, while every other branch finishes at once.
 */
package com.bratavex.tao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.util.ApiRequest;
import com.jallalor.bratavex.bean.WXTokenBean;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Hashtable;

public class WXEntryActivity extends EFragmentActivity
  implements IWXAPIEventHandler
{
  public String APP_ID;
  public String APP_SECRET;
  /**
   * Created during field initialisation, so it is bound to the looper of the thread that builds
   * the activity; WXTokenCallback posts codes 1000, 1001 and 1003 to it.
   */
  Handler handler = new ResultHandler(this);
  private IWXAPI wxApi;

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.APP_ID = "YOUR_WECHAT_APP_ID";
    this.APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    this.wxApi = WXAPIFactory.createWXAPI(this, this.APP_ID, false);
    this.wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // setIntent keeps getIntent in step with the newest intent before that intent is dispatched to
    // this activity's callbacks.
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req)
  {
    AppUtils.noOp();
    req.getType();
  }

  @Override
  public void onResp(BaseResp resp)
  {
    // Login responses are told apart by their type; any other response falls through to the
    // generic status toasts below.
    if ((resp instanceof SendAuth.Resp))
    {
      SendAuth.Resp authResp = (SendAuth.Resp)resp;
      switch (resp.errCode)
      {
      case -4:
        AppUtils.showToast(this, 2131296619);
        finish();
        return;
      case -2:
        AppUtils.showToast(this, "取消微信登录");
        finish();
        return;
      case 0:
        // exchange the authorization code for an access token
        String appId = this.APP_ID;
        String appSecret = this.APP_SECRET;
        String code = authResp.code;
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("appid", appId);
        params.put("secret", appSecret);
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        // There is no finish here: the activity waits for WXTokenCallback, whose message reaches
        // ResultHandler, which closes it.
        ApiRequest.requestGet(this, "https://api.weixin.qq.com/sns/oauth2/access_token?", params, WXTokenBean.class, new WXTokenCallback(this));
        return;
      default:
        AppUtils.showToast(this, 2131296621);
        finish();
        return;
      }
    }
    // For responses that are not logins, errCode 0, -4 and -2 each get their own toast resource,
    // and any other code uses the same resource as the failed-login default.
    switch (resp.errCode)
    {
    default:
      AppUtils.showToast(this, 2131296621);
      finish();
      return;
    case 0:
      AppUtils.showToast(this, 2131296620);
      finish();
      return;
    case -4:
      AppUtils.showToast(this, 2131296619);
      finish();
      return;
    case -2:
      AppUtils.showToast(this, 2131296618);
      finish();
      return;
    }
  }
}
