/* Stand-in for the LON driver's service pin message: the neuron id and program id of the node whose pin was pressed. */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.*;
import javax.baja.sys.*;

public class BServicePinData
  extends BStruct
{
  public static final Property neuronId = newProperty(0, BNeuronId.DEFAULT, null);
  public static final Property programId = newProperty(0, BProgramId.DEFAULT, null);

  public BServicePinData() { }
  public BServicePinData(BNeuronId nid, BProgramId pid) { set(neuronId, nid); set(programId, pid); }

  public BNeuronId getNeuronId() { return (BNeuronId)get(neuronId); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BServicePinData.class);
}
