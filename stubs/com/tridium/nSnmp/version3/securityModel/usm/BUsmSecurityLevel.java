/* Stand-in for the SNMP driver's USM security level: no authentication, authentication only, authentication and privacy. */
package com.tridium.nSnmp.version3.securityModel.usm;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUsmSecurityLevel
  extends BFrozenEnum
{
  public static final int NO_AUTH_NO_PRIV = 0;
  public static final int AUTH_NO_PRIV = 1;
  public static final int AUTH_PRIV = 2;

  public static final BUsmSecurityLevel noAuthNoPriv = new BUsmSecurityLevel(NO_AUTH_NO_PRIV);
  public static final BUsmSecurityLevel authNoPriv = new BUsmSecurityLevel(AUTH_NO_PRIV);
  public static final BUsmSecurityLevel authPriv = new BUsmSecurityLevel(AUTH_PRIV);

  private BUsmSecurityLevel(int ordinal) { super(ordinal); }

  public static final BUsmSecurityLevel DEFAULT = noAuthNoPriv;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUsmSecurityLevel.class);
}
