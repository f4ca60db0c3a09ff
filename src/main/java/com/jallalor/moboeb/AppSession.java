/*
 * Process-wide session singleton that holds the pluggable token, account, device and promo sources
 * plus a channel string, and forwards its account, device and promo getters to the matching
 * source. Call init with a SessionBuilder before prepareStartup or any getter, because those
 * dereference the context and sources that init sets. prepareStartup fills missing device
 * identifiers in AppPreferences and starts the startup configuration request, whose result
 * InitResultHandler stores. It then reports the launch and, for a logged-in user, reloads
 * addresses through ConfigUpdater. Login, logout and login-state changes are posted on the default
 * EventBus.
 */
package com.jallalor.moboeb;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jallalor.moboeb.data.LaunchReporter;
import com.jallalor.moboeb.data.RequestQueue;
import com.jallalor.moboeb.datasets.DatabaseHelper;
import com.jallalor.moboeb.datasets.DatabaseHelperHolder;
import com.jallalor.moboeb.event.LegacyEmptyState;
import com.jallalor.moboeb.event.LegacyFlagState;
import com.jallalor.moboeb.event.LegacyPlaceholderState;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.util.Analytics;
import com.jallalor.moboeb.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class AppSession {

    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees the
     * fully constructed object.
     */
    private static volatile AppSession instance;

    /**
     * Double-checked locking: the first null test avoids locking once the instance exists, and the
     * second, inside the lock, stops two threads that both saw null from each building one.
     */
    public static AppSession getInstance() {

        if( instance == null ) {
            synchronized (AppSession.class) {
                if( instance == null ) {
                    instance = new AppSession();
                }
            }
        }

        return instance;
    }

    public static boolean isLoggedIn() {
        // Before init has set the account source, this call throws a NullPointerException.
        return AppSession.getInstance().getUserId() != 0 && !TextUtils.isEmpty(AppSession.getInstance().accountInfo.getAccountName());
    }

    public static void postLoginEvent() {
        // Subscribers to LegacyEmptyState receive this login notice; the event carries no data.
        EventBus.getDefault().post(new LegacyEmptyState());
    }

    public static void postLogoutEvent() {
        // Logout is signalled by a LegacyPlaceholderState event, also without payload.
        EventBus.getDefault().post(new LegacyPlaceholderState());
    }


    public Context context;

    /**
     * Each call replaces the context and all four sources with the builder's values, while the
     * DatabaseHelper is created only by a call that finds the holder empty.
     */
    public final synchronized void init(Context context, SessionBuilder builder) {

        this.context = context;

        if (DatabaseHelperHolder.instance == null) {
            DatabaseHelperHolder.instance = new DatabaseHelper(this.context);
        }

        this.tokenSource = builder.tokenSource;
        this.accountInfo = builder.accountSource;
        this.deviceInfo = builder.deviceSource;
        this.promoInfo = builder.promoSource;

        // Copied even when the builder's channel was never set, in which case getChannel returns
        // null instead of the samplechannel default.
        this.channel = builder.channel;
    }

    /**
     * Must run after init, since it reads the context and, through isLoggedIn, the account source.
     */
    public final void prepareStartup() {

        // initialize analytics helper
        Analytics.updateLocation(this.context);

        // make sure device id is ready
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        // The value is filled only when none is stored, so later startups keep the first device
        // string.
        if( TextUtils.isEmpty(appPreferences.getDevice()) ) {

            String deviceId = ((TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                Random random = new Random();
                String temp = "";
                for (int i = 0; i < 13; ++i) { // default device id is a 15-digit number
                    temp += random.nextInt(10);
                }
                // The fallback is "01" followed by 13 random decimal digits, 15 characters in
                // total; leading zeros survive because digits are appended as text.
                deviceId = "01" + temp;
            }

            // Stored as the model name with spaces removed followed by the id, so model "AB 12"
            // and id 0123 give "AB120123".
            appPreferences.setDevice(Build.MODEL.replace(" ", "") + deviceId);
        }

        // make sure dev id is ready
        if( TextUtils.isEmpty(appPreferences.getDevId()) ) {
            String deviceId = ((TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                Random random = new Random();
                String temp = "";
                for (int i = 0; i < 13; ++i) { // default device id is a 15-digit number
                    temp += random.nextInt(10);
                }
                deviceId = "01" + temp;
            }
            // The string concatenation below turns a null MAC address into the text "null" instead
            // of failing.
            String macAdd = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE))
                    .getConnectionInfo().getMacAddress();
            try {
                String devId = deviceId + macAdd;
                appPreferences.setDevId(AppUtils.md5(devId));
            } catch (NoSuchAlgorithmException e) {
                // On NoSuchAlgorithmException nothing is stored, so the empty check above tries
                // again on the next startup.
                e.printStackTrace();
            }
        }

        // Load initialization configuration
        RequestQueue initializationQueue = new RequestQueue();
        // InitResultHandler copies the loaded result into AppPreferences; its start, empty and
        // error callbacks do nothing.
        initializationQueue.setListener(new InitResultHandler(this.context));
        initializationQueue.load(this.context);

        // Report launch event; this refreshes the cached region list ("PlaceCACHE")
        new LaunchReporter().loadNetwork(context);

        // Update user data if logged in
        if( isLoggedIn() )
            ConfigUpdater.updateConfig(this.context);
    }

    /**
     * Default that holds only until init, which overwrites it with the builder's channel.
     */
    private String channel = "samplechannel";

    public final String getChannel() {
        return channel;
    }

    private TokenSource tokenSource;

    public final String getToken() {
        return this.tokenSource.getToken();
    }


    private AccountInfoSource accountInfo;

    public final long getUserId() {
        return this.accountInfo.getUserId();
    }

    public final String getAccountName() {
        return this.accountInfo.getAccountName();
    }

    public final String getAccountPhone() {
        return this.accountInfo.getAccountPhone();
    }

    public final String getAccountEmail() {
        return this.accountInfo.getAccountEmail();
    }

    public final String getSessionKey() {
        return this.accountInfo.getSessionKey();
    }

    public final String getAccountAvatar() {
        return this.accountInfo.getAccountAvatar();
    }

    public final String getAccountNickname() {
        return this.accountInfo.getAccountNickname();
    }

    public final String getAccountGender() {
        return this.accountInfo.getAccountGender();
    }

    public final boolean isVip() {
        return this.accountInfo.isVip();
    }

    public final int getAccountLevel() {
        return this.accountInfo.getAccountLevel();
    }

    public final long getCredits() {
        return this.accountInfo.getCredits();
    }

    private DeviceInfoSource deviceInfo;

    public final String getDeviceId2() {
        return this.deviceInfo.getAppId();
    }

    public final String getMacAddress2() {
        return this.deviceInfo.getAppKey();
    }

    public final String getImei() {
        return this.deviceInfo.getAppSecret();
    }

    public final String getAppVersion() {
        return this.deviceInfo.getAppChannel();
    }


    private PromoInfo promoInfo;

    public final String getPromoUrl() {
        return this.promoInfo.getPromoUrl();
    }

    public final String getPromoTitle() {
        return this.promoInfo.getPromoTitle();
    }


    /**
     * Broadcasts the current login state, then either reloads addresses for a logged-in user or
     * clears the stored default address.
     */
    public final void refreshAddress() {
        EventBus.getDefault().post(new LegacyFlagState(isLoggedIn()));
        if( isLoggedIn() )
            ConfigUpdater.updateConfig(AppSession.getInstance().context);
        else
            AppPreferences.getInstance(this.context).setDefaultAddress(null);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AppSession(){}
}
