package com.tridium.docdeveloper;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import javax.baja.box.ServerSideCalls;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DocDeveloperTest
{
  @Rule public TemporaryFolder home = new TemporaryFolder();

  private BJsPlayground playground;

  @Before public void setUp()
  {
    System.setProperty("baja.stationHome", home.getRoot().getPath());
    playground = new BJsPlayground();
    Sys.startStation().add(null, playground);
  }

  @Test public void saveThenLoadThroughActions()
    throws Exception
  {
    playground.setEnableSave(true);
    String id = playground.save(BString.make("alert('hi');")).getString();
    assertEquals("alert('hi');", Files.readString(new File(home.getRoot(), "jsPlaygroundCode/" + id + ".js").toPath()));
    assertEquals("alert('hi');", playground.load(BString.make(id)).getString());
    assertEquals("", playground.load(BString.make("unknown")).getString());
  }

  @Test public void saveIsRefusedWhileNotEnabled()
  {
    try
    {
      playground.save(BString.make("var x;"));
      fail("save is off by default");
    }
    catch (ActionInvokeException expected)
    {
    }
    assertFalse(new File(home.getRoot(), "jsPlaygroundCode").exists());
  }

  @Test public void emptyIdReadsDefaultJsFileOnlyWhenItIsJavascript()
    throws Exception
  {
    assertEquals("", playground.load(BString.DEFAULT).getString());
    Files.writeString(home.getRoot().toPath().resolve("start.js"), "var x;");
    Files.writeString(home.getRoot().toPath().resolve("start.txt"), "text");
    playground.setDefaultJsFile(BOrd.make("file:^start.txt"));
    assertEquals("", playground.load(BString.DEFAULT).getString());
    playground.setDefaultJsFile(BOrd.make("file:^start.js"));
    assertEquals("var x;", playground.load(BString.DEFAULT).getString());
  }

  @Test public void loadServesNothingOutsideTheCodeDirectory()
    throws Exception
  {
    playground.setEnableSave(true);
    playground.save(BString.make("x"));
    Files.writeString(home.getRoot().toPath().resolve("secret.js"), "secret");
    assertEquals("", playground.load(BString.make("../secret")).getString());
  }

  @Test public void helloIsCalledAsServerSideCallHandler()
    throws Exception
  {
    BValue r = ServerSideCalls.call(new BBajaScriptTestComp(), "docDeveloper:TestServerSideCallHandler", "hello", BString.make("World"), null);
    assertEquals("Hi World! BajaScript rocks!!!", r.toString());
  }

  @Test public void fireMessageReachesSubscriber()
  {
    BBajaScriptTestComp comp = new BBajaScriptTestComp();
    Sys.startStation().add(null, comp);
    List<BValue> got = new ArrayList<>();
    new Subscriber() { public void event(BComponentEvent e) { if (e.getId() == BComponentEvent.TOPIC_FIRED) got.add(e.getValue()); } }.subscribe(comp);
    comp.fireMessage(BString.make("ping"));
    assertEquals(Collections.singletonList(BString.make("ping")), got);
  }
}
