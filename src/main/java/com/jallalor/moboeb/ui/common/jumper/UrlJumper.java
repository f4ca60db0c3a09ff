/*
 * Routes links to screens. A link that starts with one of the UrlPrefixes host prefixes is split
 * into an action, its first path segment, and its query parameters. The action then fires a
 * UiManager event, hands a url parameter to another app, or starts an activity from RouteTable
 * with the query copied into extras. Any other link, or an action that cannot be served, goes to
 * openWebDetail unless the caller passed tryBetter.
 */
package com.jallalor.moboeb.ui.common.jumper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.moboeb.ui.CartConstants;
import com.jallalor.moboeb.ui.UiManager;
import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * Handles links of the app scheme and http(s) links to the app host. Known
 * paths open app screens, other links open a web page.
 *
 */
public final class UrlJumper {

	/**
	 * Url format:
	 *
	 * /xxx/xxx/xxx?key1=value1&key2=val2&....&key3=val3
	 *
	 */

	private static Set<String> parseQueryKeys(Uri uri) {
		// Collects the distinct query parameter names, decoded, in the order they first appear; a
		// parameter without '=' counts as a whole name, so a=1&b&a=2 gives a and b. An empty query
		// string yields one empty name, and the returned set cannot be modified.
		String query = uri.getEncodedQuery();
        Set<String> result;
        if (query == null) {
            result = Collections.emptySet();
        } else {
            Set<String> names = new LinkedHashSet<String>();
            int start = 0;
            do {
                int next = query.indexOf('&', start);
                int end = (next == -1) ? query.length() : next;
                int separator = query.indexOf('=', start);
                // An '=' beyond this parameter's end belongs to a later parameter, so the name
                // runs to the '&' instead.
                if (separator > end || separator == -1) {
                    separator = end;
                }
                String name = query.substring(start, separator);
                names.add(Uri.decode(name));
                // Move start past the current parameter.
                start = end + 1;
            } while (start < query.length());
            result = Collections.unmodifiableSet(names);
        }
		return result;
	}

	/**
	 * Matches the prefix only at a host boundary: the next character must be '/', '?', '#' or the
	 * end of the url, so a longer host name that merely begins with the same text is rejected.
	 */
	private static boolean hasHostPrefix(String url, String prefix) {
		if (!url.startsWith(prefix)) {
			return false;
		}
		if (url.length() == prefix.length()) {
			return true;
		}
		char c = url.charAt(prefix.length());
		return c == '/' || c == '?' || c == '#';
	}

	private static void openWebDetail(Context context, Uri uri) {
        String urlStr = uri.toString();
        // App-scheme links are rewritten to http before being shown as a web page; https and other
        // links pass unchanged.
        if (urlStr.startsWith(UrlPrefixes.bratavexScheme)) {
            urlStr = urlStr.replaceFirst(UrlPrefixes.bratavexScheme, "http://");
        }
        Intent intent = new Intent(context, WebDetailActivity.class);
        // NEW_TASK is needed because context may be an application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", urlStr);
        context.startActivity(intent);
	}

