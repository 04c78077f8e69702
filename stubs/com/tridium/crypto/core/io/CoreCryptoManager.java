/*
 * Stand-in for the host's crypto manager: the user trust store (in memory, filled by the run), the
 * system trust store (the Java runtime's cacerts, or the key store file named by the setting
 * baja.crypto.systemTrustStore) and the exemption store (in memory).
 */
package com.tridium.crypto.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tridium.crypto.core.cert.NHostExemption;

public final class CoreCryptoManager
{
  public static CoreCryptoManager get() { return INSTANCE; }

  public ICoreTrustStore getUserTrustStore() { return userStore; }
  public ICoreTrustStore getSystemTrustStore() { return systemStore; }
  public ICoreExemptionStore getExemptionStore() { return exemptions; }

  /** The run's side: trusts the certificate in the user trust store. */
  public void addUserTrust(String alias, X509Certificate cert) throws Exception { userStore.getKeyStore().setCertificateEntry(alias, cert); }

  public static final class UserTrustStore
    implements ICoreTrustStore
  {
    UserTrustStore()
    {
      try { ks = KeyStore.getInstance(KeyStore.getDefaultType()); ks.load(null, null); }
      catch (Exception e) { throw new IllegalStateException(e); }
    }
    public int size() throws Exception { return ks.size(); }
    public KeyStore getKeyStore() { return ks; }
    private final KeyStore ks;
  }

  public static final class SystemTrustStore
    implements ICoreTrustStore
  {
    public int size() throws Exception { return getKeyStore().size(); }

    public KeyStore getKeyStore() throws Exception
    {
      File f = new File(System.getProperty("baja.crypto.systemTrustStore", System.getProperty("java.home") + "/lib/security/cacerts"));
      KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
      try (InputStream in = new FileInputStream(f)) { ks.load(in, null); }
      return ks;
    }
  }

  public static final class ExemptionStore
    implements ICoreExemptionStore
  {
    public void setExemption(NHostExemption e) { map.put(e.getHost(), e); }
    public NHostExemption getExemption(String hostKey) { return map.get(hostKey); }
    public void save() { }
    public void clear() { map.clear(); }
    private final Map<String, NHostExemption> map = new ConcurrentHashMap<>();
  }

  private static final CoreCryptoManager INSTANCE = new CoreCryptoManager();
  private final UserTrustStore userStore = new UserTrustStore();
  private final SystemTrustStore systemStore = new SystemTrustStore();
  private final ExemptionStore exemptions = new ExemptionStore();
}
