/* Stand-in for the host's SAML circle-of-trust prototypes container type: registered so that agents can be looked up on it. */
package com.tridium.saml;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BSAMLCoTPrototypes
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSAMLCoTPrototypes.class);
}
