/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra. For a
 * pass-through message it acknowledges receipt to the SDK, parses the JSON payload, records it
 * through MessageTable and, when the message is meant for this user, posts a notification. Tapping
 * that notification goes through NotificationJumpActivity if this app is already in front, or
 * opens MainActivity with the jump URL as its data otherwise. For a client-id broadcast it saves
 * the id in AppPreferences.
 */
package com.jallalor.bratavex.push;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.PushManager;
import com.jallalor.moboeb.datasets.MessageTable;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginHelper;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		// Any action value other than 10001 or 10002 falls to the default branch and is ignored.
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			bundle.keySet();
			byte[] payload = bundle.getByteArray("payload");

			// The receipt carrying taskid, messageid and 90001 is sent before the payload is
			// checked, so it goes out even when the payload is null or not valid JSON.
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);

			if (payload != null) {
				// Decodes with the platform default charset.
				String data = new String(payload);

				/**
				 * {"a":"title","b":"content","c":"jump_url","d":"unique_id",
				 * "e":type, "f":userid} }
				 */
				JSONObject json;
				try {
					json = new JSONObject(data);
					// The opt* getters never throw on a missing key: strings default to "", type
					// to 0 and userid to 0.
					String title = json.optString("a");
					String text = json.optString("b");
					String jump_url = json.optString("c");
					String unique_id = json.optString("d");
					int type = json.optInt("e");
					long userid = json.optLong("f");
					
					Hashtable<String, String> message = new Hashtable<String, String>();
					message.put("title", title);
					message.put("content", text);
					
					// 插入该消息到消息表中
					int notifyid = MessageTable.insertMessageIfAbsent(context,
							unique_id, String.valueOf(type),
							message.get("title"), message.get("content"),
							jump_url);

					// 展现在通知栏上
					if (notifyid >= 0) {
						// Reached only when insertMessageIfAbsent returned a non-negative id,
						// which then serves as both the notification id and the PendingIntent
						// request code.
						NotificationManager mNM = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						long myuserid = UserInfoPrefs.getInstance(context).getUid();
						// Shown when type is 2, when no one is logged in, or when the payload's
						// user id equals the stored uid. Example: type 1, logged in as uid 42,
						// payload "f" of 7 gives no notification; a missing "f" (0) also gives
						// none unless the stored uid is 0.
						if (type == 2 || (!LoginHelper.isLoggedIn(context) || userid == myuserid)) {
							String topPkgName = context.getPackageName();
							ActivityManager mActivityManager = (ActivityManager) context
									.getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningTaskInfo> r = mActivityManager
									.getRunningTasks(1);
							// Only the single most recent task is checked, and only whether its
							// top activity belongs to this package.
							boolean found = r.size() > 0
									&& topPkgName.equals(r.get(0).topActivity
											.getPackageName());
							Intent i2;
							if (found) {
								// callback activity
								i2 = new Intent(context,
										NotificationJumpActivity.class);
								i2.putExtra("action", jump_url);
							} else {
								i2 = new Intent(context, MainActivity.class);
								i2.setData(Uri.parse(jump_url));
							}
							i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
									| Intent.FLAG_ACTIVITY_NEW_TASK);
							// Using notifyid as the request code keeps each notification's
							// PendingIntent separate. FLAG_UPDATE_CURRENT replaces the extras only
							// when the same id is reused.
							PendingIntent pendingIntent = PendingIntent
									.getActivity(context,
											notifyid, i2,
											PendingIntent.FLAG_UPDATE_CURRENT);
							
							NotificationCompat.Builder mBuilder =
								    new NotificationCompat.Builder(context);
							mBuilder.setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setContentTitle(message.get("title")).setContentText(message.get("content")).setAutoCancel(true).setDefaults(android.app.Notification.DEFAULT_ALL);
							// A second message with the same notifyid replaces the earlier
							// notification instead of adding one.
							mNM.notify(notifyid, mBuilder.getNotification());
						}
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged; nothing is stored and no notification is
					// shown.
					e.printStackTrace();
				}
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// The SDK's client id is persisted each time this broadcast arrives, overwriting any
			// earlier value.
			AppPreferences.getInstance(context).setCid(cid);
			break;

		default:
			break;
		}
	}
}
