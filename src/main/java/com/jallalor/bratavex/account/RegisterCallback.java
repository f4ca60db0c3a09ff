/*
 * Handles the reply to AccountManager.register with the same success test as the login callbacks:
 * a non-null bean, status 1000 and non-null data. Failures reach the manager's listener as
 * onLoadError, with the bean for a server rejection and null for a transport error. On success the
 * new account is saved as logged in with login type 1, and the same events, push start and profile
 * fetch follow, with analytics recording a registration rather than a login.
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

final class RegisterCallback extends ResponseListener {
    final AccountManager manager;
    final Context context;
    final String account;

    RegisterCallback(AccountManager manager, Context context, String account) {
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
            // Unlike LoginCallback, this stores only the verified flag for the mobile phone, not
            // the number itself.
            UserInfoPrefs.getInstance(context).setLoginType(1);
            UserInfoPrefs.getInstance(context).setCurrentLoginName(account);
            // Storing the uid first matters: the UserInfoLoader started below reads it from
            // UserInfoPrefs to build its request URL.
            UserInfoPrefs.getInstance(context).setUid(responseBean.data.uid);
            UserInfoPrefs.getInstance(context).setSsyBinding(responseBean.data.is_ssy_binding);
            UserInfoPrefs.getInstance(context).setAccessToken(responseBean.data.acctk);
            UserInfoPrefs.getInstance(context).setAuthToken(responseBean.data.uid, responseBean.data.acctk);
            UserInfoPrefs.getInstance(context).setMobilePhoneVerified(responseBean.data.mobile_phone_verified);
            EventBus.getDefault().post(new FlagHolder(true));
            EventBus.getDefault().post(new EmptyMarkerA());
            PushManager.getInstance().initialize(context);

            TalkingDataAppCpa.onRegister(String.valueOf(responseBean.data.uid));
            MobclickAgent.onEvent(context, "user", AppUtils.getChannel(context) + "_reg");
            UserInfoLoader userInfoLoader = new UserInfoLoader();
            userInfoLoader.load(context);

            // onLoaded comes last, after preferences are written, so the listener sees the saved
            // login state.
            manager.listener.onLoaded(responseBean);
        }
    }

    @Override
    public final void onCache(final Object progress) {

    }
}
