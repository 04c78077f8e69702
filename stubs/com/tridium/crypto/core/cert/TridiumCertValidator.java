/*
 * Stand-in for the host's certificate validator: checks the chain against the user and system
 * trust stores, the leaf's validity dates and its names, and looks up an approved exemption for
 * the host key with the same certificate.
 */
package com.tridium.crypto.core.cert;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.ICoreTrustStore;

public final class TridiumCertValidator
{
  public static CertValidationResult validateCertificate(CoreCryptoManager mgr, X509Certificate[] chain, String hostName, String hostKey)
  {
    boolean expired = false;
    try { chain[0].checkValidity(); }
    catch (Exception e) { expired = true; }
    boolean validChain = trusted(mgr.getUserTrustStore(), chain) || trusted(mgr.getSystemTrustStore(), chain);
    NHostExemption e = mgr.getExemptionStore().getExemption(hostKey);
    boolean approved = e != null && e.isApproved() && e.getCertificate().equals(NX509Certificate.make(chain[0]));
    return new CertValidationResult(chain, hostKey, TridiumHostnameVerifier.matches(hostName, chain[0]), expired, validChain, approved);
  }

  private static boolean trusted(ICoreTrustStore store, X509Certificate[] chain)
  {
    try
    {
      KeyStore ks = store.getKeyStore();
      if (ks.size() == 0) return false;
      TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
      tmf.init(ks);
      for (TrustManager tm : tmf.getTrustManagers())
      {
        if (tm instanceof X509TrustManager)
        {
          ((X509TrustManager)tm).checkServerTrusted(chain, "UNKNOWN");
          return true;
        }
      }
    }
    catch (Exception ignore)
    {
    }
    return false;
  }
}
