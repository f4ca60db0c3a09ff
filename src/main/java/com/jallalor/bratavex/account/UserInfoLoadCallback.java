/*
 * Receives the profile reply requested by UserInfoLoader and copies its fields into UserInfoPrefs.
 * A reply with status 1000 updates preferences when data is present, then posts
 * UserInfoLoadedEvent and notifies the owner's listener if one is set. Any other reply is dropped
 * without notifying anyone, while a transport error reaches the listener as onLoadError(null).
 */
package com.jallalor.bratavex.account;

import android.content.Context;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.util.ResponseListener;
import com.jallalor.bratavex.bean.UserInfoBean;
import com.jallalor.bratavex.flags.UserInfoLoadedEvent;
import com.jallalor.bratavex.prefs.UserInfoPrefs;

import de.greenrobot.event.EventBus;

final class UserInfoLoadCallback extends ResponseListener {
	private final UserInfoLoader owner;
	private final Context context;

	UserInfoLoadCallback(UserInfoLoader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onError(VolleyError error) {
		// The owner's listener may be null, as with the loaders created by the login callbacks, so
		// every use is guarded.
		if (owner.listener != null) {
			owner.listener.onLoadError(null);
		}
	}

	@Override
	public final void onResponse(Object response) {
		final UserInfoBean userInfoBean = (UserInfoBean) response;
		super.onResponse(userInfoBean);
		if (userInfoBean == null || userInfoBean.status != 1000) {
		} else {
            final UserInfoPrefs userInfoPrefs = UserInfoPrefs.getInstance(context);
            if ((userInfoBean != null) && (userInfoBean.data != null)) {
                userInfoPrefs.setNick(userInfoBean.data.nick_name);
                userInfoPrefs.setBirthday(userInfoBean.data.birthday);
                userInfoPrefs.setEmail(userInfoBean.data.email);
                userInfoPrefs.setTelephone(userInfoBean.data.telephone);
                userInfoPrefs.setGender(userInfoBean.data.gender);
                userInfoPrefs.setAvatar(userInfoBean.data.avatar);
                userInfoPrefs.setCredits(userInfoBean.data.credits);
                userInfoPrefs.setEtouchAccount(userInfoBean.data.has_etouch_account);
            }
			// Posted even when data is null, so subscribers get the event for any status-1000
			// reply.
			EventBus.getDefault().post(new UserInfoLoadedEvent());
			if (owner.listener != null) {
				owner.listener.onLoaded(null);
			}
		}
	}

	@Override
	public final void onCache(Object progress) {

	}
}
