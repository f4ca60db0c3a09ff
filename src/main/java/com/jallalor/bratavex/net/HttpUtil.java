package com.jallalor.bratavex.net;

import android.content.Context;

import com.jallalor.moboeb.util.AppUtils;
import com.jallalor.moboeb.util.ServerBase;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Blocking form POSTs through the shared client that HttpClientFactory builds.
 */
public final class HttpUtil {
	private static HttpClient client;

	/**
	 * Builds the shared client once; post needs it.
	 */
	public static synchronized void init(Context context) {
		if (client == null) {
			client = HttpClientFactory.createHttpClient();
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkConnected(context);
	}

	/**
	 * Sends params form-encoded and returns the response body, or null when the request fails.
	 */
	public static String post(String url, Hashtable<String, String> params) {
		UrlParamBuilder builder = new UrlParamBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addParam(param.getKey(), param.getValue());
		}
		try {
			HttpPost request = new HttpPost(ServerBase.resolve(url));
			StringEntity entity = new StringEntity(builder.build(), "UTF-8");
			entity.setContentType("application/x-www-form-urlencoded");
			request.setEntity(entity);
			HttpResponse response = client.execute(request);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
