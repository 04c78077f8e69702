/* Stand-in for the host's certificate check result: hostname, expiry, chain, and an approved exemption. */
package com.tridium.crypto.core.cert;

import java.security.cert.X509Certificate;

public final class CertValidationResult
{
  public CertValidationResult(X509Certificate[] chain, String hostKey, boolean hostnameVerified, boolean expired, boolean validChain, boolean approved)
  {
    this.chain = chain; this.hostKey = hostKey; this.hostnameVerified = hostnameVerified; this.expired = expired; this.validChain = validChain; this.approved = approved;
  }

  public X509Certificate[] getChain() { return chain; }
  public String getHostKey() { return hostKey; }
  public boolean isHostnameVerified() { return hostnameVerified; }
  public boolean isCertExpired() { return expired; }
  public boolean isValidCertChain() { return validChain; }
  public boolean isApproved() { return approved; }

  private final X509Certificate[] chain;
  private final String hostKey;
  private final boolean hostnameVerified, expired, validChain, approved;
}
