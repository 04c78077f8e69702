/*
 * Stand-in for the host's registry of jar signatures: verifies a jar's signatures with the JDK.
 * Unsigned (or partly signed) is UNSIGNED; a signer whose certificate signs itself is
 * SIGNER_SELF_SIGNED; a signed timestamp whose certificate signs itself is TIMESTAMP_SELF_SIGNED;
 * a chain that validates to the JDK's trusted roots is OK; anything else, or a jar whose contents
 * do not match its signature, is CERT_PATH_VALIDATION_FAILURE.
 */
package com.tridium.crypto.core.cert;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.KeyStore;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.tridium.install.ModuleSignatureStatusEnum;

public class JarSignatureRegistry
{
  public ModuleSignatureStatusEnum getStatus(File file)
  {
    try (JarFile jar = new JarFile(file, true))
    {
      CodeSigner signer = null;
      byte[] buf = new byte[8192];
      for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); )
      {
        JarEntry entry = e.nextElement();
        if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
        try (InputStream in = jar.getInputStream(entry)) { while (in.read(buf) >= 0) { } }
        CodeSigner[] signers = entry.getCodeSigners();
        if (signers == null) return ModuleSignatureStatusEnum.UNSIGNED;
        signer = signers[0];
      }
      if (signer == null) return ModuleSignatureStatusEnum.UNSIGNED;
      if (selfSigned(signer.getSignerCertPath())) return ModuleSignatureStatusEnum.SIGNER_SELF_SIGNED;
      if (signer.getTimestamp() != null && selfSigned(signer.getTimestamp().getSignerCertPath())) return ModuleSignatureStatusEnum.TIMESTAMP_SELF_SIGNED;
      PKIXParameters params = new PKIXParameters(trustAnchors());
      params.setRevocationEnabled(false);
      CertPathValidator.getInstance("PKIX").validate(signer.getSignerCertPath(), params);
      return ModuleSignatureStatusEnum.OK;
    }
    catch (IOException e)
    {
      throw new java.io.UncheckedIOException(e);
    }
    catch (Exception e)
    {
      return ModuleSignatureStatusEnum.CERT_PATH_VALIDATION_FAILURE;
    }
  }

  private static boolean selfSigned(CertPath path)
  {
    if (path.getCertificates().size() != 1) return false;
    X509Certificate c = (X509Certificate)path.getCertificates().get(0);
    if (!c.getSubjectX500Principal().equals(c.getIssuerX500Principal())) return false;
    try
    {
      c.verify(c.getPublicKey());
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  private static Set<TrustAnchor> trustAnchors()
    throws Exception
  {
    TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    f.init((KeyStore)null);
    Set<TrustAnchor> anchors = new HashSet<>();
    for (X509Certificate c : ((X509TrustManager)f.getTrustManagers()[0]).getAcceptedIssuers()) anchors.add(new TrustAnchor(c, null));
    return anchors;
  }
}
