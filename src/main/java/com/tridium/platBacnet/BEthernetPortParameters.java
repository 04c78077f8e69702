package com.tridium.platBacnet;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

//
// BStruct of: name, type, and payload.
//
public class BEthernetPortParameters extends BStruct
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "adapterName"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code adapterName} property.
   * @see #getAdapterName
   * @see #setAdapterName
   */
  public static final Property adapterName = newProperty(0, "none", null);
  
  /**
   * Get the {@code adapterName} property.
   * @see #adapterName
   */
  public String getAdapterName() { return getString(adapterName); }
  
  /**
   * Set the {@code adapterName} property.
   * @see #adapterName
   */
  public void setAdapterName(String v) { setString(adapterName, v, null); }

////////////////////////////////////////////////////////////////
// Property "frameDestination"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code frameDestination} property.
   * @see #getFrameDestination
   * @see #setFrameDestination
   */
  public static final Property frameDestination = newProperty(0, "ffffffffffff", null);
  
  /**
   * Get the {@code frameDestination} property.
   * @see #frameDestination
   */
  public String getFrameDestination() { return getString(frameDestination); }
  
  /**
   * Set the {@code frameDestination} property.
   * @see #frameDestination
   */
  public void setFrameDestination(String v) { setString(frameDestination, v, null); }

////////////////////////////////////////////////////////////////
// Property "useVlanTag"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code useVlanTag} property.
   * @see #getUseVlanTag
   * @see #setUseVlanTag
   */
  public static final Property useVlanTag = newProperty(0, false, null);
  
  /**
   * Get the {@code useVlanTag} property.
   * @see #useVlanTag
   */
  public boolean getUseVlanTag() { return getBoolean(useVlanTag); }
  
  /**
   * Set the {@code useVlanTag} property.
   * @see #useVlanTag
   */
  public void setUseVlanTag(boolean v) { setBoolean(useVlanTag, v, null); }

////////////////////////////////////////////////////////////////
// Property "frameType"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code frameType} property.
   * @see #getFrameType
   * @see #setFrameType
   */
  public static final Property frameType = newProperty(0, BEthernetFrameType.bacnet, null);
  
  /**
   * Get the {@code frameType} property.
   * @see #frameType
   */
  public BEthernetFrameType getFrameType() { return (BEthernetFrameType)get(frameType); }
  
  /**
   * Set the {@code frameType} property.
   * @see #frameType
   */
  public void setFrameType(BEthernetFrameType v) { set(frameType, v, null); }

////////////////////////////////////////////////////////////////
// Property "framePayload"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code framePayload} property.
   * @see #getFramePayload
   * @see #setFramePayload
   */
  public static final Property framePayload = newProperty(0, "8282030120ffff00ff1000c4020000012205c4910021240000000000000000000000000000000000000000000000", null);
  
  /**
   * Get the {@code framePayload} property.
   * @see #framePayload
   */
  public String getFramePayload() { return getString(framePayload); }
  
  /**
   * Set the {@code framePayload} property.
   * @see #framePayload
   */
  public void setFramePayload(String v) { setString(framePayload, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  /**
   * The slot defaults above form a ready-made frame. The destination is the all-ones broadcast
   * address, matching BCAST_MAC_ADDRESS. The payload begins 82 82 03, matching BACNET_LSAP_CODE,
   * BACNET_SSAP_CODE and LLC_CONTROL_CODE. The frame type is bacnet and VLAN tagging is off.
   */
  public static final Type TYPE = Sys.loadType(BEthernetPortParameters.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
