/*
 * Loads a product's detail into a caller-owned GoodDetailBean and reports only the most recent
 * request. Each request carries a string id that serves as both its network tag and its identity.
 * loadWithRequestId cancels the previous tag and stores the new id in currentRequestId, and
 * GoodDetailResponseListener ignores any reply whose id is not that stored object.
 */
package com.jallalor.moboeb.data;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.GoodDetailBean;
import com.jallalor.moboeb.util.ApiRequest;

import java.util.Hashtable;

public final class GoodDetailLoader extends BaseLoader
{
    AddressListListener listener;
    private boolean shared;
    String currentRequestId;
    GoodDetailBean detail;

    public GoodDetailLoader(GoodDetailBean goodDetailBean)
    {
        detail = goodDetailBean;
    }

    /**
     * Once set, is_share is sent as "true" on every later request from this loader, and nothing
     * here clears it.
     */
    public final void markShared()
    {
        this.shared = true;
    }

    public final void load(Context context, long productId, String martCode, String itemId, String promotionCode, boolean fullLoad)
    {
        // The id is the current time in milliseconds as text. Each call builds a new String
        // object, which matters because replies are matched by identity.
        loadWithRequestId(context, "" + System.currentTimeMillis(), productId, martCode, itemId, promotionCode, fullLoad);
    }

    public final void loadWithRequestId(Context context, String currentRequestId, long productId, String martCode, String itemId, String promotionCode, boolean fullLoad)
    {
        // Hashtable refuses null values, so martCode and itemId must be non-null. uid is added
        // only for a logged-in session.
        Hashtable hashtable = new Hashtable();
        hashtable.put("product_id", String.valueOf(productId));
        hashtable.put("mart_code", martCode);
        hashtable.put("item_id", itemId);
        if (!TextUtils.isEmpty(promotionCode))
            hashtable.put("promotion_code", promotionCode);
        if (shared)
            hashtable.put("is_share", String.valueOf(shared));
        if (AppSession.getInstance().isLoggedIn())
            hashtable.put("uid", AppSession.getInstance().getUserId() + "");
        // Drop the previous request before starting a new one
        ApiRequest.cancelRequests(this.currentRequestId, context);
        // The id is stored after the cancel, so the cancel targets the previous tag while replies
        // are compared against this new one.
        this.currentRequestId = currentRequestId;
        listener.onLoadStart();
        ApiRequest.requestWithTag(currentRequestId, 0, context, "http://catalog.mallhost.example/ark_product/api/product/detail", hashtable, GoodDetailBean.class, new GoodDetailResponseListener(this, currentRequestId, fullLoad));
    }

    public final void setListener(AddressListListener addressListListener)
    {
        listener = addressListListener;
    }
}
