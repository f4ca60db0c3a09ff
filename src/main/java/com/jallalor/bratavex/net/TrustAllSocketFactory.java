/*
 * Apache SSLSocketFactory whose sockets come from a TLS context checked by CertTrustManager, so
 * chains are validated against the platform default trust store. The superclass's hostname
 * verifier then runs on each layered socket, and a mismatch throws before the socket is returned.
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

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory
{
  final HttpFallbackClient owner;
  SSLContext sslContext=SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(HttpFallbackClient client, KeyStore truststore)
			throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		owner=client;
		CertTrustManager tm = new CertTrustManager(this, owner);
		// The null key manager array means no client certificate is offered. The null SecureRandom
		// selects the default randomness source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}
	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
	@Override
	public final Socket createSocket(Socket socket, String host, int port,boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
