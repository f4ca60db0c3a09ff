/*
 * Follows a cold start from the launcher intent: SplashActivity shows its loading image,
 * background startup work fills the config and update preferences from the test server, and after
 * 2 s MainActivity opens on the home tab with products loaded. A second test counts the
 * install-shortcut broadcasts to check that the shortcut is requested only on the first start.
 */
package com.jallalor.bratavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.utils.home.HomeFragment;

import org.junit.Test;

/** The start: splash, startup work, the home tab, and the home-screen shortcut. */
public class StartTest extends AppTest {

    @Test
    public void splashDoesTheStartupWorkThenMainShowsHome() {
        // The launcher intent resolves to SplashActivity, so the manifest's launcher entry is
        // checked too.
        SplashActivity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.default_loading, shadowOf(image.getDrawable()).getCreatedFromResId());

        AppPreferences prefs = AppPreferences.getInstance(app);
        SharedPreferences update = app.getSharedPreferences("Update.db", 0);
        // Waits for two results of the background work: the cart URL built from the server base
        // plus /h5/cart, and IsNeedCheckUpdate cleared by the update check.
        waitUntil("init config and update check", () -> prefs.getTaobaoCartUrl().equals(server.baseUrl() + "/h5/cart")
                && !update.getBoolean("IsNeedCheckUpdate", true));
        assertFalse(prefs.getDevice().isEmpty());
        assertFalse(prefs.getDevId().isEmpty());
        assertTrue(update.getLong("updateTime", 0) > 0);

        // Nothing is started before the delay has run out.
        assertNull(nextIntent());
        // Advancing the clock by 2000 ms lets the splash delay end, so the splash finishes and
        // starts MainActivity.
        idleFor(2000);
        assertTrue(splash.isFinishing());
        MainActivity main = next();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layer_content) instanceof HomeFragment);
        waitUntil("home products", () -> shows(main, "纯棉圆领T恤"));
    }

    @Test
    public void shortcutIsAddedOnTheFirstStartOnly() {
        launch();
        assertEquals(1, shortcutBroadcasts());
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashActivity.class.getName(), target.getComponent().getClassName());

        launch();
        // A second launch in the same test sends no further shortcut request, so the count stays
        // at 1.
        assertEquals(1, shortcutBroadcasts());
    }

    private long shortcutBroadcasts() {
        // Only broadcasts with the launcher's install-shortcut action count; other broadcasts the
        // app sends are ignored.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count();
    }
}
