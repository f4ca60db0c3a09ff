package com.jallalor.bratavex.unit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.views.ListChooseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen: what it shows, its edits and their rules, the avatar, and logout. */
public class ProfileTest extends AppTest {

    /**
     * Set by openProfile; later checks read it to see that the Mine tab reflects a saved edit or,
     * after logout, the signed-out state.
     */
    private MainActivity main;

    /** Signs in, opens Mine and taps the header: the profile screen. */
    private PersonalInfoEditActivity openProfile() {
        // Signing in before the launch makes Mine open on the signed-in header, whose
        // personal-info row leads to the profile screen.
        login();
        main = launch();
        main.findViewById(R.id.mine).performClick();
        // Runs the pending looper work so the tab switch is done before the header row is tapped.
        idle();
        main.findViewById(R.id.mine_personal_info_rl).performClick();
        PersonalInfoEditActivity profile = next();
        // Drains every intent started for a result so far (each call removes the one it returns),
        // so that choose and crop later read only the intents the avatar steps start.
        while (shadowOf(profile).getNextStartedActivityForResult() != null)
            ; // the screens started so far
        return profile;
    }

    /**
     * Read fresh on each call, so a waitUntil condition sees the store change once the save lands.
     */
    private Store.User demo() {
        return server.store().users.get(10001L);
    }

    private static Dialog dialog() {
        // The assertion fails fast when a tap opened nothing; otherwise an older, dismissed dialog
        // would be returned and used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void editNickname(Activity profile, String name) {
        profile.findViewById(R.id.mine_nickname_rl).performClick();
        Dialog input = dialog();
        ((EditText) input.findViewById(R.id.input_field)).setText(name);
        input.findViewById(R.id.confirm_button).performClick();
        // Lets the validation toast or the save request go out before the caller asserts.
        idle();
    }

