/*
 * Profile tab fragment that builds its view once and sends every tappable row through a single
 * onClick switch. It redraws the header through refreshUserInfo whenever the view is created or an
 * EventBus event arrives. Several destinations check LoginHelper.isLoggedIn first and open the
 * login flow instead when no one is signed in. onResume asks CheckInNotifier for fresh credits.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, so the handlers
 * only fire within that span.
 */
package com.jallalor.bratavex.unit.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallalor.moboeb.data.CheckInNotifier;
import com.jallalor.moboeb.datasets.MessageTable;
import com.jallalor.moboeb.event.LegacyEmptyState;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.common.EFragment;
import com.jallalor.moboeb.ui.unit.address.ManagerAddressActivity;
import com.jallalor.moboeb.ui.unit.credits.CreditsHistoryActivity;
import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;
import com.jallalor.moboeb.ui.unit.details.WebViewActivity;
import com.jallalor.moboeb.ui.unit.favor.FavorGoodListActivity;
import com.jallalor.moboeb.ui.unit.history.BrowsHistoryActivity;
import com.jallalor.moboeb.ui.unit.order.OrderManageActivity;
import com.jallalor.moboeb.ui.views.ConfirmDialog;
import com.jallalor.moboeb.ui.views.ImageOptions;
import com.jallalor.moboeb.ui.views.MCustomImageView;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.account.UserInfoLoader;
import com.jallalor.bratavex.pkginfo.AppInfo;
import com.jallalor.bratavex.flags.FlagHolder;
import com.jallalor.bratavex.flags.ProfileMarker;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginHelper;
import com.jallalor.bratavex.unit.login.PhoneRegistActivity;

import de.greenrobot.event.EventBus;

public class MineFragment extends EFragment implements View.OnClickListener {

    /**
     * Id that the test row passes to MessageTable as a string. It starts at 10010 and grows by one
     * per tap, so the first tap uses "10010" and the second "10011".
     */
    private int eventId = 10010;

    /**
     * Application context from onCreateView, used for login checks, preferences and MessageTable.
     * The activity field is the host, used to start screens and build dialogs.
     */
    private Context context;
    private Activity activity;

    private View rootView;

    private LinearLayout creditsLayout;
    private RelativeLayout personalInfoLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout favorLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout orderLayout;
    private Button registerButton;
    private Button loginButton;

    /**
     * refreshUserInfo keeps exactly one of loggedInLayout and loggedOutLayout visible, and shows
     * orderLayout only in the signed-out case.
     */
    private RelativeLayout loggedInLayout;
    private LinearLayout loggedOutLayout;
    private TextView loginTextView;
    private RelativeLayout cartLayout;
    private RelativeLayout aboutLayout;
    private MCustomImageView avatarView;
    private TextView nicknameView;
    private TextView pointsView;
    private ScrollView scrollView;

    private UserInfoLoader profileRefresher;
    
    /**
     * Redraws the header from the current login state. When signed in, it fills avatar, nickname
     * and credits from UserInfoPrefs and hides the order row. When signed out, it shows the
     * signed-out block and the order row and resets the avatar to the default drawable. It only
     * touches views, so it must run after onCreateView has found them; the event handlers call it
     * too.
     */
    private void refreshUserInfo() {
        if (LoginHelper.isLoggedIn(context)) {
            UserInfoPrefs prefs = UserInfoPrefs.getInstance(context);

            loggedOutLayout.setVisibility(View.GONE);
            avatarView.setImageUrl(prefs.getAvatar());
            nicknameView.setText(prefs.getNick());
            nicknameView.setVisibility(View.VISIBLE);
            // Appending an empty string converts the credits value to text for setText.
            pointsView.setText(prefs.getCredits() + "");
            loggedInLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
        }
        else {
            loggedInLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);

            loggedOutLayout.setVisibility(View.VISIBLE);
            nicknameView.setVisibility(View.GONE);
            // The nickname is hidden rather than cleared, so the last signed-in name stays in the
            // view until the next signed-in redraw overwrites it.
            avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        // Every registered view is routed here by id; an id with no case falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.mine_register: {
                startActivity(new Intent(activity, PhoneRegistActivity.class));
                break;
            }

