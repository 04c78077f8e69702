package com.tridium.jx.browser;

import java.net.URI;
import java.security.cert.X509Certificate;

import com.tridium.crypto.core.cert.CertValidationResult;
import com.tridium.crypto.core.cert.NHostExemption;
import com.tridium.crypto.core.cert.NX509Certificate;
import com.tridium.crypto.core.cert.TridiumCertValidator;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.ICoreExemptionStore;
import com.tridium.platcrypto.ui.WbExemptionApprover;

/**
 * Certificate checks of the browser inside the web launcher.
 */
public final class WebLauncherUtil
{
  private WebLauncherUtil()
  {
  }

  /**
   * Return true if the server certificate chain may be used for the URI: its chain is trusted,
   * its name matches and it has not expired, or the user approved an exemption for the host. When
   * prompt is set and it may not, the user is asked, and the answer is stored as the host's
   * exemption.
   */
  public static boolean checkCert(X509Certificate[] chain, URI uri, String mainFrameUrl, boolean prompt)
    throws Exception
  {
    CoreCryptoManager mgr = CoreCryptoManager.get();
    String hostName = uri.getHost();
    String hostKey = hostName + ':' + ((uri.getPort() == -1) ? 443 : uri.getPort());

    CertValidationResult result = TridiumCertValidator.validateCertificate(mgr, chain, hostName, hostKey);
    if ((result.isHostnameVerified() && !result.isCertExpired() && result.isValidCertChain()) || result.isApproved())
    {
      return true;
    }

    if (!prompt)
    {
      return false;
    }

    boolean approved = new WbExemptionApprover().approveExemption(result);
    ICoreExemptionStore exemptionStore = mgr.getExemptionStore();
    exemptionStore.setExemption(NHostExemption.make(NX509Certificate.make(chain[0]), hostKey, approved));
    exemptionStore.save();
    return approved;
  }
}
