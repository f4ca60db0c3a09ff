/*
 * Routes UI events from UiManager to screens: login and profile-edit events open their activities
 * from the application context, and tab-switch events reopen MainActivity on the requested tab
 * through its tabpos extra. Only the three listed event codes act; any other code is ignored.
 */
package com.jallalor.bratavex;

import android.content.Intent;

import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.EventListener;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.bratavex.unit.mine.PersonalInfoEditActivity;

final class EventRouter
implements EventListener
{
  final YMApplication app;

  EventRouter(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void onEvent(int event, Object data)
  {
    Intent intent;
    if (event == CartConstants.ACTION_LOGIN)
    {
      intent = new Intent(this.app.getApplicationContext(), LoginActivity.class);
      intent.addFlags(268435456);
      this.app.getApplicationContext().startActivity(intent);
      if (data == null)
        AppUtils.showToast(this.app.getApplicationContext(), 2131296666);
    }
    else if (event == CartConstants.ACTION_EDIT_PROFILE)
    {
      intent = new Intent(this.app.getApplicationContext(), PersonalInfoEditActivity.class);
      intent.addFlags(268435456);
      this.app.getApplicationContext().startActivity(intent);
    }
    else if (event == CartConstants.ACTION_SWITCH_TAB)
    {
      // data must print as a decimal integer; for example "2" selects tab 2, which
      // MainActivity.handleIntent accepts only in the range 0 to 3.
      int tab = Integer.parseInt(data.toString());
      MainActivity.startMainActivity(this.app, tab);
    }
  }
}
