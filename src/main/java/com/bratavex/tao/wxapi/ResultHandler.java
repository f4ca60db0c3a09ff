/*
 * Closes WXEntryActivity once its access-token request reports back, running on the looper the
 * handler was created with. Codes 1001 and 1003 show a toast first, 1000 and 1002 only finish, and
 * any other code is ignored.
 */
package com.bratavex.tao.wxapi;

import android.os.Handler;
import android.os.Message;

import com.jallalor.moboeb.util.AppUtils;

final class ResultHandler extends Handler
{
  final WXEntryActivity activity;

  ResultHandler(WXEntryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default:
      return;
    case 1002:
      this.activity.finish();
      return;
    case 1000:
      this.activity.finish();
      return;
    case 1001:
      AppUtils.showToast(this.activity, this.activity.getString(2131296592));
      this.activity.finish();
      return;
    // Case 1003 has no body, so it falls out of the switch into the toast and finish below; every
    // other case returns first, so only 1003 reaches them.
    case 1003:
    }
    AppUtils.showToast(this.activity, "服务器请求错误");
    this.activity.finish();
  }
}
