/*
 * Drives the app's push handling the way the Getui service would, by handing broadcasts straight
 * to the receiver declared in the manifest, then checks the stored message rows, the notifications
 * posted and where a tap on each one leads. foreground() sets the task the system reports as on
 * top; the expected tap targets differ with it, so it has to be called before the broadcasts it
 * should affect. A broadcast runs onReceive synchronously, and idle() then lets any posted work
 * finish before rows and notifications are counted.
 */
package com.jallalor.bratavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.push.NotificationJumpActivity;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Getui push: the client id, messages stored once, their notifications and where a tap leads. */
public class PushTest extends AppTest {

    /**
     * The detail page for product_id=1 is expected to show the product name checked in the first
     * test.
     */
    private static final String LINK = "bratavex://m.shop.example/ProductDetail?product_id=1";

    @Test
    public void aPushedMessageIsStoredNotifiedAndOpensItsLink() throws Exception {
        MainActivity main = launch();
        foreground(true);
        // Action 10002 carries the client id; the test later expects it as the gt-cid header on
        // the product detail request.
        Intent cid = getui(10002);
        cid.putExtra("clientid", "cid-42");
        broadcast(cid);
        broadcast(message("m1", LINK, 2, 0));
        // The same message id sent twice must give one row and one notification, so a duplicate
        // msg_id is dropped.
        broadcast(message("m1", LINK, 2, 0));
        idle();
        assertEquals(1, rows("m1"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("标题m1", shadowOf(shown.get(0)).getContentTitle());

        // Sending the PendingIntent acts as a tap: NotificationJumpActivity opens, finishes itself
        // and starts the product detail screen.
        shown.get(0).contentIntent.send();
        NotificationJumpActivity jump = next();
        assertTrue(jump.isFinishing());
        GoodsDetailActivity detail = next();
        // Waits because the detail screen loads its data over the network from the test server.
        waitUntil("product detail", () -> shows(detail, "纯棉圆领T恤"));
        assertEquals("cid-42", StandInServer.lastRequest("/ark_product/api/product/detail").h.getFirst("gt-cid"));
    }

    @Test
    public void eachNotificationOpensItsOwnLinkAndUserMessagesReachTheirUserOnly() throws Exception {
        // m1 and m2 arrive while the app is on top, so their tap targets carry the link in an
        // "action" extra; m3 arrives in the background, so its tap targets MainActivity with the
        // link as its data.
        foreground(true);
        broadcast(message("m1", LINK, 2, 0));
        broadcast(message("m2", "bratavex://m.shop.example/TopicList", 2, 0));
        foreground(false);
        broadcast(message("m3", "bratavex://m.shop.example/MyOrder", 2, 0));
        idle();
        List<Notification> shown = notifications();
        assertEquals(3, shown.size());
        assertEquals(LINK, tapTarget(shown, "标题m1").getStringExtra("action"));
        assertEquals("bratavex://m.shop.example/TopicList", tapTarget(shown, "标题m2").getStringExtra("action"));
        Intent background = tapTarget(shown, "标题m3");
        assertEquals(MainActivity.class.getName(), background.getComponent().getClassName());
        assertEquals("bratavex://m.shop.example/MyOrder", background.getDataString());

        // After login, type 1 messages are addressed to one user: m4 for user 999 is still stored
        // (one row) but not shown, while m5 for user 10001 is shown, which brings the total to 4.
        login();
        broadcast(message("m4", LINK, 1, 999));
        broadcast(message("m5", LINK, 1, 10001));
        idle();
        assertEquals(1, rows("m4"));
        assertEquals(4, notifications().size());
        // The result is ignored; the call itself fails the test with an AssertionError if no
        // notification for m5 was posted.
        tapTarget(notifications(), "标题m5");
    }

    /**
     * Returns the intent wrapped in the first notification whose title matches, read from the
     * PendingIntent without sending it.
     */
    private Intent tapTarget(List<Notification> shown, String title) {
        for (Notification n : shown)
            if (title.equals(String.valueOf(shadowOf(n).getContentTitle())))
                return shadowOf(n.contentIntent).getSavedIntent();
        throw new AssertionError("no notification " + title);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private int rows(String msgId) {
        // Counts the stored rows for one msg_id; try-with-resources closes the cursor even when an
        // assertion fails.
        try (Cursor c = app.getContentResolver().query(MoboProvider.messageUri, null, "msg_id=?", new String[] {msgId}, null)) {
            return c.getCount();
        }
    }

    /**
     * Hands the broadcast to the receiver the manifest declares for it, as the system does (Robolectric
     * registers no manifest receivers when it runs from the resources apk).
     */
    private void broadcast(Intent intent) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match the action, or the test fails before any
        // delivery.
        assertEquals(1, receivers.size());
        // A new receiver instance is made for each broadcast, as the system does, so it needs a
        // public no-argument constructor.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
    }

    /** The broadcast the Getui service sends the app. */
    private static Intent getui(int action) {
        return new Intent("com.igexin.sdk.action.YOUR_PUSH_APPID").putExtra("action", action);
    }

    private static Intent message(String id, String link, int type, long user) throws Exception {
        // The title text put under "a" is what the notification shows as its title; the tests use
        // type 2 with user 0 for messages every user sees, and type 1 with a user id for ones
        // addressed to a single user.
        JSONObject payload = new JSONObject().put("a", "标题" + id).put("b", "内容" + id).put("c", link).put("d", id)
                .put("e", type).put("f", user);
        // The payload goes in as UTF-8 bytes under the "payload" extra, alongside a task id and
        // the message id.
        return getui(10001).putExtra("taskid", "t1").putExtra("messageid", id)
                .putExtra("payload", payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** What the system reports as the top task: this app's, or another's. */
    private void foreground(boolean on) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Off means the launcher's home screen is on top, so the app counts as being in the
        // background.
        task.topActivity = on ? new ComponentName(app, MainActivity.class) : new ComponentName("com.android.launcher", "Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
