/* Stand-in for the host's certificate wrapper: an X.509 certificate, equal by its encoding. */
package com.tridium.crypto.core.cert;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public final class NX509Certificate
{
  public static NX509Certificate make(X509Certificate cert) { return new NX509Certificate(cert); }
  private NX509Certificate(X509Certificate cert) { this.cert = cert; }

  public boolean equals(Object o)
  {
    try { return o instanceof NX509Certificate && Arrays.equals(cert.getEncoded(), ((NX509Certificate)o).cert.getEncoded()); }
    catch (CertificateEncodingException e) { return false; }
  }

  public int hashCode() { return cert.getSerialNumber().hashCode(); }

  private final X509Certificate cert;
}
