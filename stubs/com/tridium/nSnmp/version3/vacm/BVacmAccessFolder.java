/* Stand-in for the SNMP driver's folder of VACM access entries, the type its manager views. */
package com.tridium.nSnmp.version3.vacm;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BVacmAccessFolder
  extends BFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVacmAccessFolder.class);
}
