/* Stand-in for the LON driver's match parameter: the database device's address and the discovered entry, as edited. */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.*;
import javax.baja.sys.*;

public class BMatchParameter
  extends BStruct
{
  public BMatchParameter() { this(BSubnetNode.DEFAULT, new BDeviceEntry()); }
  public BMatchParameter(BSubnetNode devAddress, BDeviceEntry entry) { this.devAddress = devAddress; this.entry = entry; }

  public BSubnetNode getDeviceAddress() { return devAddress; }
  public BDeviceEntry getEntry() { return entry; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMatchParameter.class);

  private final BSubnetNode devAddress;
  private final BDeviceEntry entry;
}
