/*
 * Stores the app's device ids, location, start-up configuration values, default address and
 * message clear time in one private SharedPreferences file, reached through one lazily created
 * shared instance. Every setter writes through the same editor and saves at once with
 * commitChanges, so there is no separate save step. Getters read straight from the file and fall
 * back to an empty string, an empty array, null or 0 when a key is missing. Lists and addresses
 * are kept as JSON text, written and read back with Gson or the address bean's own conversion.
 */
package com.jallalor.moboeb.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.moboeb.bean.AddressBean;

/**
 * Device ids, location, the start-up configuration, the default address and the message clear
 * time, kept in one preferences file.
 */
public final class AppPreferences {

    /**
     * Name of the preferences file; it is an instance field, so it is set before the constructor
     * body reads it.
     */
    private String prefsName = "MoboDeals_preference";

    private static AppPreferences instance;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Creates the instance on the first call and returns that same one afterwards, so later
     * callers' contexts are ignored. The application context is kept instead of the given one, so
     * the long-lived instance doesn't hold on to an Activity.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // One editor is created here and reused for every write, so pending edits from any setter
        // are saved by the next commitChanges.
        editor = prefs.edit();
    }

    @SuppressWarnings("deprecation")
    private void commitChanges() {
        // apply saves to disk in the background and returns at once, but it exists only from
        // Gingerbread on, so older versions fall back to the blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    private void putString(String key, String value) {
        editor.putString(key, value);
        commitChanges();
    }

    public final String getDevice() {
        return prefs.getString("device", "");
    }

    public final void setDevice(String device) {
        putString("device", device);
    }

    public final String getDevId() {
        return prefs.getString("dev_id", "");
    }

    public final void setDevId(String devId) {
        putString("dev_id", devId);
    }

    /**
     * The push client id, sent as the "gt-cid" header.
     */
    public final String getCid() {
        return prefs.getString("cid", "");
    }

    public final void setCid(String cid) {
        putString("cid", cid);
    }

    public final String getLat() {
        return prefs.getString("lat", "");
    }

    public final String getLng() {
        return prefs.getString("lng", "");
    }

    public final void setLatLng(String lat, String lng) {
        // Both values are put before a single save, so latitude and longitude are written
        // together.
        editor.putString("lat", lat);
        editor.putString("lng", lng);
        commitChanges();
    }

    public final void setFreeTryActionUrl(String value) {
        putString("free_try_action_url", value);
    }

    public final void setFreeTryIcon(String value) {
        putString("free_try_icon", value);
    }

    public final void setFreeTryTitle(String value) {
        putString("free_try_title", value);
    }

    public final void setFreeTryTitleColor(String value) {
        putString("free_try_title_color", value);
    }

    public final void setTopicActionUrl(String value) {
        putString("topic_action_url", value);
    }

    public final void setTopicIcon(String value) {
        putString("topic_icon", value);
    }

    public final void setTopicTitle(String value) {
        putString("topic_title", value);
    }

    public final void setTopicTitleColor(String value) {
        putString("topic_title_color", value);
    }

    public final void setRegionActionUrl(String value) {
        putString("region_action_url", value);
    }

    public final void setRegionIcon(String value) {
        putString("region_icon", value);
    }

    public final void setRegionTitle(String value) {
        putString("region_title", value);
    }

    public final void setRegionTitleColor(String value) {
        putString("region_title_color", value);
    }

    /**
     * Script the web views run to strip the shop pages' ads.
     */
    public final String getDelTbAdJs() {
        return prefs.getString("del_tb_ad_js", "");
    }

    public final void setDelTbAdJs(String js) {
        putString("del_tb_ad_js", js);
    }

    public final String getUserAgentSuffix() {
        return prefs.getString("user_agent_suffix", "");
    }

    public final void setUserAgentSuffix(String suffix) {
        putString("user_agent_suffix", suffix);
    }

    /**
     * The app schemes the web views must not open (the init config's black_apps); empty if none.
     */
    public final String[] getBackSchemeList() {
        String json = prefs.getString("black_apps", "");
        // A missing or empty value gives null here without calling Gson, and Gson also returns
        // null for the JSON text null. Both cases become an empty array, so callers never get
        // null: a stored ["a","b"] gives two schemes, and nothing stored gives none.
        String[] list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, String[].class);
        return list != null ? list : new String[0];
    }

    public final void setBackSchemeList(String[] schemes) {
        // A null array is stored as an empty string, which the getter reads back as an empty
        // array.
        putString("black_apps", schemes != null ? new Gson().toJson(schemes) : "");
    }

    public final String getTaobaoCartUrl() {
        return prefs.getString("taobao_cart_url", "");
    }

    public final void setTaobaoCartUrl(String url) {
        putString("taobao_cart_url", url);
    }

    public final String getTaobaoOrderUrl() {
        return prefs.getString("taobao_order_url", "");
    }

    public final void setTaobaoOrderUrl(String url) {
        putString("taobao_order_url", url);
    }

    /**
     * The address orders are sent to, or null when none is stored.
     */
    public final AddressBean getDefaultAddress() {
        String json = prefs.getString("default_address", "");
        // The empty text that setDefaultAddress(null) stores reads back as null.
        return TextUtils.isEmpty(json) ? null : AddressBean.gsonToBean(json, AddressBean.class);
    }

    /**
     * Stores the address, or forgets it for null.
     */
    public final void setDefaultAddress(AddressBean address) {
        putString("default_address", address != null ? address.beanToGson() : "");
    }

    public final long getMessageClearTime() {
        // Returns 0 when no clear time has been stored.
        return prefs.getLong("message_clear_time", 0);
    }

    public final void setMessageClearTime(long time) {
        editor.putLong("message_clear_time", time);
        commitChanges();
    }
}
