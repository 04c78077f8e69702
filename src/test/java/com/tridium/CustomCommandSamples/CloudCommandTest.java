/*
 * Tests cloud commands by running JSON requests through CloudCommands, each with a command name
 * and a JSON payload string. The four command components are mounted on the station once for the
 * whole class. Some tests run a command synchronously. Others submit it, interrupt it and then
 * inspect the Run's result or response.
 */
package com.tridium.CustomCommandSamples;

import static org.junit.Assert.*;

import java.util.Map;

import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.CloudCommands;

import javax.baja.sys.*;

import org.junit.*;

public class CloudCommandTest
{
  /**
   * The station and its command components are shared by every test, so state such as invocation
   * counts carries over between tests.
   */
  @BeforeClass public static void mount()
  {
    BStation station = Sys.startStation();
    station.add("add", new BAddCommand());
    station.add("my", new BMyCustomCloudCommand());
    station.add("test", new BTestCloudCustomCommand());
    station.add("bad", new BBadCommand());
  }

  /**
   * The payload is put in as JSON text, not as a nested object.
   */
  private static JSONObject command(String name, String payload)
  {
    JSONObject c = new JSONObject();
    c.put("CommandName", name);
    c.put("CommandPayload", payload);
    return c;
  }

  @Test public void addCommandSums()
    throws Exception
  {
    assertEquals(7, CloudCommands.run(command("AddCommand", "{\"arg1\":3,\"arg2\":4}"), null).get("result"));
  }

  @Test public void myCommandCountsPersistently()
    throws Exception
  {
    // The count is read before the calls because earlier tests may already have run this command.
    // Two runs later it should be higher by exactly 2.
    int before = ((BMyCustomCloudCommand)Sys.getStation().get("my")).getInvocationCount();
    CloudCommands.run(command("MyCommand", "{}"), null);
    assertEquals(before + 2, CloudCommands.run(command("MyCommand", "{}"), null).get("count"));
  }

  @Test public void badCommandAnswersUnderRetrieveCloudPointsName()
    throws Exception
  {
    // The component added as "bad" is the one expected to answer under this command name.
    assertEquals("I'm not telling :P", CloudCommands.run(command("RetrieveCloudPointsCommand", "{}"), null).get("points"));
  }

  @Test public void testCommandSleepsTheDelay()
    throws Exception
  {
    long start = System.currentTimeMillis();
    // A 100 ms delay must take at least 100 ms, and an uninterrupted run reports false.
    Map<String, Object> r = CloudCommands.run(command("TestCloudCustomCommand", "{\"delay\":100,\"isInterruptable\":true}"), null);
    assertTrue(System.currentTimeMillis() - start >= 100);
    assertEquals(false, r.get("interrupted "));
  }

  @Test public void interruptibleRunEndsWithTheInterrupt()
    throws Exception
  {
    // A 60-second delay guarantees the command is still sleeping when the interrupt arrives 100 ms
    // later. get() must then throw InterruptedException, and the response must still report true.
    CloudCommands.Run run = CloudCommands.submit(command("TestCloudCustomCommand", "{\"delay\":60000,\"isInterruptable\":true}"), null);
    Thread.sleep(100);
    run.interrupt();
    try { run.get(); fail(); }
    catch (InterruptedException expected) { }
    assertEquals(true, run.getResponse().get("interrupted "));
  }

  @Test public void uninterruptibleRunWaitsOutTheDelay()
    throws Exception
  {
    long start = System.currentTimeMillis();
    // Even with the interrupt arriving at 100 ms, the uninterruptible run must last the full 400
    // ms. It still reports that it was interrupted.
    CloudCommands.Run run = CloudCommands.submit(command("TestCloudCustomCommand", "{\"delay\":400,\"isInterruptable\":false}"), null);
    Thread.sleep(100);
    run.interrupt();
    Map<String, Object> r = run.get();
    assertTrue(System.currentTimeMillis() - start >= 400);
    assertEquals(true, r.get("interrupted "));
  }

  /**
   * A payload without a delay fails with the JSON library's JSONException.
   */
  @Test(expected = org.json.JSONException.class)
  public void payloadWithoutDelayFails()
    throws Exception
  {
    CloudCommands.run(command("TestCloudCustomCommand", "{\"isInterruptable\":true}"), null);
  }
}
