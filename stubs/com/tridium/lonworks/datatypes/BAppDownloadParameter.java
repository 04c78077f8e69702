/* Stand-in for the LON driver's application download parameter: the devices by address, the image and the network variable directions. */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.BSubnetNode;
import javax.baja.sys.*;

public class BAppDownloadParameter
  extends BStruct
{
  public BAppDownloadParameter() { this(new BSubnetNode[0]); }
  public BAppDownloadParameter(BSubnetNode[] sns) { this.sns = sns; }

  public BSubnetNode[] getSubnetNodes() { return sns; }
  public BBlob getAppFile() { return app; }
  public void setAppFile(BBlob b) { app = b; }
  public BBlob getNvDirFile() { return nvDir; }
  public void setNvDirFile(BBlob b) { nvDir = b; }
  public void setBind(boolean b) { }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAppDownloadParameter.class);

  private final BSubnetNode[] sns;
  private BBlob app = BBlob.DEFAULT, nvDir = BBlob.DEFAULT;
}
