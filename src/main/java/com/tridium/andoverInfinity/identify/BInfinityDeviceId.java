package com.tridium.andoverInfinity.identify;

import com.tridium.andoverInfinity.BInfinetDevice;
import com.tridium.andoverInfinity.comm.req.BInfinityDevicePingRequest;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;
import com.tridium.ddf.identify.BDdfDeviceId;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An Infinity discovered device identifier. 
 * Acts as the representation of a real device as it is on a network.
 */
public class BInfinityDeviceId
  extends BDdfDeviceId
  implements BIDdfDiscoveryLeaf
{


  /*- The name of the controller.  -*/
  public static final Property controllerName = newProperty(0, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  /**
   * All identity fields are Strings defaulting to "", including port; none of them is parsed as a
   * number here.
   */
  public String getControllerName() { return getString(controllerName); }
  public void setControllerName(String v) { setString(controllerName, v, null); }

  /*- The port assigned to the controller. -*/
  public static final Property port = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getPort() { return getString(port); }
  public void setPort(String v) { setString(port, v, null); }

  /*- The model number of the controller returned via Discover. -*/
  public static final Property model = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getModel() { return getString(model); }
  public void setModel(String v) { setString(model, v, null); }

  /*- The serial number of the controller returned via Discover. -*/
  public static final Property serialNumber = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getSerialNumber() { return getString(serialNumber); }
  public void setSerialNumber(String v) { setString(serialNumber, v, null); }
  /*- The module ID of the controller returned via Discover. -*/
  public static final Property id = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getId() { return getString(id); }
  public void setId(String v) { setString(id, v, null); }

  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDeviceId.class);

  ////////////////////////////////////////////////////////////////
  // Non Property Methods
  ////////////////////////////////////////////////////////////////

  /**
   * Return type of the ping request associated with this BInfinetDevice.
   */
  public Type getPingRequestType()
  {
    // Every id uses BInfinityDevicePingRequest, whatever its model.
    return BInfinityDevicePingRequest.TYPE;
  }
  
  /**
  * Get the name used in Discover and Match.
  */
  public String getDiscoveryName()
  {
    // The controller name alone serves as the discovery name; port, model, serial number and id do
    // not enter it.
    return getControllerName();
  }

  /**
  * Return the valid device types.
  */
  public TypeInfo[] getValidDatabaseTypes()
  {
    // Only BInfinetDevice is offered as a type to create from a discovered id.
    return new TypeInfo[]{BInfinetDevice.TYPE.getTypeInfo()};
  } 
  
  
  public String toString(Context cx)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("BInfinityDeviceId:");

    // Fields are joined by single spaces; an empty field leaves two spaces in a row, so the text
    // cannot be split back reliably.
    sb.append(this.getControllerName()).append(" ");
    sb.append(this.getPort()).append(" ");
    sb.append(this.getModel()).append(" ");
    sb.append(this.getSerialNumber()).append(" ");
    sb.append(this.getId());

    return sb.toString();
  }

}
