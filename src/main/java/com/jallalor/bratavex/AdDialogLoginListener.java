/*
 * Closes the ad dialog, then starts LoginActivity from the application context with the extra
 * isRelogin set to true. Cancelling first also runs AdDialogDismissListener, so the dialog stays
 * blocked for 5000 ms while login is shown.
 */
package com.jallalor.bratavex;

import android.content.Intent;
import android.view.View;

import com.jallalor.bratavex.unit.login.LoginActivity;

final class AdDialogLoginListener
implements View.OnClickListener
{
  final YMApplication app;

  AdDialogLoginListener(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void onClick(View view)
  {
    this.app.adDialog.cancel();
    Intent intent = new Intent(this.app.getApplicationContext(), LoginActivity.class);
    intent.addFlags(268435456);
    intent.putExtra("isRelogin", true);
    this.app.getApplicationContext().startActivity(intent);
  }
}
