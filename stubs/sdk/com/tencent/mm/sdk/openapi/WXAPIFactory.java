// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): sign-in and shares succeed, payments always answer "not paid" (errCode -2).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

public final class WXAPIFactory {
    /** What the WeChat app was last handed (tests read it). */
    public static volatile BaseReq lastReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * Ignores appId and checkSignature, which the SDK uses for registration and signature checks.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    /**
     * Answers each request the way the WeChat app does: it starts the app's
     * &lt;package&gt;.wxapi.WXEntryActivity (WXPayEntryActivity for payments) with an intent
     * that handleIntent turns back into the response.
     */
    private static final class StandInApi implements IWXAPI {
        private static final String TYPE = "wx_type";
        private static final String ERR_CODE = "wx_errcode";
        private static final String TRANSACTION = "wx_transaction";
        private static final String CODE = "wx_code";

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true; the SDK reports whether WeChat is really installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Starts this app's own entry activity rather than WeChat, so no WeChat screen ever
            // shows.
            lastReq = req;
            Intent intent = new Intent();
            String entry = ".wxapi.WXEntryActivity";
            int errCode = 0;
            if (req instanceof SendAuth.Req) {
                intent.putExtra(CODE, UUID.randomUUID().toString().replace("-", ""));
            } else if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                errCode = -2;
            } else if (!(req instanceof SendMessageToWX.Req)) {
                return false;
            }
            intent.putExtra(TYPE, req.getType());
            intent.putExtra(ERR_CODE, errCode);
            intent.putExtra(TRANSACTION, req.transaction);
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Reads only sendReq's extras and never calls onReq, unlike the SDK.
            if (intent == null || !intent.hasExtra(TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(TYPE, 0);
            BaseResp resp;
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                resp = auth;
            } else {
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, 0);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}
