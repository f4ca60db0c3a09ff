package com.jallalor.bratavex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.impl.MoboebVolley;
import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.mine.PersonalInfoEditActivity;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: the app runs as it does on a device (its Application, its launcher activity,
 * the activities it starts), against the stand-in server, which is reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshApp.class)
public abstract class AppTest {

    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // A thread of an earlier test that reached the provider while no app stood left one without a context
        if (ShadowContentResolver.getProvider(MoboProvider.cartUri).getContext() == null)
            Robolectric.setupContentProvider(MoboProvider.class);
    }

    /**
     * Answers still on their way belong to this test: they are cancelled, so that they are not delivered
     * into the next one, and the frames and messages the looper holds are run while the app still stands.
     */
    @After
    public void quiesce() {
        MoboebVolley.getInstance(app).getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
        idleFor(100);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, firing the delayed messages that fall due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (network and background work finish), 10 s at most. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles the main looper for about a second of real time, so running network work can land. */
    protected static void settle() {
        for (int i = 0; i < 100; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the launcher activity as the home screen does, and lets its 2 s pass: MainActivity shows. */
    protected MainActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        start(launcher);
        idleFor(2000);
        return (MainActivity) next();
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent of the next activity the app started, or null. */
    protected Intent nextIntent() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for, as the system would. */
    protected <T extends Activity> T next() {
        Intent intent = nextIntent();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    /** Signs in through the app's own account code, as the login screen does. */
    protected void login(String account, String password) {
        AccountManager accountManager = new AccountManager();
        accountManager.setListener(new LoadListener() {
            public void onEmpty() {}
            public void onLoadError(Object result) {}
            public void onLoadStart() {}
            public void onLoaded(Object result) {}
        });
        accountManager.login(app, account, password);
        waitUntil("login", () -> UserInfoPrefs.getInstance(app).getUid() != 0);
    }

    /** Signs in as the seeded demo user. */
    protected void login() {
        login("13800000001", "123456");
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the finger down over a pull-to-refresh view from its top and lets go: its refresh starts. */
    protected static void pull(View pullView) {
        if (pullView instanceof PullToRefreshListView) {
            ((PullToRefreshListView) pullView).getRefreshableView().setSelection(0);
            idle();
        }
        touch(pullView, MotionEvent.ACTION_DOWN, 10);
        for (int y = 20; y <= 800; y += 20)
            touch(pullView, MotionEvent.ACTION_MOVE, y);
        touch(pullView, MotionEvent.ACTION_UP, 800);
        idle();
    }

    /** Scrolls a waterfall's scroll view to its end with a finger, as a user does, and lets it rest. */
    protected static void scrollToEnd(ScrollView scrollView) {
        touch(scrollView, MotionEvent.ACTION_DOWN, 400);
        idle();
        scrollView.scrollTo(0, 1 << 20);
        idleFor(60);
        touch(scrollView, MotionEvent.ACTION_UP, 400);
        idleFor(200);
    }

    /** Shows the last row of a list and lets the list come to rest there. */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        idle();
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
    }

    /**
     * At the last page, scrolling to the end asks the server for nothing more on this path. Returns the
     * last request the server had there.
     */
    protected static StandInServer.Req assertLastPage(String path, Runnable scrollToEnd) {
        StandInServer.Req last = StandInServer.lastRequest(path);
        scrollToEnd.run();
        settle();
        assertSame(last, StandInServer.lastRequest(path));
        return last;
    }

    /** Runs the frames of a view's scroller animation (Robolectric draws none). */
    protected static void animate(View view) {
        for (int i = 0; i < 100; i++) {
            view.computeScroll();
            idleFor(16);
        }
    }

    /** The list row that holds this view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof ListView))
            view = (View) view.getParent();
        return view;
    }

    /** The list inside a screen's pull view. */
    protected static ListView list(Activity activity, int pullId) {
        return ((PullToRefreshListView) activity.findViewById(pullId)).getRefreshableView();
    }

    /** Signs out as the personal info screen does. */
    protected static void signOut() {
        Activity edit = start(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoEditActivity.class));
        edit.findViewById(R.id.mine_logout_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cust_right).performClick();
        idle();
    }

    /** The first visible view under root that shows exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Whether a visible view of the activity shows exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The view tree, one view a line: class, id name, text, and whether it is hidden. */
    public static String tree(View view) {
        StringBuilder out = new StringBuilder();
        tree(view, "", out);
        return out.toString();
    }

    private static void tree(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        if (view.getVisibility() != View.VISIBLE)
            out.append(view.getVisibility() == View.GONE ? " [GONE]" : " [INVISIBLE]");
        out.append('\n');
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                tree(group.getChildAt(i), indent + "  ", out);
        }
    }
}
