/*
 * Frozen enum of two Ethernet frame types: BACNET (ordinal 0, the default) and PROFINET (ordinal
 * 1). Values can be looked up by ordinal or by tag. It maps one-to-one to and from the
 * EthernetFilter values that adapters use to build capture filters and to mark outgoing frames.
 */
package com.tridium.platBacnet;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

//
// BFrozenEnum representing the Ethernet frame type:
//  - BACNET: Two byte (802.2 LLC) header(s) 0x82 0x82
//  - PROFINET: Two byte header(s) 0x8892
// BACNET is the default.
//
public final class BEthernetFrameType extends BFrozenEnum
{
  public static final int BACNET = 0;
  public static final int PROFINET = 1;
  
  public static final BEthernetFrameType bacnet = new BEthernetFrameType(BACNET);
  public static final BEthernetFrameType profinet = new BEthernetFrameType(PROFINET);
  
  public static BEthernetFrameType make(int ordinal) { return (BEthernetFrameType)bacnet.getRange().get(ordinal, false); }
  public static BEthernetFrameType make(String tag)  { return (BEthernetFrameType)bacnet.getRange().get(tag); }

  private BEthernetFrameType(int ordinal) { super(ordinal); }

  public static final BEthernetFrameType DEFAULT = bacnet;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEthernetFrameType.class);
  
  public final EthernetFilter toEthernetFilter()
  {
    EthernetFilter ethernetFilter = null;
    
    // Each ordinal maps to the EthernetFilter constant of the same name. An ordinal with no case
    // throws IllegalArgumentException rather than returning null.
    switch (getOrdinal())
    {
      case BACNET:
      {
        ethernetFilter = EthernetFilter.BACNET;
        break;
      }
      case PROFINET:
      {
        ethernetFilter = EthernetFilter.PROFINET;
        break;
      }
      default:
      {
        throw new IllegalArgumentException("frame type is missing!");
      }
    }
  
    return ethernetFilter;
  }
  
  public static BEthernetFrameType fromEthernetFilter(EthernetFilter ethernetFilter)
  {
    BEthernetFrameType frameType = null;
    
    // A null argument makes the enum switch throw NullPointerException before any case is tested.
    // An unmatched value throws IllegalArgumentException.
    switch (ethernetFilter)
    {
      case BACNET:
      {
        frameType = BEthernetFrameType.bacnet;
        break;
      }
      case PROFINET:
      {
        frameType = BEthernetFrameType.profinet;
        break;
      }
      default:
      {
        throw new IllegalArgumentException("frame type is missing!");
      }
    }
    
    return frameType;
  }
}
