/*
 * Stand-in for the LON driver's commission (and replace) parameter: the database devices by
 * address, with the neuron id to use for one device, or a wait for a service pin.
 */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.*;
import javax.baja.sys.*;

public class BCommissionParameter
  extends BStruct
{
  public BCommissionParameter() { this(new BSubnetNode[0]); }
  public BCommissionParameter(BSubnetNode sn, BNeuronId nid, boolean servicePin) { this.sns = new BSubnetNode[] { sn }; this.nid = nid; this.servicePin = servicePin; }
  public BCommissionParameter(BSubnetNode sn, boolean servicePin) { this(sn, null, servicePin); }
  public BCommissionParameter(BSubnetNode[] sns) { this.sns = sns; this.nid = null; this.servicePin = false; }

  public BSubnetNode[] getSubnetNodes() { return sns; }
  public BNeuronId getNeuronId() { return nid; }
  public boolean getServicePin() { return servicePin; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommissionParameter.class);

  private final BSubnetNode[] sns;
  private final BNeuronId nid;
  private final boolean servicePin;
}
