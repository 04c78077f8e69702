/* Stand-in for the SNMP driver's USM user: the address it is used from, its security level, protocols and passphrases, engine id and context. */
package com.tridium.nSnmp.version3.securityModel.usmUser;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUsmUser
  extends BComponent
{
  public static final Property ipAddress = newProperty(0, "", null);
  public static final Property securityLevel = newProperty(0, BUsmSecurityLevel.DEFAULT, null);
  public static final Property authenticationProtocol = newProperty(0, "SHA", null);
  public static final Property authenticationPassphrase = newProperty(0, BPassword.DEFAULT, null);
  public static final Property privacyProtocol = newProperty(0, "AES", null);
  public static final Property privacyPassphrase = newProperty(0, BPassword.DEFAULT, null);
  public static final Property engineID = newProperty(0, "", null);
  public static final Property contextName = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUsmUser.class);
}
