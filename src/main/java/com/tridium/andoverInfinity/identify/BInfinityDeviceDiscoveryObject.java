/*
 * Discovery result for one Infinity controller. It takes the controller name, port, model, serial
 * number and id from BInfinityDeviceId and adds an online status string. equivalent() compares
 * only the five inherited fields. toString lists all six values.
 */
package com.tridium.andoverInfinity.identify;

import com.tridium.ddf.discover.BIDdfDiscoveryObject;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Provides results of device discover
 */
public class BInfinityDeviceDiscoveryObject
  extends BInfinityDeviceId
  implements BIDdfDiscoveryObject
{


  /*- Status - 
   The returned or last know online status of the device 
   -*/
  public static final Property onlineStatus = newProperty(1, "", BFacets.make( MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getOnlineStatus() { return getString(onlineStatus); }
  public void setOnlineStatus(String v) { setString(onlineStatus, v, null); }

  ////////////////////////////////////////////////////////////////
  // Object Boilerplate
  ////////////////////////////////////////////////////////////////

  public boolean equivalent(Object obj)
  {
    // A plain BInfinityDeviceId never matches, and neither does null, because instanceof is false
    // for both.
    if (!(obj instanceof BInfinityDeviceDiscoveryObject)) {
      return false;
    }

    BInfinityDeviceDiscoveryObject check = (BInfinityDeviceDiscoveryObject)obj;

    // Online status is left out of the comparison, so two results that differ only in status count
    // as equivalent.
    if (this.getControllerName().equals(check.getControllerName()) &&
        this.getPort().equals(check.getPort()) &&
        this.getModel().equals(check.getModel()) &&
        this.getSerialNumber().equals(check.getSerialNumber()) &&
        this.getId().equals(check.getId()))
    {
      return true;
    }
    return false;

  }


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityDeviceDiscoveryObject.class);

  public String toString(Context cx)
  {
    StringBuffer sb = new StringBuffer();
    // The tag is followed by the six values separated by single spaces, for example
    // "BInfinityDeviceDiscoveryObject:AC1 Comm1 m s 7 online".
    sb.append("BInfinityDeviceDiscoveryObject:");

    sb.append(this.getControllerName()).append(" ");
    sb.append(this.getPort()).append(" ");
    sb.append(this.getModel()).append(" ");
    sb.append(this.getSerialNumber()).append(" ");
    sb.append(this.getId()).append(" ");
    // Status comes last and has no trailing space after it, unlike the five fields before it.
    sb.append(this.getOnlineStatus());

    return sb.toString();
  }

}
