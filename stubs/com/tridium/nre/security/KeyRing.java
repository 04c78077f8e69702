/*
 * Stand-in for the host's key ring: secret keys by alias, kept in the file keyring.properties
 * under the protected station home (Sys.getProtectedStationHome), Base64-encoded.
 */
package com.tridium.nre.security;

import java.io.*;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Properties;

import javax.baja.sys.Sys;

public class KeyRing
{
  /** The key stored under alias, or null when there is none. */
  public synchronized byte[] getKey(String alias) throws IOException
  {
    String v = load().getProperty(alias);
    return v == null ? null : Base64.getDecoder().decode(v);
  }

  /** Makes a new random 128-bit key under alias; persist writes the key ring file. */
  public synchronized byte[] createKey(String alias, boolean persist) throws IOException
  {
    byte[] k = new byte[16];
    random.nextBytes(k);
    Properties p = load();
    p.setProperty(alias, Base64.getEncoder().encodeToString(k));
    if (persist)
    {
      File f = file();
      f.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(f)) { p.store(out, "key ring"); }
    }
    return k;
  }

  private Properties load() throws IOException
  {
    Properties p = new Properties();
    File f = file();
    if (f.exists()) try (InputStream in = new FileInputStream(f)) { p.load(in); }
    return p;
  }

  private static File file() { return new File(Sys.getProtectedStationHome(), "keyring.properties"); }

  private final SecureRandom random = new SecureRandom();
}
