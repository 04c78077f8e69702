/* Stand-in for the LON driver's learn parameter: where learned devices go, which addresses, and the learn options. */
package com.tridium.lonworks.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BLearnParameter
  extends BStruct
{
  public void setUnmanagedNetwork(boolean b) { }
  public void setLearnLinks(boolean b) { }
  public void setUploadConfigData(boolean b) { }
  public BOrd getContainer() { return container; }
  public void setContainer(BOrd ord) { container = ord; }
  /** The addresses to learn, comma-separated; empty learns every node. */
  public String getSubnetNodeArray() { return subnetNodes; }
  public void setSubnetNodeArray(String s) { subnetNodes = s; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLearnParameter.class);

  private BOrd container = BOrd.NULL;
  private String subnetNodes = "";
}
