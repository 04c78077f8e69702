/*
 * Stand-in for the host's hostname verifier: the host must be one of the certificate's DNS or IP
 * subject alternative names (or, with none, its common name), '*.' matching one label; else an
 * approved exemption for host:port with this certificate lets it pass.
 */
package com.tridium.crypto.core.cert;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tridium.crypto.core.io.ICoreExemptionStore;

public final class TridiumHostnameVerifier
{
  public TridiumHostnameVerifier(ICoreExemptionStore exemptions) { this.exemptions = exemptions; }

  public boolean verify(String host, X509Certificate[] chain, int port)
  {
    if (matches(host, chain[0])) return true;
    NHostExemption e = exemptions.getExemption(host + ":" + port);
    return e != null && e.isApproved() && e.getCertificate().equals(NX509Certificate.make(chain[0]));
  }

  static boolean matches(String host, X509Certificate cert)
  {
    List<String> names = new ArrayList<>();
    try
    {
      Collection<List<?>> alt = cert.getSubjectAlternativeNames();
      if (alt != null) for (List<?> n : alt) if ((Integer)n.get(0) == 2 || (Integer)n.get(0) == 7) names.add(n.get(1).toString());
    }
    catch (Exception ignore)
    {
    }
    if (names.isEmpty())
    {
      Matcher m = Pattern.compile("CN=([^,]+)").matcher(cert.getSubjectX500Principal().getName());
      if (m.find()) names.add(m.group(1));
    }
    for (String n : names)
    {
      if (n.equalsIgnoreCase(host)) return true;
      if (n.startsWith("*.") && host.indexOf('.') > 0 && host.substring(host.indexOf('.')).equalsIgnoreCase(n.substring(1))) return true;
    }
    return false;
  }

  private final ICoreExemptionStore exemptions;
}
