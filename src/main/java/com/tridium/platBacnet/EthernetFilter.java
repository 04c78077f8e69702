/*
 * Two frame-matching schemes, each of which yields a pcap BPF expression for capture and writes
 * its protocol marker into outgoing frames. BACNET matches 802.2 LLC frames whose DSAP and SSAP
 * bytes are both 0x82. PROFINET matches EtherType 0x8892, either untagged or behind one 802.1Q
 * tag. The Npsdk adapter calls getBPF when it opens and prepareFrame before each send.
 */
package com.tridium.platBacnet;

import javax.baja.nre.util.TextUtil;

public enum EthernetFilter
{
  BACNET,
  PROFINET;

  private static final int ETHERTYPE_FIRST          = 12;
  private static final int ETHERTYPE_SECOND         = 13;
  private static final int ETHERTYPE_FIRST_VLAN     = 16;
  private static final int ETHERTYPE_SECOND_VLAN    = 17;
  
  //
  // Matches EtherType 0x8892 at bytes 12 and 13, or at bytes 16 and 17
  // behind an 802.1Q VLAN tag (0x8100).
  //
  private static final String PROFINET_BPF = "(ether[" + ETHERTYPE_FIRST + "]==0x88 and ether[" + ETHERTYPE_SECOND + "]==0x92) or ((ether[" + ETHERTYPE_FIRST + "]==0x81 and ether[" + ETHERTYPE_SECOND + "]==0x00) and (ether[" + ETHERTYPE_FIRST_VLAN + "]==0x88 and ether[" + ETHERTYPE_SECOND_VLAN + "]==0x92))";

  private static final int BACNET_DSAP              = 14;
  private static final int BACNET_SSAP              = 15;

  /**
   * Offsets 14 and 15 are the LLC DSAP and SSAP positions, the same as DSAP_OFFSET and SSAP_OFFSET
   * in EthernetConst.
   */
  private static final String BACNET_BPF = "ether[" + BACNET_DSAP + "]==0x82 and ether[" + BACNET_SSAP + "]==0x82";

  /**
   * These limits equal MIN_ETHER_LENGTH and MAX_ETHER_LENGTH in EthernetConst.
   */
  private static final int MIN_ETHERNET_FRAME_SIZE = 60;
  private static final int MAX_ETHERNET_FRAME_SIZE = 1514;
  private static final int VLAN_TAG_LENGTH = 4;
    
  protected final String getBPF(byte[] localMacAddress, boolean filterLocal)
  {
    String bpf;

    switch (this)
    {
      case BACNET:
      {
        bpf = BACNET_BPF;
        break;
      }
      case PROFINET:
      {
        bpf = PROFINET_BPF;
        break;
      }
      default:
      {
        throw new IllegalArgumentException("filter is missing!");
      }
    }
    
    StringBuilder sb = new StringBuilder(bpf);
    if (filterLocal) // excludes frames sent by the local node
    {
      sb.append(" and !(ether src ");
      // Each MAC byte is appended as hex text followed by a colon, and the trailing colon is then
      // removed. The result has the form " and !(ether src xx:xx:xx:xx:xx:xx)". A null address
      // with filterLocal set throws NullPointerException here.
      for (byte b : localMacAddress)
        sb.append(TextUtil.byteToHexString(b)).append(":");
      sb.deleteCharAt(sb.length()-1);
      sb.append(")");
    }
    return sb.toString();
  }
  
  //
  // Writes the protocol identifier into an outgoing frame.
  //
  protected final void prepareFrame(final byte[] packet)
  {
    // Null, under 60 or over 1514 bytes is rejected. Because of the 60-byte lower bound, the
    // offsets written below (at most 17) are always in range.
    if ((packet == null) || (packet.length > MAX_ETHERNET_FRAME_SIZE) || (packet.length < MIN_ETHERNET_FRAME_SIZE))
      throw new IllegalArgumentException("Ethernet Frame must be at least: " + MIN_ETHERNET_FRAME_SIZE + " and less than: " + MAX_ETHERNET_FRAME_SIZE);

    switch (this)
    {
      case BACNET:
      {
        //
        // 802.2 LLC DSAP and SSAP.
        //
        packet[EthernetConst.DSAP_OFFSET] = (byte) EthernetConst.BACNET_LSAP_CODE;
        packet[EthernetConst.SSAP_OFFSET] = (byte) EthernetConst.BACNET_SSAP_CODE;
        break;
      }
      case PROFINET:
      {
        //
        // EtherType field:
        //  - If no VLAN tag: ether[12] ether[13]
        //  - If VLAN tag: ether[16] ether[17]
        //
        if ((packet[ETHERTYPE_FIRST] == (byte) 0x81) && (packet[ETHERTYPE_SECOND] == (byte) 0x00))
        {
          packet[ETHERTYPE_FIRST_VLAN]  = (byte) 0x88;
          packet[ETHERTYPE_SECOND_VLAN] = (byte) 0x92;
        }
        else
        {
          packet[ETHERTYPE_FIRST]  = (byte) 0x88;
          packet[ETHERTYPE_SECOND] = (byte) 0x92;  
        }
        break;
      }
      default:
      {
        throw new IllegalArgumentException("filter is missing prepareFrame logic!");
      }
    }    
  }
  
}
