/* Stand-in for the DDF framework's discover parameters base. */
package com.tridium.ddf.identify;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDdfDiscoverParams
  extends BDdfIdParams
  implements BIDdfDiscoverParams
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfDiscoverParams.class);
}
