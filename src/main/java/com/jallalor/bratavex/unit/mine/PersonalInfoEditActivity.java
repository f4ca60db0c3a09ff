/*
 * Hosts PersonalInfoEditFragment after a login check: for a signed-out user, the screen is closed
 * and a LOGIN event is dispatched through UiManager.
 */
package com.jallalor.bratavex.unit.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.moboeb.ui.common.EFragmentActivity;
import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.bratavex.R;
import com.jallalor.bratavex.unit.login.LoginHelper;

public class PersonalInfoEditActivity extends EFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_personal_info_activity);

        if (!LoginHelper.isLoggedIn(this)) {
            finish();
            UiManager.getInstance().dispatchEvent(CartConstants.LOGIN); 
        }
        else {
            // On recreation the fragment manager restores the fragment already in the container,
            // so adding one only on a fresh start avoids a duplicate.
            if (null == savedInstanceState) {
                PersonalInfoEditFragment pie = new PersonalInfoEditFragment();

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                ft.add(R.id.mine_personal_info_fragment_container, pie);

                ft.commit();
            }

        }
    }
}
