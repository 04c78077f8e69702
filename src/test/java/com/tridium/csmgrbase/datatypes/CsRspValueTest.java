/*
 * Checks getSimpleResponseData: a string payload is returned as is, and a component payload gives
 * its first BString child in slot order, or a fixed message when it has none.
 */
package com.tridium.csmgrbase.datatypes;

import static org.junit.Assert.*;

import javax.baja.sys.*;

import org.junit.*;

public class CsRspValueTest
{
  @Test public void responseDataIsFirstStringChild()
  {
    BCsRspValue error = new BCsRspValue(BCsRspValue.RC_NOK_DE, "bad data");
    assertEquals("bad data", error.getSimpleResponseData());
    assertTrue(error.encodeToString().startsWith("NOT_OK_DATA_ERROR:"));
    assertTrue(error.encodeToString().contains("bad data"));

    BComponent comp = new BComponent();
    comp.add("n", BInteger.make(1));
    // A non-string child such as the BInteger is skipped, so this payload has no response data.
    assertEquals("no response data received", new BCsRspValue(BCsRspValue.RC_OK_DR, comp).getSimpleResponseData());
    comp.add("a", BString.make("first"));
    comp.add("b", BString.make("second"));
    assertEquals("first", new BCsRspValue(BCsRspValue.RC_OK_DR, comp).getSimpleResponseData());
  }
}
