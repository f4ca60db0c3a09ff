/*
 * Action handler given to UiManager: builds a share dialog on the calling activity from the params
 * keys mContentTitle, mContentBody, mContentLink and mImageUrl, each null when absent. The content
 * is set through a static method before the dialog is shown.
 */
package com.jallalor.bratavex;

import android.app.Activity;

import com.jallalor.moboeb.ui.ActionHandler;
import com.jallalor.bratavex.unit.social.ShareDialog;

import java.util.HashMap;

final class NotificationDisplayer
implements ActionHandler
{
  final YMApplication app;

  NotificationDisplayer(YMApplication app)
  {
    this.app = app;
  }

  @Override
  public final void handleAction(Activity activity, HashMap<String, String> params)
  {
    ShareDialog dialog = new ShareDialog(activity);
    ShareDialog.setShareContent(params.get("mContentTitle"), params.get("mContentBody"), params.get("mContentLink"), params.get("mImageUrl"));
    dialog.show();
  }
}
