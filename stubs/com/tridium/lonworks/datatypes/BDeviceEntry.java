/* Stand-in for the LON driver's discovered device: a row of the device discovery table. */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.*;
import javax.baja.lonworks.enums.BLonNodeState;
import javax.baja.sys.*;

public class BDeviceEntry
  extends BStruct
{
  public static final Property devName = newProperty(0, "", null);
  public static final Property state = newProperty(0, BLonNodeState.unknown, null);
  public static final Property subnet = newProperty(0, 0, null);
  public static final Property node = newProperty(0, 0, null);
  public static final Property neuronId = newProperty(0, BNeuronId.DEFAULT, null);
  public static final Property programId = newProperty(0, BProgramId.DEFAULT, null);
  public static final Property channelId = newProperty(0, 0, null);
  public static final Property authenticate = newProperty(0, false, null);
  public static final Property workDomain = newProperty(0, 0, null);

  public BDeviceEntry() { }

  public BDeviceEntry(String name, BLonNodeState st, int sn, int nd, BNeuronId nid, BProgramId pid, int ch, boolean auth, int domain)
  {
    setString(devName, name, null);
    set(state, st);
    setInt(subnet, sn, null);
    setInt(node, nd, null);
    set(neuronId, nid);
    set(programId, pid);
    setInt(channelId, ch, null);
    setBoolean(authenticate, auth, null);
    setInt(workDomain, domain, null);
  }

  public String getDevName() { return getString(devName); }
  public BLonNodeState getState() { return (BLonNodeState)get(state); }
  public int getSubnet() { return getInt(subnet); }
  public int getNode() { return getInt(node); }
  public BNeuronId getNeuronId() { return (BNeuronId)get(neuronId); }
  public BProgramId getProgramId() { return (BProgramId)get(programId); }
  public int getChannelId() { return getInt(channelId); }
  public boolean getAuthenticate() { return getBoolean(authenticate); }
  public int getWorkDomain() { return getInt(workDomain); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceEntry.class);
}