	/**
	 *
	 * @param tryBetter if true, links not handled here are not opened as a web page
	 * @return Returns true if the link was handled by the app, false otherwise. Note that this
	 * method may return false if the argument url is a legal url matching a
	 * web page. You may either ignore it and view the web page or handle it
	 * as an error and ignore.
	 */
	public static boolean jump(Context context, String urlStr, boolean tryBetter) {
        boolean shouldOverrideUrlLoading = false;
        // A null or empty url is neither handled nor opened, and the method returns false.
        if (!TextUtils.isEmpty(urlStr)) {
        	Uri uri;
    		try {
    			uri = Uri.parse(urlStr);
    			// A url that fails to parse returns false without falling back to the web page.
    			if (uri == null) {
    			    return false;
    			}
    		} catch (Exception e) {
    			return false;
    		}
        	// Only links on the app host, whether over http, https or the app scheme, are routed;
        	// any other link goes to the web detail screen below.
        	if (hasHostPrefix(urlStr, UrlPrefixes.httpPrefix)
        			|| hasHostPrefix(urlStr, UrlPrefixes.httpsPrefix)
        			|| hasHostPrefix(urlStr, UrlPrefixes.bratavexHostPrefix)) {
	    		List<String> segments = uri.getPathSegments();
	    		if (segments != null && segments.size() > 0) {
	    			// The first path segment names the action; for example, a link to
	    			// /ProductDetail?id=42 gives the action ProductDetail.
	    			String action = segments.get(0);
	    			if (TextUtils.isEmpty(action)) {
	    			    if (!tryBetter) {
	    			        openWebDetail(context, uri);
	    			    }
	    			    shouldOverrideUrlLoading = false;
	    			} else if (action.equals("web_system")) {//外部页面
		    			try {
		    				List<String> list = uri.getQueryParameters("url");
		    				if (list != null && list.size() > 0) {
		    					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(0)));
		    					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    					context.startActivity(intent);
		    				}
		    			} catch (Exception e) {}
		    			shouldOverrideUrlLoading = true;
		    		} else if (action.equals("Login")) {//登录
		    			UiManager.getInstance().dispatchEvent(
                                CartConstants.LOGIN);
		    			shouldOverrideUrlLoading = true;
		    		} else if (action.equals("PersonalInfo")) {//个人信息
		    			UiManager.getInstance().dispatchEvent(
                                CartConstants.PERSONAL_INFO);
		    			shouldOverrideUrlLoading = true;
		    		} else if (action.equals("Home")) {
		    			// Home, PickFood, Cart and Me switch the main screen to tabs 0, 1, 2 and 3
		    			// respectively.
		    			UiManager.getInstance().dispatchEventWithData(CartConstants.MAIN_TAB,
		    					0);
		    			shouldOverrideUrlLoading = true;
                    } else if (action.equals("PickFood")) {
                        UiManager.getInstance().dispatchEventWithData(CartConstants.MAIN_TAB,
                                1);
                        shouldOverrideUrlLoading = true;
                    } else if (action.equals("Cart")) {
		    			UiManager.getInstance().dispatchEventWithData(CartConstants.MAIN_TAB,
		    					2);
		    			shouldOverrideUrlLoading = true;
		    		} else if (action.equals("Me")) {
		    			UiManager.getInstance().dispatchEventWithData(CartConstants.MAIN_TAB,
		    					3);
		    			shouldOverrideUrlLoading = true;
		    		} else {
		                Class<? extends Activity> activityClass = RouteTable.getRouteClass(action);
		                if (activityClass == null) {
		                    if (!tryBetter) {
                                openWebDetail(context, uri);
		                    }
		                    shouldOverrideUrlLoading = false;
		                } else {
		                    Intent intent = new Intent(context, activityClass);
		                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    // Each distinct query key becomes a string extra holding its first
		                    // value, so ProductDetail?id=42&id=7 gives action_url with the full
		                    // link and id=42. A query key named action_url would overwrite the
		                    // full link, because query keys are put after it.
		                    Set<String> queryKeys = parseQueryKeys(uri);
		                    Bundle bundle = new Bundle();
		                    bundle.putString("action_url", urlStr);
                            if (queryKeys != null && queryKeys.size() > 0) {
                                for (String key : queryKeys) {
                                    String value = uri.getQueryParameter(key);
                                    if (value != null) {
                                        bundle.putString(key, value);
                                    }
                                }
                            }
                            intent.putExtras(bundle);
                            // If the activity cannot be started, for example because it is not
                            // declared, the link falls back to the web page and counts as
                            // unhandled.
                            try {
                                context.startActivity(intent);
                                shouldOverrideUrlLoading = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (!tryBetter) {
                                    openWebDetail(context, uri);
                                }
                                shouldOverrideUrlLoading = false;
                            }
		                }
		            }
	    		} else {
	    		    // A link with no path, such as the bare host, is not an action and goes to the
	    		    // web page.
	    		    if (!tryBetter) {
                        openWebDetail(context, uri);
	    		    }
	    		    shouldOverrideUrlLoading = false;
	    		}
        	} else {
        	    if (!tryBetter) {
        	        openWebDetail(context, uri);
        	    }
        	    shouldOverrideUrlLoading = false;
        	}
        }
        return shouldOverrideUrlLoading;
	}

}
