// Stand-in for the Tencent QQ Connect SDK's callback activity (com.tencent.tauth.AuthActivity, declared in the manifest); it has no QQ app to hear from, so it closes at once.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
