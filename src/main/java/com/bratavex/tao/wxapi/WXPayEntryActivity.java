/*
 * Receives WeChat payment results and rebroadcasts them as PayEvent objects on the default
 * EventBus, so the screen that started the payment learns the outcome without holding a reference
 * to this activity. The IWXAPI comes from WxPayManager, and both onCreate and onNewIntent feed the
 * current intent to it, which then calls back onResp. Every response posts exactly one event and
 * finishes the activity.
 */
package com.bratavex.tao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jallalor.moboeb.pay.PayEvent;
import com.jallalor.moboeb.pay.WxPayManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends EFragmentActivity
  implements IWXAPIEventHandler
{
  private Activity activity;
  private IWXAPI wxApi;
  private WxPayManager payHelper;

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    this.activity = this;
    this.payHelper = new WxPayManager(this.activity);
    this.wxApi = this.payHelper.createWxApi();
    this.wxApi.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    setIntent(intent);
    this.wxApi.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req)
  {
  }

  @Override
  public void onResp(BaseResp resp)
  {
    // 5 is the WeChat pay command type
    if (resp.getType() == 5)
    {
      // For pay responses, errCode 0 posts STATE_START, -2 posts STATE_PROGRESS, and any other
      // code posts STATE_FAILED.
      if (resp.errCode == 0)
      {
        EventBus.getDefault().post(new PayEvent(PayEvent.STATE_START));
        finish();
        return;
      }
      if (resp.errCode == -2)
      {
        EventBus.getDefault().post(new PayEvent(PayEvent.STATE_PROGRESS));
        finish();
        return;
      }
      EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
      finish();
      return;
    }
    // A response of any other type is reported as a failure instead of being dropped, so a
    // listener still receives an event.
    EventBus.getDefault().post(new PayEvent(PayEvent.STATE_FAILED));
    finish();
  }
}
