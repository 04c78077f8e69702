/* Stand-in for the LON driver's discovered router: a row of the router discovery table. */
package com.tridium.lonworks.datatypes;

import javax.baja.lonworks.datatypes.*;
import javax.baja.sys.*;

public class BRouterEntry
  extends BStruct
{
  public static final Property neuronId = newProperty(0, BNeuronId.DEFAULT, null);
  public static final Property farNeuronId = newProperty(0, BNeuronId.DEFAULT, null);
  public static final Property nearAddress = newProperty(0, BSubnetNode.DEFAULT, null);
  public static final Property farAddress = newProperty(0, BSubnetNode.DEFAULT, null);
  public static final Property routerType = newProperty(0, "", null);

  public BRouterEntry() { }

  public BRouterEntry(BNeuronId nid, BNeuronId farNid, BSubnetNode near, BSubnetNode far, String type)
  {
    set(neuronId, nid);
    set(farNeuronId, farNid);
    set(nearAddress, near);
    set(farAddress, far);
    setString(routerType, type, null);
  }

  public BNeuronId getNeuronId() { return (BNeuronId)get(neuronId); }
  public BNeuronId getFarNeuronId() { return (BNeuronId)get(farNeuronId); }
  public BSubnetNode getNearAddress() { return (BSubnetNode)get(nearAddress); }
  public BSubnetNode getFarAddress() { return (BSubnetNode)get(farAddress); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRouterEntry.class);
}
