/*
 * Runs the app's start-up update check against the server and follows what it leads to: the update
 * dialog, the download service that its update button starts, and the installer intent that
 * service raises. The second test depends on the order of its steps, because the app's "Update.db"
 * preferences carry the ignored version and the last check time from one launch to the next.
 * offered() waits for the dialog and returns it while it is showing.
 */
package com.jallalor.bratavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.download.DownloadMarketService;
import com.jallalor.bratavex.update.UpdateDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The update check at start, the update dialog, and the download it starts. */
public class UpdateTest extends AppTest {

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // Version code 2 is above the app's own version code of 1, so the check finds an update;
        // the third argument is the note text that the dialog must show.
        StandInServer.setLatestVersion(2, "2.0", "修复若干问题");
        launch();
        UpdateDialog dialog = offered();
        assertTrue(findText(dialog.getWindow().getDecorView(), app.getString(R.string.update_title)) != null);
        assertTrue(findText(dialog.getWindow().getDecorView(), "修复若干问题") != null);

        dialog.updateButton.performClick();
        assertFalse(dialog.isShowing());
        // Tapping update closes the dialog and starts DownloadMarketService, with the APK address
        // of version 2 in the "url" extra; the intent is read here from the recorded started
        // services.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadMarketService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/download/bratavex-2.apk", download.getStringExtra("url"));

        // Robolectric only records started services, so the service is built from the captured
        // intent and its start command is run by hand.
        Robolectric.buildService(DownloadMarketService.class, download).create().startCommand(0, 1);
        waitUntil("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = nextIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent's data path is the downloaded file, and its bytes must match what
        // the server sent.
        assertEquals("PK stand-in apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
    }

    @Test
    public void anIgnoredVersionIsNotOfferedAgainAndChecksWaitSixHours() {
        StandInServer.setLatestVersion(2, "2.0", "");
        launch();
        offered().ignoreButton.performClick();

        // Clears the recorded dialogs so that the null checks below see only what the later
        // launches show.
        ShadowDialog.reset();
        SharedPreferences prefs = app.getSharedPreferences("Update.db", 0);
        launch();
        // Waits until the app clears IsNeedCheckUpdate, which marks this launch's check as done;
        // version 2 was ignored, so no dialog may follow.
        waitUntil("second check", () -> !prefs.getBoolean("IsNeedCheckUpdate", true));
        assertNull(ShadowDialog.getLatestDialog());

        // The newer version 3 is still not offered, because the last check was less than six hours
        // ago.
        StandInServer.setLatestVersion(3, "3.0", "");
        launch();
        settle();
        assertNull(ShadowDialog.getLatestDialog());

        // Moves the last check back by 21600000 ms (6 h × 3600 s × 1000 ms), so the next launch
        // checks again and offers version 3.
        prefs.edit().putLong("updateTime", System.currentTimeMillis() - 21600000L).commit();
        launch();
        offered();
    }

    private UpdateDialog offered() {
        // The dialog appears only after the check's answer arrives, so the test polls for it.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
