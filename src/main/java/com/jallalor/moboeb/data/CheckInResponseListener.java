/*
 * Saves the credits from a successful user-info reply under "credits" in the "UserInfo"
 * preferences and posts a LegacyEmptyState on the default EventBus. It then tells the notifier's
 * listener if one is set. Each use of that listener is guarded, because a CheckInNotifier created
 * with new has none.
 */
package com.jallalor.moboeb.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.volley.VolleyError;
import com.jallalor.moboeb.bean.CreditsInfoBean;
import com.jallalor.moboeb.event.LegacyEmptyState;
import com.jallalor.moboeb.util.ResponseListener;

import de.greenrobot.event.EventBus;

final class CheckInResponseListener extends ResponseListener
{
    final CheckInNotifier notifier;
    final Context context;

    CheckInResponseListener(CheckInNotifier checkInNotifier, Context context)
    {
        this.notifier = checkInNotifier;
        this.context = context;
    }

    @Override
    public final void onError(VolleyError error)
    {
        if (notifier.listener != null)
            notifier.listener.onLoadError(null);
    }

    @Override
    public final void onResponse(Object response)
    {
        CreditsInfoBean creditsInfoBean = (CreditsInfoBean)response;
        super.onResponse(creditsInfoBean);
        if (creditsInfoBean != null && creditsInfoBean.status == 1000)
        {
            SharedPreferences.Editor editor = context.getSharedPreferences("UserInfo", 0).edit();
            editor.putLong("credits", creditsInfoBean.data.credits);
            // apply() exists from API level 9 and writes to disk asynchronously. Older platforms
            // fall back to the synchronous commit().
            if (Build.VERSION.SDK_INT >= 9)
                editor.apply();
            else
                editor.commit();
            // The event is posted after the editor has been applied, so subscribers that read
            // "credits" from these preferences see the new value.
            EventBus.getDefault().post(new LegacyEmptyState());
            if (notifier.listener != null)
                notifier.listener.onLoaded(null);
        }
        else if (notifier.listener != null)
        {
            notifier.listener.onLoadError(null);
        }
    }

    @Override
    public final void onCache(Object response)
    {
    }
}
