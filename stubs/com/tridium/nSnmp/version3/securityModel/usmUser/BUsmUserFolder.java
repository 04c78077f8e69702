/* Stand-in for the SNMP driver's folder of USM users, the type the user manager views. */
package com.tridium.nSnmp.version3.securityModel.usmUser;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BUsmUserFolder
  extends BFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUsmUserFolder.class);
}
