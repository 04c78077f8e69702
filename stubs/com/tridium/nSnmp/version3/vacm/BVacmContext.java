/* Stand-in for the SNMP driver's VACM context entry. */
package com.tridium.nSnmp.version3.vacm;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVacmContext
  extends BComponent
{
  public static final Property vacmContextName = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVacmContext.class);
}
