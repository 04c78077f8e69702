/* Stand-in for the DDF framework's read parameters: name the read request type. */
package com.tridium.ddf.identify;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfReadParams
  extends BDdfIdParams
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfReadParams.class);

  public abstract Type getReadRequestType();
}
