/*
 * Hosts the cart as a full-screen activity. The static start method lets only logged-in users in
 * and otherwise dispatches a login request event. onCreate places a CartFragment in its
 * in-activity mode into the layout container.
 */
package com.jallalor.moboeb.ui.unit.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.common.EFragmentActivity;

public class CartActivity extends EFragmentActivity
{
    /**
     * Callers get no activity when the session is logged out, only the dispatched login event.
     */
    public static void start(final Activity activity)
    {
        AppSession.getInstance();

        // Returning here keeps the activity from ever starting without a session.
        if (!AppSession.isLoggedIn())
        {
            UiManager.getInstance().dispatchEvent(CartConstants.REQUEST_LOGIN);
            return;
        }

        activity.startActivity(new Intent(activity, CartActivity.class));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.mobo_activity_cart);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding another here would stack a second one.
        if (null == bundle)
        {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Passing true makes the fragment open on the cart list page and show its back button.
            final CartFragment fragment = CartFragment.newInstance(true);
            transaction.replace(R.id.cart_activity_container, fragment).commitAllowingStateLoss();
        }
    }
}
