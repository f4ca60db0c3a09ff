/*
 * Load listener for a profile submit. On success it closes the wait dialog, copies the fragment's
 * avatar, nickname, birthday and gender into userInfo, and posts ProfileChangedEvent; on error it
 * reports the response.
 */
package com.jallalor.bratavex.unit.mine;

import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.common.ResponseErrorHandler;
import com.jallalor.bratavex.flags.ProfileChangedEvent;

import de.greenrobot.event.EventBus;

final class  ProfileSaveCallback implements LoadListener {
    final PersonalInfoEditFragment fragment;

    ProfileSaveCallback(PersonalInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoaded(Object object) {
        // Stops early when the fragment is detached or its activity is finishing, so neither the
        // dialog nor the user info is touched.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}

        fragment.waitDialog.dismiss();
        // All four fields are copied, whichever one was submitted.
        fragment.userInfo.setAvatar(fragment.avatarUrl);
        fragment.userInfo.setNick(fragment.nicknameValue);
        fragment.userInfo.setBirthday(fragment.birthdayValue);
        fragment.userInfo.setGender(fragment.gender);
		EventBus.getDefault().post(new ProfileChangedEvent());
	}

	@Override
	public final void onEmpty() {
	}

    @Override
    public final void onLoadError(Object object) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.waitDialog.dismiss();
		}
		// Runs even when the activity is gone, unlike the dismiss above.
		ResponseErrorHandler.showResponseError(fragment.context, object);
	}
}
