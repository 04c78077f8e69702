/* Stand-in for the host's security start-up: it hands out the security info provider and its key ring. */
package com.tridium.nre.security;

public final class SecurityInitializer
{
  public static SecurityInitializer getInstance() { return INSTANCE; }

  public SecurityInfoProvider getSecurityInfoProvider() { return provider; }

  /** Stand-in for the host's provider of security information: the station's key ring. */
  public static final class SecurityInfoProvider
  {
    public KeyRing getKeyRing() { return keyRing; }
    private final KeyRing keyRing = new KeyRing();
  }

  private static final SecurityInitializer INSTANCE = new SecurityInitializer();
  private final SecurityInfoProvider provider = new SecurityInfoProvider();
}
