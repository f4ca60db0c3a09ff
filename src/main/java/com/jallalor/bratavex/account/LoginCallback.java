/*
 * Handles the reply to AccountManager.login. A reply counts as success only when it is non-null,
 * has status 1000 and carries data; otherwise the bean goes to the manager's listener as an error,
 * and a transport failure sends null instead. On success it stores the account, uid, tokens and
 * phone details in UserInfoPrefs, posts two EventBus events, starts the push client and analytics,
 * fetches the profile, and only then calls onLoaded.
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

final class LoginCallback extends ResponseListener {
    final AccountManager manager;
    final Context context;
    final String account;

    LoginCallback(AccountManager manager, Context context, String account) {
        super();
        this.manager = manager;
        this.context = context;
        this.account = account;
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
            // The uid must be saved before UserInfoLoader.load runs below, because load builds its
            // URL from the stored uid.
            final UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(context);
            userInfoPrefs.setLoginType(1);
            userInfoPrefs.setCurrentLoginName(account);
            userInfoPrefs.setUid(responseBean.data.uid);
            userInfoPrefs.setSsyBinding(responseBean.data.is_ssy_binding);
            userInfoPrefs.setMobilePhoneVerified(responseBean.data.mobile_phone_verified);
            userInfoPrefs.setMobilePhone(responseBean.data.mobile_phone);
            userInfoPrefs.setAccessToken(responseBean.data.acctk);
            userInfoPrefs.setAuthToken(responseBean.data.uid, responseBean.data.acctk);
            EventBus.getDefault().post(new FlagHolder(true));
            EventBus.getDefault().post(new EmptyMarkerA());
            PushManager.getInstance().initialize(context);

            TalkingDataAppCpa.onLogin(String.valueOf(responseBean.data.uid));

            MobclickAgent.onEvent(context, "user", AppUtils.getChannel(context) + "_login");
            // This loader has no listener assigned, so its callback only updates preferences and
            // posts UserInfoLoadedEvent.
            UserInfoLoader userInfoLoader = new UserInfoLoader();
            userInfoLoader.load(context);

            manager.listener.onLoaded(responseBean);
        }
    }

    /**
     * Cached responses are ignored.
     */
    @Override
    public final void onCache(final Object progress) {

    }
}
