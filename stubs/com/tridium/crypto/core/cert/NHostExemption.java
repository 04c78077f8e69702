/* Stand-in for the host's certificate exemption: a host:port, the certificate it showed and whether the user approved it. */
package com.tridium.crypto.core.cert;

public final class NHostExemption
{
  public static NHostExemption make(NX509Certificate cert, String host, boolean approved) { return new NHostExemption(cert, host, approved); }
  private NHostExemption(NX509Certificate cert, String host, boolean approved) { this.cert = cert; this.host = host; this.approved = approved; }
  public NX509Certificate getCertificate() { return cert; }
  public String getHost() { return host; }
  public boolean isApproved() { return approved; }

  private final NX509Certificate cert;
  private final String host;
  private final boolean approved;
}
