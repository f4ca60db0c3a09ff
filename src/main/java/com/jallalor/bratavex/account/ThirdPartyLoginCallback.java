/*
 * Handles the reply to AccountManager.loginThirdParty, following the login flow but without an
 * account name. Success needs a non-null bean with status 1000 and data; anything else goes to the
 * listener's onLoadError, with null for transport errors. On success it saves the loginType passed
 * in, the uid, tokens and phone details, posts the login events, starts push and analytics,
 * fetches the profile, then calls onLoaded.
 */
package com.jallalor.bratavex.account;

import android.content.Context;

import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.bean.UserLoginBean;
import com.jallalor.bratavex.flags.EmptyMarkerA;
import com.jallalor.bratavex.flags.FlagHolder;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

final class ThirdPartyLoginCallback extends ResponseListener {
    final AccountManager manager;
    final Context context;
    /**
     * The same 1, 2 or 3 that chose the token source in loginThirdParty, stored unchanged through
     * setLoginType.
     */
    final int loginType;

    ThirdPartyLoginCallback(AccountManager manager, Context context, int loginType) {
        super();
        this.manager = manager;
        this.context = context;
        this.loginType = loginType;
    }

    @Override
    public final void onError(VolleyError error) {
        manager.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response) {
        final UserLoginBean responseBean = (UserLoginBean) response;

        if ((responseBean == null) || (responseBean.status != 1000) || (responseBean.data == null)) {
            manager.listener.onLoadError(responseBean);
        } else {
            final UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(context);

            // setCurrentLoginName is not called here, so any name an earlier session stored stays
            // in place.
            userInfoPrefs.setLoginType(loginType);
            userInfoPrefs.setUid(responseBean.data.uid);
            userInfoPrefs.setSsyBinding(responseBean.data.is_ssy_binding);
            userInfoPrefs.setAccessToken(responseBean.data.acctk);
            userInfoPrefs.setAuthToken(responseBean.data.uid, responseBean.data.acctk);
            userInfoPrefs.setMobilePhoneVerified(responseBean.data.mobile_phone_verified);
            userInfoPrefs.setMobilePhone(responseBean.data.mobile_phone);

            EventBus.getDefault().post(new FlagHolder(true));
            EventBus.getDefault().post(new EmptyMarkerA());
            PushManager.getInstance().initialize(context);

            TalkingDataAppCpa.onLogin(String.valueOf(responseBean.data.uid));

            MobclickAgent.onEvent(context, "user", AppUtils.getChannel(context) + "_login");
            // Runs after setUid because the loader reads the uid from UserInfoPrefs for its URL.
            UserInfoLoader userInfoLoader = new UserInfoLoader();
            userInfoLoader.load(context);

            manager.listener.onLoaded(responseBean);
        }
    }

    @Override
    public final void onCache(final Object progress) {

    }
}
