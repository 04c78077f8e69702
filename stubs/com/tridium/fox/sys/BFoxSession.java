/*
 * Stand-in for the host's station-to-station session type. Channel types beyond sys and data are
 * registered as agents on fox:FoxSession; each session gets one of each.
 */
package com.tridium.fox.sys;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFoxSession
  extends BObject
{
  private BFoxSession() { }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxSession.class);
}