            // Both the text under the header and the login button open the login flow without
            // checking the login state.
            case R.id.mine_order_tv:
            case R.id.mine_login:
                LoginHelper.startLogin(activity);
                break;

            // The order row is visible only when signed out (see refreshUserInfo), and it opens
            // order management without a login check.
            case R.id.mine_order:
                OrderManageActivity.start(getActivity());
                break;
              
            case R.id.mine_cart_text:
            {
                // Records a message with id "10011" and type "1" through MessageTable before
                // navigating, whether or not the user is signed in.
                MessageTable.insertMessageIfAbsent(context, "10011", "1", "title", "body", "http://m.shop.example/Cart?");
                
                if (LoginHelper.isLoggedIn(context)) {
                	OrderManageActivity.start(getActivity());
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                
                break;
            }
            // Opens the editor without a login check; PersonalInfoEditActivity finishes itself and
            // dispatches a login event when no one is signed in.
            case R.id.mine_personal_info_rl:
            case R.id.mine_avatar_cimg:
                startActivity(new Intent(activity, PersonalInfoEditActivity.class));
                break;

            case R.id.mine_credits_layout:
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(activity, CreditsHistoryActivity.class));
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                break;

            case R.id.mine_message:
            {
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(activity, MessageActivity.class));
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                break;
            }
            case R.id.mine_address: {
                if (LoginHelper.isLoggedIn(context)) {
                    Intent intent = new Intent(context, ManagerAddressActivity.class);
                    startActivity(intent);
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                break;
            }
            case R.id.mine_favor: {
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(activity, FavorGoodListActivity.class));
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                break;
            }
            case R.id.mine_history: {
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(activity, BrowsHistoryActivity.class));
                }
                else {
                    LoginHelper.startLogin(activity);
                }
                break;
            }
          
            case R.id.mine_about: {
                    // Like the cart row, this inserts a message (id "10012", type "2") before
                    // opening the about page in WebViewActivity, titled with R.string.about.
                    MessageTable.insertMessageIfAbsent(context, "10012", "2", "title", "body", "http://m.shop.example/Me?");
                    WebViewActivity.start(activity, "http://m.portal.example/client/aboutus", context.getString(R.string.about));

                    break;
                }
            case R.id.login_orders: {
                // Opens the order URL read from AppPreferences in WebDetailActivity, with no login
                // check.
                WebDetailActivity.start(getActivity(), AppPreferences.getInstance(activity).getTaobaoOrderUrl());
                break;
            }

            // Hidden version screen: each tap inserts a test message, and then a tap-burst counter
            // decides whether to show the build details.
            case R.id.mine_test: {

                MessageTable.insertMessageIfAbsent(context, eventId + "", "1", "title", "body", "http://m.shop.example/Home?");
                eventId++;

                long currTime = System.currentTimeMillis();
                // lastClickTime moves only when a burst starts, so every tap is measured from the
                // first one. Example: taps at 0, 150, 300, 450, 600 and 750 ms give counts 0 to 5
                // and open the dialog, while a tap at 1100 ms starts over at 0.
                if (currTime - lastClickTime > clickIntervalMs) {
                    // 超出间隔时间范围，默认按第一次点击来算
                    lastClickTime = currTime;
                    clickCount = 0;
                }
                else {
                    clickCount++;
                }

                // The test is equality, not >=, so the dialog appears once per burst; further
                // quick taps push the count past 5 without reopening it.
                if (clickCount == 5) {

                    // 计数足够，弹对话框
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle("请确认版本信息:");
                    AppInfo mAppInfo = new AppInfo(activity);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Package: ").append(activity.getPackageName()).append("\n");
                    sb.append("Channel: ").append(AppInfo.getChannel(activity)).append("\n");
                    sb.append("VersionCode: ").append(mAppInfo.getVersionCode()).append("\n");
                    sb.append("VersionName: ").append(mAppInfo.getVersionName()).append("\n");
                    sb.append("OSVersion: ").append(android.os.Build.VERSION.RELEASE);
                    dialog.setMessage(sb.toString());
                    dialog.show();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The burst window for the test row in milliseconds, the time of the burst's first tap, and
     * the number of taps counted since then.
     */
    private  final long clickIntervalMs = 1000;
    private long lastClickTime = 0 ;
    private int clickCount = 0;
    
    
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so events are delivered from the start. onDestroy
        // unregisters, so EventBus stops holding this fragment once it is destroyed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is built once per fragment instance and kept when the view is recreated,
        // so the lookups and listener wiring below run only the first time.
        if (rootView == null) {
            context = getActivity().getApplicationContext();
            activity = getActivity();

            // Inflated with a null parent; the fragment manager attaches the returned view to the
            // container.
            rootView = getActivity().getLayoutInflater().inflate(R.layout.mine_fragment, null);

            nicknameView = (TextView) rootView.findViewById(R.id.mine_nickname_tv);
            pointsView = (TextView) rootView.findViewById(R.id.mine_points_num_tv);

            loginTextView = (TextView) rootView.findViewById(R.id.mine_order_tv);
            loginTextView.setOnClickListener(this);
            
            avatarView = (MCustomImageView) rootView.findViewById(R.id.mine_avatar_cimg);
            avatarView.setImageOptions(ImageOptions.CIRCLE);
            avatarView.setOnClickListener(this);

            loggedOutLayout = (LinearLayout) rootView.findViewById(R.id.mine_logged_out);

            creditsLayout = (LinearLayout) rootView.findViewById(R.id.mine_credits_layout);
            creditsLayout.setOnClickListener(this);

            personalInfoLayout = (RelativeLayout) rootView
                    .findViewById(R.id.mine_personal_info_rl);
            personalInfoLayout.setOnClickListener(this);

            cartLayout = (RelativeLayout) rootView.findViewById(R.id.mine_cart_text);
            cartLayout.setOnClickListener(this);

            messageLayout = (RelativeLayout) rootView.findViewById(R.id.mine_message);
            messageLayout.setOnClickListener(this);

            addressLayout = (RelativeLayout) rootView.findViewById(R.id.mine_address);
            addressLayout.setOnClickListener(this);

            favorLayout = (RelativeLayout) rootView.findViewById(R.id.mine_favor);
            favorLayout.setOnClickListener(this);

            historyLayout = (RelativeLayout) rootView.findViewById(R.id.mine_history);
            historyLayout.setOnClickListener(this);

            settingsLayout = (RelativeLayout) rootView.findViewById(R.id.mine_settings);
            settingsLayout.setOnClickListener(this);

            aboutLayout = (RelativeLayout) rootView.findViewById(R.id.mine_about);
            aboutLayout.setOnClickListener(this);

            registerButton = (Button) rootView.findViewById(R.id.mine_register);
            registerButton.setOnClickListener(this);

            loginButton = (Button) rootView.findViewById(R.id.mine_login);
            loginButton.setOnClickListener(this);

            rootView.findViewById(R.id.login_orders).setOnClickListener(this);
            rootView.findViewById(R.id.mine_test).setOnClickListener(this);

            loggedInLayout = (RelativeLayout) rootView.findViewById(R.id.mine_logged_in);

            orderLayout = (RelativeLayout) rootView.findViewById(R.id.mine_order);
            orderLayout.setOnClickListener(this);

            scrollView = (ScrollView) rootView.findViewById(R.id.mine_scrollview);
            scrollView.setVerticalFadingEdgeEnabled(false);

            if (profileRefresher == null) {
                profileRefresher = new UserInfoLoader();
            }
        }
        else {
            // A reused root view may still be attached to the container from the last pass, and a
            // view can have only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Runs on every creation, cached or not, so the header reflects a login made while the
        // view was away.
        refreshUserInfo();

        return rootView;
    }

    /**
     * EventBus finds these handlers by the onEvent name. Each event type just redraws the
     * header; LegacyEmptyState comes once the credits fetched on resume are stored.
     */
    public void onEvent(FlagHolder flag) {
        refreshUserInfo();
    }

    public void onEvent(ProfileMarker flag) {
        refreshUserInfo();
    }

    public void onEvent(LegacyEmptyState state) {
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the credits request for a signed-out user.
        if (LoginHelper.isLoggedIn(context)) {
            new CheckInNotifier().fetchCredits(context);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
