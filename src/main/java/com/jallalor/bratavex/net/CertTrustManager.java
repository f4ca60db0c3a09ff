/*
 * Supplies the platform default X509 trust manager through a static lookup, and as an instance
 * forwards client and server chain checks to it. TrustAllSocketFactory builds one instance for its
 * TLS context, and AllCertsTrustManager reuses the static lookup.
 */
package com.jallalor.bratavex.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class  CertTrustManager implements X509TrustManager
{
  final TrustAllSocketFactory factory;
  final HttpFallbackClient owner;

  CertTrustManager(TrustAllSocketFactory f,HttpFallbackClient home)
  {
     factory=f;
     owner=home;
  }

  // Certificates are checked against the platform's default trust store.
  static X509TrustManager systemTrustManager() throws CertificateException
  {
     try {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust anchors rather than
        // an empty store.
        tmf.init((KeyStore) null);
        // The first X509 manager in the factory's list is returned. If there is none, the loop
        // ends and the exception below is thrown.
        for (TrustManager tm : tmf.getTrustManagers()) {
           if (tm instanceof X509TrustManager)
              return (X509TrustManager) tm;
        }
     } catch (GeneralSecurityException e) {
        // Setup failures such as an unknown algorithm are wrapped, so callers handle only
        // CertificateException.
        throw new CertificateException(e);
     }
     throw new CertificateException("No system X509TrustManager available");
  }

  @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
   {
	 systemTrustManager().checkClientTrusted(chain, authType);
   }
  @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
   {
	 systemTrustManager().checkServerTrusted(chain, authType);
   }
  
  @Override
  public final X509Certificate[] getAcceptedIssuers() 
  {
	 return null;
  }
  
}