    private static void pickBirthday(Activity profile, Calendar day) {
        profile.findViewById(R.id.mine_birthday_rl).performClick();
        // DatePicker and Calendar.MONTH both count months from zero, so the Calendar's fields pass
        // to the picker unchanged (March is 2 on both sides).
        Dialog picker = dialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.date_picker_ok).performClick();
        idle();
    }

    /** Whether the last update the server got for the demo user was a PUT (the save arrived). */
    private static boolean saved() {
        // Null means no request to that path was logged; only a PUT counts as a save, so a GET
        // that loads the profile does not.
        StandInServer.Req last = StandInServer.lastRequest("/app/api/userinfo/10001");
        return last != null && last.method.equals("PUT");
    }

    @Test
    public void profileShowsTheUserAndEachEditIsSavedAndShownOnMine() {
        PersonalInfoEditActivity profile = openProfile();
        // These are the demo user's stored nickname, gender, birthday and phone as the screen
        // renders them.
        for (String shown : new String[] {"演示用户", "男", "1990-01-01", "13800000001"})
            assertTrue(shown, shows(profile, shown));
        // The avatar loads asynchronously; isPicture tells a loaded bitmap apart from a
        // placeholder resource.
        waitUntil("avatar", () -> isPicture((ImageView) profile.findViewById(R.id.mine_avatar_niv)));

        editNickname(profile, "小明");
        // Waits for both the server's store and the Mine tab, so the new name has travelled to the
        // server and back to the main screen.
        waitUntil("nickname saved", () -> "小明".equals(demo().nick_name) && shows(main, "小明"));
        assertTrue(shows(profile, "小明"));

        profile.findViewById(R.id.mine_gender).performClick();
        ListChooseDialog genders = (ListChooseDialog) dialog();
        // Position 0 of the chooser is the gender stored as 0 and shown as "女".
        genders.listView.performItemClick(null, 0, 0);
        waitUntil("gender saved", () -> demo().gender == 0 && UserInfoPrefs.getInstance(app).getGender() == 0);
        assertTrue(shows(profile, "女"));

        Calendar day = Calendar.getInstance();
        // Calendar.MARCH is 2, but the saved text uses a one-based month: 2000-03-05.
        day.set(2000, Calendar.MARCH, 5);
        pickBirthday(profile, day);
        waitUntil("birthday saved", () -> "2000-03-05".equals(demo().birthday)
                && "2000-03-05".equals(UserInfoPrefs.getInstance(app).getBirthday()));
        assertTrue(shows(profile, "2000-03-05"));
    }

    @Test
    public void refusedNicknamesTheSameGenderAndFutureBirthdaysAreNotSaved() {
        PersonalInfoEditActivity profile = openProfile();
        // An empty name is refused with a toast and nothing is sent.
        editNickname(profile, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Thirty-two characters; with "三" appended it is 33, one over the limit the toast names.
        String name = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二";
        editNickname(profile, name + "三");
        assertEquals("昵称不能超过32个字", ShadowToast.getTextOfLatestToast());
        // Row 1 is the gender the demo user already has ("男"), so picking it must not send a save.
        profile.findViewById(R.id.mine_gender).performClick();
        ((ListChooseDialog) dialog()).listView.performItemClick(null, 1, 1);
        settle();
        // None of the three refused edits so far has produced a PUT.
        assertFalse(saved());
        // Exactly 32 characters is accepted, so the limit includes 32.
        editNickname(profile, name);
        waitUntil("32 characters saved", () -> name.equals(UserInfoPrefs.getInstance(app).getNick()));
        assertEquals(name, demo().nick_name);

        Calendar tomorrow = Calendar.getInstance();
        // add() rolls over month and year ends, so this is always the next calendar day.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickBirthday(profile, tomorrow);
        assertEquals("生日不能晚于今天", ShadowToast.getTextOfLatestToast());
        // The refused date leaves the old birthday on screen.
        assertTrue(shows(profile, "1990-01-01"));
        Calendar today = Calendar.getInstance();
        pickBirthday(profile, today);
        // Built from today's date in the same yyyy-MM-dd form the server stores.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitUntil("today saved", () -> date.equals(demo().birthday));
    }

    private static boolean isPicture(ImageView view) {
        // Robolectric's drawable shadow reports -1 for a drawable not created from a resource id,
        // so this accepts only a decoded picture and rejects a placeholder.
        return view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    /** What the camera or the crop screen writes: a small JPEG at the place the intent names. */
    private static Uri writeImage(Uri place, int size) throws IOException {
        // The Uri must use the file scheme, because its path is opened directly as a file.
        try (FileOutputStream out = new FileOutputStream(place.getPath())) {
            // A blank size-by-size square at JPEG quality 90. The size tells the pictures apart:
            // 400 for the camera, 300 for the pick and 200 for the crop.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return place;
    }

    /** Taps the avatar row and the named choice, and returns the screen asked for a result. */
    private static ShadowActivity.IntentForResult choose(Activity profile, String choice) {
        profile.findViewById(R.id.mine_avatar_rl).performClick();
        // The matching text may sit in a child view with no listener, so the loop climbs to the
        // first ancestor that handles the click.
        View row = findText(dialog().getWindow().getDecorView(), choice);
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        idle();
        // Null when the choice started nothing for a result.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** The system crop screen answers: it writes the 200×200 picture and reports OK. */
    private static void crop(Activity profile, Uri source) throws IOException {
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        // The crop request must follow on the picture just written and use the same Uri as its
        // source.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(source, crop.intent.getData());
        writeImage((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200);
        // Data is null, so the screen has to read the crop from the EXTRA_OUTPUT file it named.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * The device's media provider, which Robolectric lacks: starting the camera with a file to write asks it to
     * scan that file (targetSdk 22); this one answers with the file's own Uri, which goes to the camera.
     */
    public static final class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShownOnMine() throws IOException {
        // Registered under MediaStore.AUTHORITY before the screen opens, so the camera step's scan
        // call reaches it.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        PersonalInfoEditActivity profile = openProfile();
        ImageView preview = (ImageView) profile.findViewById(R.id.mine_avatar_niv);
        // Waiting for the old avatar first means its load is done before the crop is shown, so the
        // width check below reads the cropped picture.
        waitUntil("old avatar", () -> isPicture(preview));
        ShadowActivity.IntentForResult camera = choose(profile, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's 400-pixel photo goes where EXTRA_OUTPUT points, and the same Uri must come
        // back as the crop source.
        Uri photo = writeImage((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
        crop(profile, photo);
        // A width of 200 proves the preview shows the crop output, not the 400-pixel photo.
        assertEquals(200, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        // The rest of the URL is chosen by the server, so only its prefix is checked.
        String prefix = server.baseUrl() + "/img/avatar-10001-";
        waitUntil("avatar saved", () -> demo().avatar.startsWith(prefix));
        String url = demo().avatar;
        waitUntil("Mine shows it", () -> url.equals(UserInfoPrefs.getInstance(app).getAvatar())
                && StandInServer.lastRequest(Uri.parse(url).getPath()) != null);
        waitUntil("header picture", () -> isPicture((ImageView) main.findViewById(R.id.mine_avatar_cimg)));
    }

    @Test
    public void galleryPickCancelledThenAFailedUploadKeepsTheAvatar() throws IOException {
        PersonalInfoEditActivity profile = openProfile();
        String old = demo().avatar;
        ShadowActivity.IntentForResult pick = choose(profile, "从相册选择");
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A cancelled pick must start nothing more, so no crop screen follows.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(profile).getNextStartedActivityForResult());

        pick = choose(profile, "从相册选择");
        // The gallery answer is a 300-pixel file in the app's cache directory.
        Uri picked = writeImage(Uri.fromFile(new File(app.getCacheDir(), "picked.jpg")), 300);
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // Set before the crop, so the upload that follows it fails.
        StandInServer.failNext("/upload/avatar");
        crop(profile, picked);
        // A PUT still reaches the user endpoint, yet the stored and cached avatars both keep the
        // old URL.
        waitUntil("save sent", ProfileTest::saved);
        settle();
        assertEquals(old, demo().avatar);
        assertEquals(old, UserInfoPrefs.getInstance(app).getAvatar());
    }

    private int cartRows() {
        // try-with-resources closes the cursor once the rows are counted.
        try (Cursor c = app.getContentResolver().query(MoboProvider.cartUri, null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void logoutAfterConfirmTellsTheServerAndClearsTheUser() {
        PersonalInfoEditActivity profile = openProfile();
        // Read before logout clears the prefs, because the server's session map is keyed by this
        // token.
        String token = UserInfoPrefs.getInstance(app).getAccessToken();
        // One cart row and a token for each of three social sign-ins, so the test can see that
        // logout clears them all.
        ContentValues line = new ContentValues();
        line.put("product_id", "1");
        app.getContentResolver().insert(MoboProvider.cartUri, line);
        for (String tokens : new String[] {"QQTonken", "WXToken", "SinaToken"})
            app.getSharedPreferences(tokens, 0).edit().putString("access_token", "t").commit();

        profile.findViewById(R.id.mine_logout_btn).performClick();
        Dialog confirm = dialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定要退出当前账号吗？"));
        findText(confirm.getWindow().getDecorView(), "取消").performClick();
        // Cancelling closes the dialog and keeps the profile screen open.
        assertFalse(confirm.isShowing());
        assertFalse(profile.isFinishing());

        profile.findViewById(R.id.mine_logout_btn).performClick();
        findText(dialog().getWindow().getDecorView(), "退出登录").performClick();
        // Asserted with no wait: the toast shows as soon as logout is confirmed.
        assertEquals("注销成功...", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
        waitUntil("server told", () -> !server.store().sessions.containsKey(token));
        // A uid of 0 means no user is signed in.
        assertEquals(0, UserInfoPrefs.getInstance(app).getUid());
        assertEquals(0, cartRows());
        for (String tokens : new String[] {"QQTonken", "WXToken", "SinaToken"})
            assertTrue(tokens, app.getSharedPreferences(tokens, 0).getAll().isEmpty());
        assertTrue(shows(main, "登录"));
        assertTrue(shows(main, "注册"));
        main.findViewById(R.id.cart).performClick();
        // The Cart tab also reports the signed-out state once the user is cleared.
        waitUntil("cart logged out", () -> shows(main, "您还没有登录"));
    }
}
