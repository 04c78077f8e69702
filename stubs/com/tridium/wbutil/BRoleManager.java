/* Stand-in for the host's desktop role manager type: registered so that agents can be looked up on it. */
package com.tridium.wbutil;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BRoleManager
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoleManager.class);
}
