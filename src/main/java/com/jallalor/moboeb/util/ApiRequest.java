/*
 * Builds Volley GsonRequests and queues them on the app-wide MoboebVolley queue, passing each
 * ResponseListener through small adapter classes for success, error and cache callbacks. The
 * signed path maps a method code to its HTTP name, puts GET and DELETE parameters into the query
 * string, and attaches headers from AppSession and AppPreferences. One of these, app-sign, is
 * computed over the method, the URL path and the same timestamp sent as a header. requestGet and
 * requestPost send no headers and mark the request as non-RESTful. readCache instead loads a
 * stored response on a background thread and delivers it on the main thread.
 */
package com.jallalor.moboeb.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.etouch.ecalendar.common.libs.ApiParametersSign;

import com.android.volley.Request;
import com.android.volley.impl.GsonRequest;
import com.android.volley.impl.MoboebVolley;
import com.jallalor.moboeb.AppSession;
import com.jallalor.moboeb.bean.BaseBean;
import com.jallalor.moboeb.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public final class ApiRequest
{
  /**
   * Untagged form of requestWithTag, so cancelRequests cannot reach the request it returns.
   */
  public static <T> Request<T> request(Context context, int paramInt, String paramString, Hashtable<String, String> paramHashtable, Class<T> paramClass, ResponseListener<T> paramResponseListener)
  {
    return requestWithTag(null, paramInt, context, paramString, paramHashtable, paramClass, paramResponseListener);
  }

  /**
   * paramString1 is an optional tag and paramInt a method code (0 GET, 1 POST, 2 PUT, 3 DELETE,
   * matching Volley's Request.Method). A null table becomes an empty one, so buildQuery and
   * GsonRequest always get a map. Any other code throws RuntimeException after the URL is built.
   */
  public static <T> Request<T> requestWithTag(String paramString1, int paramInt, Context paramContext, String paramString2, Hashtable<String, String> paramHashtable, Class<T> paramClass, ResponseListener<T> paramResponseListener)
  {
    Context localContext = paramContext.getApplicationContext();
    if (paramHashtable == null)
      paramHashtable = new Hashtable<String, String>();
    // GET and DELETE carry their parameters in the query string
    if ((paramInt == 0) || (paramInt == 3))
    {
      if (paramString2.lastIndexOf("?") != -1 + paramString2.length())
        paramString2 = paramString2 + "?";
      paramString2 = paramString2 + buildQuery(paramHashtable);
    }
    String str;
    // The name chosen here is what buildHeaders signs, so it has to agree with the numeric code
    // given to GsonRequest.
    switch (paramInt)
    {
    default:
      throw new RuntimeException("Http Method Error! ");
    case 0:
      paramInt = 0;
      str = "GET";
      break;
    case 1:
      paramInt = 1;
      str = "POST";
      break;
    case 2:
      paramInt = 2;
      str = "PUT";
      break;
    case 3:
      paramInt = 3;
      str = "DELETE";
      break;
    }
    paramString2.startsWith("test://");
    // Each adapter checks for a null listener, so paramResponseListener may be null.
    GsonRequest localGsonRequest = new GsonRequest(paramInt, buildHeaders(localContext, str, paramString2), paramString2, paramClass, paramHashtable, new AlarmAdThread(paramResponseListener), new InitControllerThread(paramResponseListener), new SdkMarker(paramResponseListener));
    // The tag is set only when non-empty, the same rule cancelRequests applies.
    if (!TextUtils.isEmpty(paramString1))
      localGsonRequest.setTag(paramString1);
    localGsonRequest.setRESTFulRequest(true);
    MoboebVolley.getInstance(localContext).getRequestQueue().add(localGsonRequest);
    return localGsonRequest;
  }

  /**
   * Joins entries as key=value& with values URL-encoded as UTF-8 and keys left as they are; order
   * follows Hashtable enumeration, which is unspecified. {q=a b} gives "q=a+b&", and an empty
   * table gives "". The table must not be null.
   */
  private static String buildQuery(Hashtable<String, String> paramHashtable)
  {
    Enumeration localEnumeration = paramHashtable.keys();
    StringBuffer localStringBuffer = new StringBuffer();
    try
    {
      String str;
      while (localEnumeration.hasMoreElements())
      {
        str = (String)localEnumeration.nextElement();
        localStringBuffer.append(str + "=" + URLEncoder.encode((String)paramHashtable.get(str), "UTF-8") + "&");
      }
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      localUnsupportedEncodingException.printStackTrace();
    }
    return localStringBuffer.toString();
  }

  private static HashMap<String, String> buildHeaders(Context paramContext, String paramString1, String paramString2)
  {
    HashMap localHashMap = new HashMap();
    AppPreferences localAppPreferences = AppPreferences.getInstance(paramContext);
    AppSession localAppSession = AppSession.getInstance();
    // The one timestamp is sent as the "timestamp" header and passed to the signer, so both carry
    // the same value.
    long l = System.currentTimeMillis();
    localHashMap.put("app-key", localAppSession.getToken());
    localHashMap.put("ver-code", "" + AppUtils.getVersionCode(paramContext));
    localHashMap.put("ver-name", AppUtils.getVersionName(paramContext));
    localHashMap.put("locale", AppUtils.getDefaultLocale());
    localHashMap.put("lon", localAppPreferences.getLng());
    localHashMap.put("lat", localAppPreferences.getLat());
    localHashMap.put("channel", AppUtils.getChannel(paramContext));
    localHashMap.put("auth-token", localAppSession.getAccountName());
    localHashMap.put("uid", "" + localAppSession.getUserId());
    localHashMap.put("timestamp", String.valueOf(l));
    localHashMap.put("gt-cid", AppPreferences.getInstance(paramContext).getCid());
    String str1 = "";
    try
    {
      // Only the path is signed, not the host or query; if parsing throws, an empty path is
      // signed.
      str1 = Uri.parse(paramString2).getPath();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // signature over method, path and timestamp
    String str2 = ApiParametersSign.getApiSign(paramContext, paramString1, str1, l, paramContext.getPackageName());
    // A null signature is sent as an empty app-sign header rather than left out.
    if (str2 == null)
      str2 = "";
    localHashMap.put("app-sign", str2);
    return localHashMap;
  }

  /**
   * Returns at once; the callback later runs on the main thread with the cached bean, or with null
   * if reading or parsing throws.
   */
  public static <T extends BaseBean> void readCache(Context paramContext, Class<T> paramClass, String paramString, DataCallback<T> paramDataCallback)
  {
    ExitPageHandler localExitPageHandler = new ExitPageHandler(paramContext.getApplicationContext(), paramString, paramClass, paramDataCallback);
    localExitPageHandler.start();
  }

  /**
   * The query is appended with no '?', so paramString must already end where parameters may
   * follow, and the table must not be null. No headers or signature are sent.
   */
  public static <T> void requestGet(Context paramContext, String paramString, Hashtable<String, String> paramHashtable, Class<T> paramClass, ResponseListener<T> paramResponseListener)
  {
    Context localContext = paramContext.getApplicationContext();
    GsonRequest localGsonRequest = new GsonRequest(0, null, paramString + buildQuery(paramHashtable), paramClass, new SdkCallback(paramResponseListener), new SdkHook(paramResponseListener), new DexListFetcher(paramResponseListener));
    localGsonRequest.setRESTFulRequest(false);
    MoboebVolley.getInstance(localContext).getRequestQueue().add(localGsonRequest);
  }

  /**
   * Cancels every queued request carrying this tag; a null or empty tag does nothing.
   */
  public static void cancelRequests(String paramString, Context paramContext)
  {
    if (!TextUtils.isEmpty(paramString))
      MoboebVolley.getInstance(paramContext.getApplicationContext()).getRequestQueue().cancelAll(paramString);
  }

  /**
   * Parameters go to GsonRequest as a map instead of into the URL; no headers are attached.
   */
  public static <T> void requestPost(Context paramContext, String paramString, Hashtable<String, String> paramHashtable, Class<T> paramClass, ResponseListener<T> paramResponseListener)
  {
    Context localContext = paramContext.getApplicationContext();
    GsonRequest localGsonRequest = new GsonRequest(1, null, paramString, paramClass, paramHashtable, new DexConfig(paramResponseListener), new NetworkClient(paramResponseListener), new PeacockHandler(paramResponseListener));
    localGsonRequest.setRESTFulRequest(false);
    MoboebVolley.getInstance(localContext).getRequestQueue().add(localGsonRequest);
  }
}
