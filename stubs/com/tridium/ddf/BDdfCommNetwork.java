/* Stand-in for the DDF framework's network that owns the communicator its devices share (its "communicator" slot). */
package com.tridium.ddf;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfCommNetwork
  extends BDdfNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfCommNetwork.class);
}
