package com.jallalor.bratavex.net;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

/**
 * Holds an Apache client whose https scheme uses TrustAllSocketFactory, so server certificates are
 * checked by CertTrustManager.
 */
public final class HttpFallbackClient {
	private HttpClient client;

	/**
	 * Built on first use. If the socket factory cannot be set up, a default client is used.
	 */
	public final synchronized HttpClient getClient() {
		if (client == null) {
			try {
				KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());
				truststore.load(null, null);
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				registry.register(new Scheme("https", new TrustAllSocketFactory(this, truststore), 443));
				HttpParams params = new BasicHttpParams();
				client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
			} catch (Exception e) {
				client = new DefaultHttpClient();
			}
		}
		return client;
	}
}
