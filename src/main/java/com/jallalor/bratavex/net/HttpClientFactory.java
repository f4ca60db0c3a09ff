/*
 * Builds an Apache HttpClient that speaks HTTP/1.1 with a UTF-8 content charset over a thread-safe
 * connection manager. Plain http uses the default plain socket factory on port 80. https on port
 * 443 uses this class, whose TLS sockets come from its own SSLContext. Certificate checks in that
 * context go through AllCertsTrustManager, and host names are checked by the browser-compatible
 * verifier set in createHttpClient.
 */
package com.jallalor.bratavex.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public final class HttpClientFactory extends SSLSocketFactory {
    /**
     * The context is created in a field initializer, so it exists before the constructor body
     * initializes it. getInstance can throw NoSuchAlgorithmException, which the constructor
     * declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

	private HttpClientFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keyStore);
		sslContext.init(null, new TrustManager[] { new AllCertsTrustManager(this) }, null);
	}
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	public final Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,autoClose);
		// The host is checked against the certificate of the layered socket. A mismatch throws an
		// SSLException, and the socket is not returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

   public static HttpClient createHttpClient(){
	  DefaultHttpClient client;
   	try
	{
		KeyStore truststore = KeyStore.getInstance(KeyStore.getDefaultType());
		// A null stream and password give an empty key store, which is handed to the superclass
		// constructor.
		truststore.load(null, null);
		SSLSocketFactory sf = new HttpClientFactory(truststore);
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", sf, 443));
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
		client= new DefaultHttpClient(ccm, params);
	}
	catch (Exception e)
	{
		// Any failure while building the TLS setup falls back to a default client, which does not
		// use sslContext.
		client=new DefaultHttpClient();
	}
	  return client;
   }
}
