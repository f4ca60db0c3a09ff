/*
 * Click handler that logs the user out. It ends the account session, keeps the login name as the
 * last one, and wipes stored user info, cart and check-in data. It then signs out third-party
 * accounts, notifies subscribers, and closes the activity and the tip dialog.
 */
package com.jallalor.bratavex.unit.mine;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jallalor.moboeb.datasets.CartTable;
import com.jallalor.moboeb.ui.common.AppPrefs;
import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.flags.EmptyMarkerB;
import com.jallalor.bratavex.flags.FlagHolder;
import com.jallalor.bratavex.flags.ProfileChangedEvent;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.bratavex.unit.login.LoginHelper;

import de.greenrobot.event.EventBus;

final class  LogoutClickListener implements View.OnClickListener {
    final PersonalInfoEditFragment fragment;

    LogoutClickListener(PersonalInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        new AccountManager().logout(activity);
        // The current login name is read and saved as the last login name before clear() runs on
        // the same prefs.
        UserInfoPrefs.getInstance(activity).setLastLoginName(UserInfoPrefs.getInstance(activity).getCurrentLoginName());
        UserInfoPrefs.getInstance(activity).clear();
        CartTable.clearCart(activity);
        // Signs out each of the three named third-party platforms in one call.
        LoginHelper.logoutThirdParty(activity,
                "QQ",
                "WEIXIN", "SINA_WB");
        // An empty string resets the stored check-in info.
        AppPrefs.getInstance(activity).setCheckInInfo("");
        // Posts the logged-out flag, a profile change and the logout marker so that subscribers can
        // refresh.
        EventBus.getDefault().post(new FlagHolder(false));
        EventBus.getDefault().post(new ProfileChangedEvent());
        EventBus.getDefault().post(new EmptyMarkerB());
        AppUtils.showToast(activity, "注销成功...");
        fragment.getActivity().finish();
        fragment.tipDialog.dismiss();
    }
}
