/* Stand-in for the LON driver's device data: a node's address, ids, channel and state in the station's database. */
package javax.baja.lonworks.datatypes;

import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.*;

public class BDeviceData
  extends BComponent
{
  public static final Property neuronId = newProperty(0, BNeuronId.DEFAULT, null);
  public BNeuronId getNeuronId() { return (BNeuronId)get(neuronId); }
  public void setNeuronId(BNeuronId v) { set(neuronId, v, null); }

  public static final Property programId = newProperty(0, BProgramId.DEFAULT, null);
  public BProgramId getProgramId() { return (BProgramId)get(programId); }
  public void setProgramId(BProgramId v) { set(programId, v, null); }

  public static final Property subnetNodeId = newProperty(0, BSubnetNode.DEFAULT, null);
  public BSubnetNode getSubnetNodeId() { return (BSubnetNode)get(subnetNodeId); }
  public void setSubnetNodeId(BSubnetNode v) { set(subnetNodeId, v, null); }

  public static final Property channelId = newProperty(0, 0, null);
  public void setChannelId(int v) { setInt(channelId, v, null); }

  public static final Property nodeState = newProperty(Flags.READONLY, BLonNodeState.unknown, null);
  public void setNodeState(BLonNodeState v) { set(nodeState, v, null); }

  public static final Property authenticate = newProperty(0, false, null);
  public void setAuthenticate(boolean v) { setBoolean(authenticate, v, null); }

  public static final Property hosted = newProperty(0, false, null);
  public boolean getHosted() { return getBoolean(hosted); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceData.class);
}
