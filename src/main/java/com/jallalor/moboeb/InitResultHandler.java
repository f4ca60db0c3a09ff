/*
 * Listener for the startup configuration request created in AppSession.prepareStartup. When data
 * arrives, it copies the free-try, topic and region display settings, the del_tb_ad_js script, the
 * user-agent suffix, the black_apps list and the cart and order URLs into AppPreferences. The
 * start, empty and error callbacks do nothing, so values stored by an earlier successful load stay
 * in place.
 */
package com.jallalor.moboeb;

import android.content.Context;

import com.jallalor.moboeb.bean.InitBean;
import com.jallalor.moboeb.data.LoadListener;
import com.jallalor.moboeb.prefs.AppPreferences;

final class InitResultHandler implements LoadListener {

    final Context context;

    InitResultHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoaded(Object data) {
        // The loaded object must be an InitBean whose data and its free_try, topic and region
        // sections are set; otherwise the cast or a field access throws inside the callback.
        InitBean initBean = (InitBean) data;

        AppPreferences appPreferences = AppPreferences.getInstance(context);

        appPreferences.setFreeTryActionUrl(initBean.data.free_try.action_url);
        appPreferences.setFreeTryIcon(initBean.data.free_try.icon);
        appPreferences.setFreeTryTitle(initBean.data.free_try.title);
        appPreferences.setFreeTryTitleColor(initBean.data.free_try.title_color);

        appPreferences.setTopicActionUrl(initBean.data.topic.action_url);
        appPreferences.setTopicIcon(initBean.data.topic.icon);

        appPreferences.setRegionTitle(initBean.data.region.title);
        appPreferences.setRegionTitleColor(initBean.data.region.title_color);
        appPreferences.setRegionActionUrl(initBean.data.region.action_url);
        appPreferences.setRegionIcon(initBean.data.region.icon);

        appPreferences.setTopicTitle(initBean.data.topic.title);
        appPreferences.setTopicTitleColor(initBean.data.topic.title_color);

        appPreferences.setDelTbAdJs(initBean.data.del_tb_ad_js);

        appPreferences.setUserAgentSuffix(initBean.data.user_agent_suffix);

        // The black_apps list is stored through setBackSchemeList.
        appPreferences.setBackSchemeList(initBean.data.black_apps);

        appPreferences.setTaobaoCartUrl(initBean.data.taobao_cart_url);
        appPreferences.setTaobaoOrderUrl(initBean.data.taobao_order_url);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoadError(Object error) {

    }
}
