/*
 * Checks the Ethernet capture-filter and frame-type glue. It covers the BPF expressions each
 * EthernetFilter builds from a local MAC, the two-way mapping between EthernetFilter and
 * BEthernetFrameType, and the default frame that a fresh BEthernetPortParameters offers. With the
 * exclusion flag set, the filter gains a negated "ether src" clause that carries the MAC in
 * colon-separated lowercase hex.
 */
package com.tridium.platBacnet;

import static org.junit.Assert.*;

import javax.baja.nre.util.ByteArrayUtil;

import org.junit.*;

/** PB1: the BPF strings, the frame types and the default test frame. */
public class EthernetTypesTest
{
  private static final byte[] MAC = { 0x00, 0x1b, (byte)0xc5, 0x0a, 0x00, (byte)0xff };

  @Test public void filterStrings()
  {
    assertEquals("ether[14]==0x82 and ether[15]==0x82", EthernetFilter.BACNET.getBPF(MAC, false));
    assertEquals("ether[14]==0x82 and ether[15]==0x82 and !(ether src 00:1b:c5:0a:00:ff)", EthernetFilter.BACNET.getBPF(MAC, true));
    // For PROFINET the type test accepts either an untagged frame or a tagged frame whose type
    // sits four bytes later. The exclusion clause is appended after the whole disjunction with no
    // outer parentheses, and this assertion pins that exact text.
    assertEquals("(ether[12]==0x88 and ether[13]==0x92) or ((ether[12]==0x81 and ether[13]==0x00) and (ether[16]==0x88 and ether[17]==0x92))"
      + " and !(ether src 00:1b:c5:0a:00:ff)", EthernetFilter.PROFINET.getBPF(MAC, true));
  }

  @Test public void frameTypesAndDefaultFrame()
  {
    // Round-tripping every constant proves that fromEthernetFilter and toEthernetFilter are
    // inverses for all filters.
    for (EthernetFilter f : EthernetFilter.values())
      assertEquals(f, BEthernetFrameType.fromEthernetFilter(f).toEthernetFilter());
    assertEquals(BEthernetFrameType.profinet, BEthernetFrameType.make("profinet"));
    BEthernetPortParameters p = new BEthernetPortParameters();
    assertEquals(BEthernetFrameType.bacnet, p.getFrameType());
    assertEquals(ByteArrayUtil.toHexString(EthernetConst.BCAST_MAC_ADDRESS), p.getFrameDestination());
    String payload = p.getFramePayload();
    // The LLC header (DSAP, SSAP, control), then an NPDU to the global broadcast carrying an I-Am.
    assertTrue(payload.startsWith("828203"));
    // The payload is hex with two characters per byte, so characters 6..18 are bytes 3..8 and
    // characters 18..32 are bytes 9..15.
    assertEquals("0120ffff00ff", payload.substring(6, 18));
    assertEquals("1000c402000001", payload.substring(18, 32));
    byte[] frame = new byte[60];
    // With the tag value at offset 12, PROFINET's prepareFrame writes its type at offset 16,
    // matching the second branch of its filter.
    frame[12] = (byte)0x81;
    EthernetFilter.PROFINET.prepareFrame(frame);
    assertEquals(0x88, frame[16] & 0xff);
    // A 59-byte buffer is rejected, one byte short of the 60 that was accepted above.
    assertThrows(IllegalArgumentException.class, () -> EthernetFilter.BACNET.prepareFrame(new byte[59]));
  }
}
