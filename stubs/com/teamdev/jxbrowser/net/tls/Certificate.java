/* Stand-in for JxBrowser's TLS certificate: the DER bytes of an X.509 certificate. */
package com.teamdev.jxbrowser.net.tls;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Optional;

public final class Certificate
{
  public Certificate(byte[] der) { this.der = der.clone(); }

  public Optional<X509Certificate> toX509Certificate()
  {
    try
    {
      return Optional.of((X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)));
    }
    catch (CertificateException e)
    {
      return Optional.empty();
    }
  }

  private final byte[] der;
}
