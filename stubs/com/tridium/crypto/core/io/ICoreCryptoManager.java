/* Stand-in for the host's crypto manager interface: whether its connection is secure, and the certificates its key stores hold. */
package com.tridium.crypto.core.io;

import java.util.List;

public interface ICoreCryptoManager
{
  boolean isSecure();

  /** The aliases of the trusted (certificate authority) certificates. */
  List<String> getTrustedCertAliases();

  /** The aliases of the certificates held with their private keys (client certificates). */
  List<String> getKeyAliases();
}
