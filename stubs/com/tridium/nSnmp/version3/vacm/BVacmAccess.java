/* Stand-in for the SNMP driver's VACM access entry: the views a group reaches in a context at a security level. */
package com.tridium.nSnmp.version3.vacm;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVacmAccess
  extends BComponent
{
  public static final Property groupName = newProperty(0, "", null);
  public static final Property contextName = newProperty(0, "", null);
  public static final Property securityModel = newProperty(0, 3, null);
  public static final Property securityLevel = newProperty(0, BUsmSecurityLevel.DEFAULT, null);
  public static final Property readView = newProperty(0, "", null);
  public static final Property writeView = newProperty(0, "", null);
  public static final Property notifyView = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVacmAccess.class);
}
