package com.jallalor.moboeb.ui.unit.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.ui.R;

import org.junit.Test;

public class OrderConfirmTest extends AppTest {

    private void signIn() {
        AccountManager accounts = new AccountManager();
        accounts.setListener(new LoadListener() {
            public void onEmpty() {}
            public void onLoadError(Object o) {}
            public void onLoadStart() {}
            public void onLoaded(Object o) {}
        });
        accounts.login(app, "13800000001", "123456");
        waitUntil("login", () -> UserInfoPrefs.getInstance(app).getUid() != 0);
    }

    @Test
    public void explore() {
        signIn();
        MainActivity main = launch();
        main.findViewById(R.id.cart).performClick();
        idle();
        main.findViewById(R.id.taobao_btn).performClick();
        settle();
        main.findViewById(R.id.check_total).performClick();
        OrderConfirmActivity confirm = next();
        settle();
        System.out.println(tree(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.check_out).performClick();
        settle();
        System.out.println(tree(confirm.getWindow().getDecorView()));
        System.out.println(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(d == null ? "no dialog" : tree(d.getWindow().getDecorView()));
        System.out.println(server.store().users.get(10001L).orders.get(0).order_id + " " + server.store().users.get(10001L).orders.get(0).order_status+ " " + server.store().users.get(10001L).cart.size());
    }
}
