/*
 * Requests only the credits field of the current user's info. CheckInResponseListener stores the
 * value and broadcasts an event, and every use of the listener field there is null-checked, so it
 * may be left unset.
 */
package com.jallalor.moboeb.data;

import android.content.Context;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.CreditsInfoBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class CheckInNotifier extends BaseLoader
{
    LoadListener listener;

    public final void fetchCredits(Context context)
    {
        Hashtable hashtable = new Hashtable();
        hashtable.put("fields", "credits");
        ApiRequest.request(context, 0, "http://gateway.mallapp.example/mall/api/userinfo/" + AppSession.getInstance().getUserId(), hashtable, CreditsInfoBean.class, new CheckInResponseListener(this, context));
    }
}
