/*
 * Covers three migrated component cases: an action that fires a new topic, a component whose out
 * is computed from in and myInt only while it sits in a running station, and two simple types that
 * must round-trip through their string and binary encodings.
 */
package com.tridium.propMigration;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.*;

import org.junit.*;

public class PropMigrationTest
{
  @Test public void newActionFiresNewTopic()
  {
    BNewType comp = new BNewType();
    Sys.startStation().add(null, comp);
    List<BComponentEvent> events = new ArrayList<>();
    // The subscriber records every component event; the action should produce exactly one, a
    // TOPIC_FIRED on newTopic.
    new Subscriber() { public void event(BComponentEvent e) { events.add(e); } }.subscribe(comp);
    comp.newAction();
    assertEquals(1, events.size());
    assertEquals(BComponentEvent.TOPIC_FIRED, events.get(0).getId());
    assertEquals("newTopic", events.get(0).getSlotName());
  }

  @Test public void outFollowsInPlusMyIntOnlyWhileRunning()
  {
    BPropFlagsChange comp = new BPropFlagsChange();
    comp.setIn(new BStatusNumeric(4));
    // Before the component is in a started station, setting in leaves out at 0.
    assertEquals(0, comp.getOut().getValue(), 0);

    Sys.startStation().add(null, comp);
    comp.setIn(new BStatusNumeric(4));
    // Out is in plus myInt: 4 plus a default myInt of 11 gives 15, and later 2 plus 1 gives 3.
    assertEquals(15, comp.getOut().getValue(), 0);
    comp.setMyInt(1);
    assertEquals("a new myInt waits for the next in", 15, comp.getOut().getValue(), 0);
    comp.setIn(new BStatusNumeric(2));
    assertEquals(3, comp.getOut().getValue(), 0);
  }

  @Test public void simplesRoundTrip()
    throws Exception
  {
    BSimple[] values = { new BOrigSimple("a b", true, 2.5), new BSimpleEncodingChange("x y", 7, -1.25) };
    for (BSimple v : values)
    {
      // Both the string and the binary encoding must decode to an equal value.
      assertEquals(v, v.decodeFromString(v.encodeToString()));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      v.encode(new DataOutputStream(bytes));
      assertEquals(v, v.decode(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
    }
    // The string form holds the boolean, the number, then the text; leading, trailing and repeated
    // spaces in the text reduce to single spaces, so "  a   b " becomes "a b".
    assertEquals("runs of spaces collapse", new BOrigSimple("a b", false, 1), BOrigSimple.DEFAULT.decodeFromString("no 1.0  a   b "));
  }
}
