package com.jallalor.bratavex.unit.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jallalor.bratavex.account.AccountManager;
import com.jallalor.bratavex.net.LoginTokenManager;
import com.jallalor.bratavex.unit.social.ShareState;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Gets a token for "oauthType" (1 Sina, 2 QQ, 3 WeChat) and signs in with it. With "isFromShare"
 * the token is only wanted for a Weibo share, so the activity just closes.
 */
public class OauthManagerActivity extends Activity {
    Context context;
    Handler handler = new OauthHandler(this);

    private int oauthType;
    private boolean isFromShare;
    private LoginTokenManager tokenManager;
    /**
     * WeChat answers in WXEntryActivity, on top of this one; it is back once this one resumes
     * after a pause.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        oauthType = getIntent().getIntExtra("oauthType", 1);
        isFromShare = getIntent().getBooleanExtra("isFromShare", false);
        tokenManager = new LoginTokenManager(this);
        if (oauthType == 1) {
            tokenManager.startSinaLogin("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                    "http://redirect.example/oauth/sina_callback", new OauthRetryListener(this));
        } else if (oauthType == 2) {
            tokenManager.startQQLogin(new OauthRetryListener(this));
        } else {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            if (!wxApi.sendReq(req)) {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (oauthType == 3 && paused) {
            if (tokenManager.isLoggedIn(LoginTokenManager.wxKey)) {
                submitAuthResult();
            } else {
                finish();
            }
        }
    }

    /**
     * The Sina and QQ token screens report success through the OauthCallback before they close,
     * so any other result means the user backed out. A waiting share hears of it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (isFromShare) {
                ShareState state = new ShareState();
                state.enabled = false;
                EventBus.getDefault().post(state);
            }
            finish();
        }
    }

    void submitAuthResult() {
        if (isFromShare) {
            finish();
            return;
        }
        AccountManager accountManager = new AccountManager();
        accountManager.setListener(new OauthResultListener(this));
        accountManager.loginThirdParty(context, oauthType);
    }
}
