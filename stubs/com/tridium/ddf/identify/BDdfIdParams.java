/* Stand-in for the DDF framework's identity parameters: a struct of the values that address something in a device. */
package com.tridium.ddf.identify;

import com.tridium.ddf.DdfFacets;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDdfIdParams
  extends BStruct
  implements DdfFacets
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfIdParams.class);
}
