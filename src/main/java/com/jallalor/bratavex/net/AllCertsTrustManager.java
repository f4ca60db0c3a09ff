/*
 * Validates client and server certificate chains by passing each one to the platform's default
 * X509 trust manager. A chain passes only if that manager accepts it. A CertificateException from
 * the lookup or from the check propagates to the TLS handshake.
 */
package com.jallalor.bratavex.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class AllCertsTrustManager implements X509TrustManager
{
	final HttpClientFactory mSelf;

	AllCertsTrustManager(HttpClientFactory paramHttpClientFactory){

		mSelf = paramHttpClientFactory;
	}

	public final void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException
	{
		// A new system trust manager is looked up on each call through
		// CertTrustManager.systemTrustManager.
		CertTrustManager.systemTrustManager().checkClientTrusted(paramArrayOfX509Certificate, paramString);
	}
	public final void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString) throws CertificateException
	{
		CertTrustManager.systemTrustManager().checkServerTrusted(paramArrayOfX509Certificate, paramString);
	}

	public final X509Certificate[] getAcceptedIssuers()
	{
		return null;
	}
}
