/*
 * Tests ApiRequest and its callers against StandInServer. A signed GET must carry the query and
 * the full header set, and it must call onCache off the main thread and then onResponse on it. A
 * 1004 status from the cart must post an EnabledFlag on EventBus. The region list loaded from the
 * network must be read back from the cache without a second request.
 */
package com.jallalor.moboeb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.etouch.ecalendar.common.libs.ApiParametersSign;

import com.android.volley.VolleyError;
import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.prefs.UserInfoPrefs;
import com.jallalor.moboeb.bean.ProductListBean;
import com.jallalor.moboeb.bean.RegionInfo;
import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.data.CartLoader;
import com.jallalor.moboeb.data.LaunchReporter;
import com.jallalor.moboeb.event.EnabledFlag;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ApiRequestTest extends AppTest {

    /** Records each callback of a reply, with whether it ran on the main thread. */
    static class Recorder extends ResponseListener<ProductListBean> {
        final List<String> calls = new CopyOnWriteArrayList<>();
        ProductListBean bean;

        @Override
        public void onError(VolleyError error) {
            calls.add("error " + error);
        }

        @Override
        public void onCache(ProductListBean response) {
            calls.add("cache main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onResponse(ProductListBean response) {
            // Keeps the base class's handling of the response before recording it.
            super.onResponse(response);
            bean = response;
            calls.add("response main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    /**
     * EventBus finds onEvent handlers by name through reflection, so the class and the method must
     * be public.
     */
    public static class FlagCatcher {
        final List<EnabledFlag> flags = new CopyOnWriteArrayList<>();

        public void onEvent(EnabledFlag flag) {
            flags.add(flag);
        }
    }

    @Test
    public void signedGetCarriesTheHeaderSetAndQueryAndAnswersOnCacheThenOnResponse() {
        login();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("keyword", "坚果礼盒");
        params.put("page", "1");
        params.put("uid", "10001");
        Recorder listener = new Recorder();
        // The url ends in "?" and the hashtable entries become its query.
        ApiRequest.requestWithTag("search", 0, app, "http://product.shop.example/product/api/search/s?", params, ProductListBean.class, listener);
        // Exactly two callbacks are expected, the cache answer and then the network answer.
        waitUntil("reply", () -> listener.calls.size() == 2);

        assertEquals(Arrays.asList("cache main=false", "response main=true"), listener.calls);
        assertEquals("每日坚果礼盒", listener.bean.data.get(0).name);
        StandInServer.Req req = StandInServer.lastRequest("/product/api/search/s");
        assertEquals("GET", req.method);
        assertEquals("坚果礼盒", req.p("keyword"));
        assertEquals("1", req.p("page"));
        assertEquals("YOUR_APP_ID", req.h.getFirst("app-key"));
        assertEquals("10001", req.h.getFirst("uid"));
        // login() left a token in UserInfoPrefs, and that token must be sent as auth-token.
        assertEquals(UserInfoPrefs.getInstance(app).getAuthToken(), req.h.getFirst("auth-token"));
        assertEquals(AppUtils.getChannel(app), req.h.getFirst("channel"));
        assertEquals(AppUtils.getVersionName(app), req.h.getFirst("ver-name"));
        assertEquals("" + AppUtils.getVersionCode(app), req.h.getFirst("ver-code"));
        assertEquals(AppUtils.getDefaultLocale(), req.h.getFirst("locale"));
        // signed over method, path without query, and the timestamp header
        long timestamp = Long.parseLong(req.h.getFirst("timestamp"));
        assertEquals(ApiParametersSign.getApiSign(app, "GET", "/product/api/search/s", timestamp, app.getPackageName()),
                req.h.getFirst("app-sign"));
    }

    @Test
    public void status1004PostsEnabledFlag() {
        FlagCatcher catcher = new FlagCatcher();
        // The catcher must be registered before the cart load, or a 1004 posted earlier would be
        // missed.
        EventBus.getDefault().register(catcher);
        // signed out: the cart of uid 0 answers "login expired"
        new CartLoader(app, "cart").refreshCart(false);
        waitUntil("1004", () -> !catcher.flags.isEmpty());
        assertTrue(catcher.flags.get(0).enabled);
    }

    @Test
    public void regionListCachedFromTheNetworkIsReadBackThroughReadCache() {
        // A one-slot array lets the anonymous listener store its result, because a local that a
        // lambda or an inner class uses must be effectively final.
        RegionInfo[] loaded = new RegionInfo[1];
        AddressListListener listener = new AddressListListener() {
            public void onError(Object obj) {}
            public void onLoadStart() {}
            public void onLoaded(Object obj) { loaded[0] = (RegionInfo) obj; }
            public void onRefreshError(Object obj) {}
            public void onRefreshStart() {}
            public void onUnauthorized() {}
        };
        // nothing cached yet: the cache read falls back to the network, whose reply is cached
        LaunchReporter reporter = new LaunchReporter();
        reporter.setListener(listener);
        reporter.loadCache(app);
        waitUntil("regions from the network", () -> loaded[0] != null);
        // The request is kept so that the second load can be shown to have sent nothing new.
        StandInServer.Req fetched = StandInServer.lastRequest("/ark_trade/api/region");
        assertNotNull(fetched);
        // The province count of the network answer, which the cached answer must match.
        int provinces = loaded[0].data.size();

        // Cleared so the next wait only passes on a new delivery.
        loaded[0] = null;
        // A fresh reporter, so the second answer cannot come from the first instance.
        reporter = new LaunchReporter();
        reporter.setListener(listener);
        reporter.loadCache(app);
        waitUntil("regions from the cache", () -> loaded[0] != null);
        assertEquals(provinces, loaded[0].data.size());
        // The last region request is still the same object, so the second answer came from the
        // cache.
        assertSame(fetched, StandInServer.lastRequest("/ark_trade/api/region"));
    }
}
