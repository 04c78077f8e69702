/*
 * Byte sizes and offsets of an Ethernet/802.3 frame that carries an 802.2 LLC header, shared by
 * the BACnet adapters and filters.
 */
package com.tridium.platBacnet;

public interface EthernetConst
{
  public static final int MAX_ETHER_LENGTH = 1514;
  /**
   * 60 is the minimum frame length without the 4-byte FCS. 1514 is the 1500-byte maximum payload
   * plus the 14-byte MAC header.
   */
  public static final int MIN_ETHER_LENGTH = 60;
  public static final int MAC_LAYER_HEADER_LENGTH = 14;

  
  public static final int ETHER_ADDR_LENGTH = 6;
  public static final int ETHER_TYPE_LENGTH = 2;
  public static final int ETHER_FCS_LENGTH = 4;


  public static final int ETHER_LENGTH_HIGH_BYTE = 12;
  public static final int ETHER_LENGTH_LOW_BYTE = 13;

  public static final int ETHER_VLAN_TAG_LENGTH = 4;
  public static final int ETHER_VLAN_TAG_OFFSET_0 = 12;
  public static final int ETHER_VLAN_TAG_OFFSET_1 = 13;
  public static final int ETHER_VLAN_TAG_OFFSET_2 = 14;
  public static final int ETHER_VLAN_TAG_OFFSET_3 = 15;

  public static final int MAX_802_3_LENGTH = 1500;

  public static final int BACNET_LSAP_CODE = 0x82;
  public static final int BACNET_SSAP_CODE = 0x82;
  public static final int LLC_CONTROL_CODE = 0x03;

  public static final int LLC_HEADER_LENGTH = 3;
  /**
   * 1500 minus the 3-byte LLC header leaves 1497 bytes for the NPDU. Subtracting 21 more gives
   * 1476 as the default maximum APDU.
   */
  public static final int MAX_NPDU_LENGTH = MAX_802_3_LENGTH - LLC_HEADER_LENGTH;
  public static final int DEFAULT_MAX_APDU_LENGTH_ACCEPTED = MAX_NPDU_LENGTH - 21;
  
  /**
   * Two 6-byte MAC addresses put the length field at offset 12. After its 2 bytes come the DSAP at
   * 14, the SSAP at 15, the LLC control byte at 16 and the NPDU at 17.
   */
  public static final int LLC_LENGTH_OFFSET = ETHER_ADDR_LENGTH * 2;
  public static final int DSAP_OFFSET = ETHER_TYPE_LENGTH + LLC_LENGTH_OFFSET;
  public static final int SSAP_OFFSET = DSAP_OFFSET + 1;
  public static final int LLC_CONTROL_OFFSET = SSAP_OFFSET + 1;
  public static final int NPDU_OFFSET = LLC_CONTROL_OFFSET + 1;
  public static final byte[] BCAST_MAC_ADDRESS = { (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF, (byte)0xFF };
  public static final byte[] UNINITIALIZED_MAC_ADDRESS = {0, 0, 0, 0, 0, 0};  

}
