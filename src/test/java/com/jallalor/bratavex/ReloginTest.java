/*
 * Checks when the re-login dialog appears after an expired session, and that the login and profile
 * routes and events start their screens. The dialog is triggered by an EnabledFlag(true) posted on
 * the default EventBus, either by the app after a failed request or directly by the test. It only
 * shows while foreground() reports this app's task on top, so tests call foreground() before they
 * expect a dialog. Started screens are read with nextIntent() or next() rather than being run.
 */
package com.jallalor.bratavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.bratavex.unit.mine.PersonalInfoEditActivity;
import com.jallalor.moboeb.event.EnabledFlag;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The re-login dialog on an expired session, and the login and profile events the screens send. */
public class ReloginTest extends AppTest {

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        login();
        MainActivity main = launch();
        foreground();
        // Clearing the server's sessions makes the next logged-in request fail as expired; tapping
        // the cart tab sends such a request.
        server.store().sessions.clear();
        main.findViewById(R.id.cart).performClick();
        waitUntil("re-login dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The dialog's login button closes it and opens LoginActivity with the re-login tip
        // visible.
        dialog.findViewById(R.id.login).performClick();
        assertFalse(dialog.isShowing());
        LoginActivity login = next();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_relogin_tip).getVisibility());
    }

    @Test
    public void theDialogShowsOnceOnlyInTheForegroundAndNotWithinFiveSecondsOfCancel() {
        // No task is set yet, so the app is not in the foreground and nothing is shown.
        EventBus.getDefault().post(new EnabledFlag(true));
        assertNull(ShadowDialog.getLatestDialog());

        foreground();
        EventBus.getDefault().post(new EnabledFlag(true));
        EventBus.getDefault().post(new EnabledFlag(true));
        // The second post while the dialog is already showing does not add one: one dialog is
        // shown in total.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only 4000 ms after cancel, a new flag is ignored; after 1100 ms more (5100 ms in all,
        // past 5 s) the next flag shows a second dialog.
        idleFor(4000);
        EventBus.getDefault().post(new EnabledFlag(true));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        idleFor(1100);
        EventBus.getDefault().post(new EnabledFlag(true));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginAndProfileEventsOpenTheirScreens() {
        MainActivity main = launch();
        UrlJumper.jump(main, "bratavex://m.shop.example/Login", false);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(app.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());

        // The LOGIN_REQUIRED event with this data opens login without a toast, so the toast count
        // stays at the one shown by the Login route above.
        UiManager.getInstance().dispatchEventWithData(CartConstants.LOGIN_REQUIRED, "Don't toast");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(1, ShadowToast.shownToastCount());

        UrlJumper.jump(main, "bratavex://m.shop.example/PersonalInfo", false);
        assertEquals(PersonalInfoEditActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** The system reports this app's task on top. */
    private void foreground() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        // Replaces the whole task list with this one task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }
}
