/* Stand-in for the SNMP driver's VACM view tree entry: a subtree of object ids in a view. */
package com.tridium.nSnmp.version3.vacm;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVacmViewTree
  extends BComponent
{
  public static final Property viewName = newProperty(0, "", null);
  public static final Property subtree = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVacmViewTree.class);
}
