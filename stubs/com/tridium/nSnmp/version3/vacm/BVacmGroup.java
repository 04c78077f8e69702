/* Stand-in for the SNMP driver's VACM group entry: a security name of a security model in a group. */
package com.tridium.nSnmp.version3.vacm;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVacmGroup
  extends BComponent
{
  public static final Property securityModel = newProperty(0, 3, null);
  public static final Property securityName = newProperty(0, "", null);
  public static final Property vacmGroupName = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVacmGroup.class);
}
