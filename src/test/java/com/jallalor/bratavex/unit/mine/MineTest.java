/*
 * Checks the Mine tab: its header when logged out and logged in, the screen each row opens, the
 * login screen that rows open for a logged-out user, and a hidden version dialog opened by rapid
 * taps. mine() launches the app and switches to the tab. tap() clicks a view and returns the
 * intent it started, failing if there is none, and assertOpens compares that intent's target
 * class. Login state and credits change in the app and on the server while the tab stays open, so
 * the tab must follow them without a relaunch.
 */
package com.jallalor.bratavex.unit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.bratavex.unit.login.PhoneRegistActivity;
import com.jallalor.moboeb.ui.unit.address.ManagerAddressActivity;
import com.jallalor.moboeb.ui.unit.credits.CreditsHistoryActivity;
import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;
import com.jallalor.moboeb.ui.unit.details.WebViewActivity;
import com.jallalor.moboeb.ui.unit.favor.FavorGoodListActivity;
import com.jallalor.moboeb.ui.unit.history.BrowsHistoryActivity;
import com.jallalor.moboeb.ui.unit.order.OrderManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: its header by login state, where its rows lead, and the hidden version dialog. */
public class MineTest extends AppTest {

    private MainActivity mine() {
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        return main;
    }

    /** Taps the view and returns the intent of the screen it opened. */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        Intent intent = nextIntent();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void headerFollowsLoginElsewhereAndRefreshesCreditsOnResume() {
        MainActivity main = mine();
        // When logged out the header offers register and login, and each opens its own screen.
        assertTrue(shows(main, "注册"));
        assertTrue(shows(main, "登录"));
        assertEquals(View.GONE, main.findViewById(R.id.mine_logged_in).getVisibility());
        assertOpens(PhoneRegistActivity.class, tap(main, R.id.mine_register));
        assertOpens(LoginActivity.class, tap(main, R.id.mine_login));

        // Logging in while Mine is open must redraw the header with the user's name and credits.
        login();
        waitUntil("profile on Mine", () -> shows(main, "演示用户") && shows(main, "500"));
        // The login label is gone from the whole window.
        assertNull(findText(main.getWindow().getDecorView(), "登录"));
        // The avatar for uid 10001 is fetched from the server as /img/avatar10001.png.
        waitUntil("avatar", () -> StandInServer.lastRequest("/img/avatar10001.png") != null);

        // Changing the credits on the server alone does not change what Mine shows until it
        // reloads.
        server.store().users.get(10001L).credits = 620;
        // Leaving for Home and coming back reloads the credits, so 620 appears.
        main.findViewById(R.id.home).performClick();
        idle();
        main.findViewById(R.id.mine).performClick();
        waitUntil("credits refreshed", () -> shows(main, "620"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        login();
        MainActivity main = mine();
        assertOpens(PersonalInfoEditActivity.class, tap(main, R.id.mine_personal_info_rl));
        assertOpens(OrderManageActivity.class, tap(main, R.id.mine_cart_text));
        assertOpens(CreditsHistoryActivity.class, tap(main, R.id.mine_credits_layout));
        assertOpens(MessageActivity.class, tap(main, R.id.mine_message));
        assertOpens(ManagerAddressActivity.class, tap(main, R.id.mine_address));
        assertOpens(FavorGoodListActivity.class, tap(main, R.id.mine_favor));
        assertOpens(BrowsHistoryActivity.class, tap(main, R.id.mine_history));
        // The about screen is actually started, so its title and loaded page can be checked, not
        // just its target class.
        Activity about = start(tap(main, R.id.mine_about));
        assertTrue(about instanceof WebViewActivity);
        assertTrue(shows(about, "关于我们"));
        // The about page is a fixed portal address, not an address under the server base URL.
        assertEquals("http://m.portal.example/client/aboutus",
                shadowOf((WebView) about.findViewById(R.id.webview_current)).getLastLoadedUrl());
        // The orders row opens the server's h5 orders page in WebDetailActivity.
        Intent shop = tap(main, R.id.login_orders);
        assertOpens(WebDetailActivity.class, shop);
        assertEquals(server.baseUrl() + "/h5/orders", shop.getStringExtra("url"));
    }

    @Test
    public void rowsAskForLoginWhenLoggedOut() {
        MainActivity main = mine();
        // While no one is logged in, each of these rows opens the login screen instead.
        for (int row : new int[] {R.id.mine_order_tv, R.id.mine_cart_text, R.id.mine_message, R.id.mine_address,
                R.id.mine_favor, R.id.mine_history})
            assertOpens(LoginActivity.class, tap(main, row));
        // The profile screen does open, but then finishes and hands on to login.
        Activity profile = start(tap(main, R.id.mine_personal_info_rl));
        assertTrue(profile.isFinishing());
        assertOpens(LoginActivity.class, nextIntent());
    }

    @Test
    public void sixTapsWithinASecondShowTheVersionDialogOnce() throws InterruptedException {
        MainActivity main = mine();
        View test = main.findViewById(R.id.mine_test);
        // Five quick taps, then a pause of more than one second, so these taps fall outside the
        // window.
        for (int i = 0; i < 5; i++)
            test.performClick();
        Thread.sleep(1100); // the taps are timed by the wall clock
        for (int i = 0; i < 5; i++)
            test.performClick();
        // Five taps within one second are not enough.
        assertNull(ShadowDialog.getLatestDialog());
        // The sixth tap within one second shows the dialog.
        test.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertNotNull(findText(root, "请确认版本信息:"));
        // The dialog lists the package, channel, version code, version name and the OS release.
        assertNotNull(findText(root, "Package: com.bratavex.tao\nChannel: bratavex\nVersionCode: 1\nVersionName: 1.0\nOSVersion: "
                + Build.VERSION.RELEASE));
        // A seventh tap does not show a second dialog, so the latest dialog is still the same one.
        test.performClick();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
