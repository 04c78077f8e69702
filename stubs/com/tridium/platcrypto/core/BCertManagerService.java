/*
 * Stand-in for the station's certificate manager service: poll reads the platform's key stores
 * through the local platform daemon (the system platform service's session); its core crypto
 * manager is that reading.
 */
package com.tridium.platcrypto.core;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platcrypto.daemon.BPlatCryptoManager;
import com.tridium.platform.BSystemPlatformService;

public class BCertManagerService
  extends BComponent
{
  public void poll() throws Exception
  {
    BSystemPlatformService platform = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
    manager = new BPlatCryptoManager(platform.getDaemonSession());
  }

  /** The crypto manager of the last poll, or null before the first. */
  public ICoreCryptoManager getCoreCryptoManager() { return manager; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertManagerService.class);

  private volatile ICoreCryptoManager manager;
}
