/* Stand-in for the host's trust store interface: trusted certificates in a key store. */
package com.tridium.crypto.core.io;

import java.security.KeyStore;

public interface ICoreTrustStore
{
  int size() throws Exception;
  KeyStore getKeyStore() throws Exception;
}
