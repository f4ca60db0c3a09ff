/*
 * Checks MainActivity's bottom tabs: which fragment shows in layer_content and which label and
 * icon look selected, when tabs are tapped, after recreation, when intents arrive for the running
 * activity, and when the back key is pressed. Intents for MainActivity are handed to the running
 * instance with deliver(), in place of the system's singleTask routing, and each check idles first
 * so that pending fragment transactions are committed. The back-key exit also prunes stored
 * messages, which is checked through the message provider.
 */
package com.jallalor.bratavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bratavex.unit.mine.MineFragment;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.cart.CartFragment;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;
import com.jallalor.moboeb.ui.utils.category.CategoryFragment;
import com.jallalor.moboeb.ui.utils.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's tabs: by tapping, from elsewhere, after recreation, and the back key. */
public class TabsTest extends AppTest {

    /**
     * These arrays share one index order, 0 home, 1 category, 2 cart, 3 mine, which assertTab and
     * the route tables below rely on.
     */
    private static final int[] TABS = {R.id.home, R.id.category, R.id.cart, R.id.mine};
    private static final int[] LABELS = {R.id.homeLabel, R.id.categoryLabel, R.id.cartLabel, R.id.mineLabel};
    private static final int[] ICONS = {R.id.homeIcon, R.id.categoryIcon, R.id.cartIcon, R.id.mineIcon};
    private static final int[] SELECTED = {R.drawable.tabicon_home_selected, R.drawable.tabicon_category_selected,
            R.drawable.tabicon_cart_selected, R.drawable.tabicon_mine_selected};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, CategoryFragment.class, CartFragment.class,
            MineFragment.class};

    @Test
    public void tappingATabShowsItAndTappingItAgainDoesNothing() {
        MainActivity main = launch();
        // The order ends on home so that the check below taps the tab that is already shown.
        for (int tab : new int[] {1, 2, 3, 0}) {
            main.findViewById(TABS[tab]).performClick();
            assertTab(main, tab);
        }
        Fragment home = shown(main);
        int entries = main.getSupportFragmentManager().getBackStackEntryCount();
        main.findViewById(R.id.home).performClick();
        idle();
        // Tapping the shown tab again keeps the same fragment instance and adds no back-stack
        // entry.
        assertSame(home, shown(main));
        assertEquals(entries, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theTabSurvivesRecreation() {
        // A controller is used so the activity can be recreated; setup() runs it through create,
        // start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        controller.get().findViewById(R.id.mine).performClick();
        idle();
        // The mine tab must be restored from saved state, and tapping it again afterwards must
        // also do nothing.
        controller.recreate();
        idle();
        MainActivity main = controller.get();
        assertTab(main, 3);
        Fragment mine = shown(main);
        main.findViewById(R.id.mine).performClick();
        idle();
        assertSame(mine, shown(main));
    }

    @Test
    public void tabSwitchesFromElsewhereReachTheRunningMainActivity() throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // deliver() stands for singleTask routing, so the manifest's launch mode is checked first.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        MainActivity main = launch();

        MainActivity.startMainActivity(app, 2);
        deliver(main, nextIntent());
        assertTab(main, 2);

        // Routes map to tabs by index: Me to 3, PickFood to 1, Home to 0, Cart to 2.
        String[] routes = {"Me", "PickFood", "Home", "Cart"};
        int[] tabs = {3, 1, 0, 2};
        for (int i = 0; i < routes.length; i++) {
            assertTrue(UrlJumper.jump(main, "bratavex://m.shop.example/" + routes[i], false));
            deliver(main, nextIntent());
            assertTab(main, tabs[i]);
        }

        // A route that is not a tab opens GoodsDetailActivity with product_id "1", and the tab
        // stays on cart, the last tab set by the loop.
        deliver(main, new Intent(app, MainActivity.class).setData(Uri.parse("bratavex://m.shop.example/ProductDetail?product_id=1")));
        Intent detail = nextIntent();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("product_id"));
        assertTab(main, 2);
    }

    @Test
    public void backGoesHomeThenToastsThenExits() {
        MainActivity main = launch();
        main.findViewById(R.id.cart).performClick();
        // From a tab other than home, back goes to home; on home the first back shows a toast and
        // the second one finishes the activity.
        back(main);
        assertTab(main, 0);
        assertFalse(main.isFinishing());

        back(main);
        assertEquals(app.getString(R.string.yuemi_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitPrunesOldMessagesOnlyOverThirtyAndOncePerDay() {
        // Messages dated six days before now count as old.
        long old = System.currentTimeMillis() - 6 * 86400000L;
        // 30 old messages are not more than thirty, so exit removes none and the clear time stays
        // 0.
        addMessages(30, old);
        exit();
        assertEquals(30, messages());
        assertEquals(0, AppPreferences.getInstance(app).getMessageClearTime());

        // Now 31 in all: the 30 old ones are removed, the new one stays, and the clear time is
        // set.
        addMessages(1, System.currentTimeMillis());
        exit();
        assertEquals(1, messages());
        assertTrue(AppPreferences.getInstance(app).getMessageClearTime() > 0);

        // 31 more old messages make 32, but they were already pruned on this day, so none are
        // removed.
        addMessages(31, old);
        exit();
        assertEquals(32, messages());
    }

    private void exit() {
        // A new MainActivity opens on home, so the two backs below are the toast and then the
        // exit.
        MainActivity main = start(new Intent(app, MainActivity.class));
        back(main);
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Keeps counting across calls within a test, so msg_ids m0, m1 and so on never repeat.
     */
    private int count;

    private void addMessages(int n, long date) {
        for (int i = 0; i < n; i++) {
            ContentValues row = new ContentValues();
            row.put("msg_id", "m" + count++);
            row.put("date", date);
            app.getContentResolver().insert(MoboProvider.messageUri, row);
        }
    }

    private int messages() {
        try (Cursor cursor = app.getContentResolver().query(MoboProvider.messageUri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static void back(MainActivity main) {
        // Calls onKeyDown directly, then idles so posted work such as the tab switch or the finish
        // takes effect.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Hands an intent for MainActivity to the running one, as its singleTask launch mode makes the system do. */
    private static void deliver(MainActivity main, Intent intent) {
        // Fails if the intent does not target MainActivity, because only such an intent would
        // reach the running instance.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        main.onNewIntent(intent);
        idle();
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.layer_content);
    }

    private static void assertTab(MainActivity main, int tab) {
        // Commits pending fragment transactions before the shown fragment is read.
        idle();
        assertTrue(FRAGMENTS[tab].isInstance(shown(main)));
        int selected = main.getResources().getColor(R.color.clr_tab_text_sel);
        for (int i = 0; i < 4; i++) {
            // Only the given tab has the selected text colour and its selected icon; every other
            // tab must have neither.
            assertEquals(i == tab, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor() == selected);
            ImageView icon = (ImageView) main.findViewById(ICONS[i]);
            assertEquals(i == tab, shadowOf(icon.getDrawable()).getCreatedFromResId() == SELECTED[i]);
        }
    }
}
