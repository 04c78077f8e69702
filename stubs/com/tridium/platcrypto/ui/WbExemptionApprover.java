/* Stand-in for the host's exemption approver: asks the user (a confirm dialog, answered by the run) to allow the certificate. */
package com.tridium.platcrypto.ui;

import javax.baja.ui.BDialog;

import com.tridium.crypto.core.cert.CertValidationResult;

public class WbExemptionApprover
{
  public boolean approveExemption(CertValidationResult result)
  {
    String subject = result.getChain()[0].getSubjectX500Principal().getName();
    return BDialog.confirm(null, "Certificate", "Allow the certificate " + subject + " for " + result.getHostKey() + "?", BDialog.YES | BDialog.NO) == BDialog.YES;
  }
}
