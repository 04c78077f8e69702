/*
 * Tests the webEditors module's server side. It checks that every JavaScript agent type listed in
 * the module-include.xml of webEditors and tagdictionary is registered on its types and ships an
 * AMD script that its build contains. It calls the type config RPC through RpcDispatch, both for
 * valid and for refused specs. It runs the syncFrom server-side call on a type config mounted in
 * the station. It serves PaletteServlet from an embedded Jetty server on a free loopback port.
 * Each test cleans up what it mounts or starts, in a finally block.
 */
package com.tridium.webeditors;

import static org.junit.Assert.*;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.box.ServerSideCalls;
import javax.baja.file.BDataFile;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.rpc.RpcDispatch;
import javax.baja.rpc.TransportType;
import javax.baja.sys.*;
import javax.baja.util.BFolder;
import javax.baja.util.BTypeConfig;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.BJsBuild;
import javax.baja.web.js.JsInfo;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.tridium.webeditors.fe.baja.BBooleanEditor;
import com.tridium.webeditors.fe.baja.BIntegerEditor;
import com.tridium.webeditors.servlets.PaletteServlet;

public class WebEditorsTest
{
  /** A configurable for the RPC: one setting, limit = 5 with a minimum of 0. */
  public static class BTestConfigurable
    extends BObject
    implements BTypeConfig.IConfigurable
  {
    public String[] listConfig() { return new String[] { "limit" }; }
    public BValue getConfig(String key) { return BInteger.make(5); }
    public BFacets getConfigFacets(String key) { return BFacets.make("min", 0); }

    public Type getType() { return TYPE; }
    /**
     * Sys.loadType registers the class; TYPE.toString() is the type spec that the RPC tests pass
     * as a string.
     */
    public static final Type TYPE = Sys.loadType(BTestConfigurable.class);
  }

  @Test public void we1EveryJsInfoIsAnAgentWhoseScriptAndBuildAreShipped()
    throws Exception
  {
    int checked = 0;
    for (String module : new String[] { "webEditors", "tagdictionary" })
    {
      // The module's module-include.xml is read from the classpath; each type element names a type
      // of that module.
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(getClass().getClassLoader().getResourceAsStream(module + "/module-include.xml")).getDocumentElement();
      NodeList types = root.getElementsByTagName("type");
      for (int i = 0; i < types.getLength(); i++)
      {
        Element t = (Element)types.item(i);
        String spec = module + ":" + t.getAttribute("name");
        TypeInfo info = Sys.getRegistry().getType(spec);
        // Skips abstract types, interfaces, and types that are not a JavaScript agent, a
        // BajaScript type extension or a JS build.
        if (info.isAbstract() || info.isInterface()
          || !(info.is(BIJavaScript.TYPE) || info.is(BBajaScriptTypeExt.TYPE) || info.is(BJsBuild.TYPE))) continue;
        BObject agent = info.getInstance();
        // A BJsBuild has neither kind of JsInfo, so it gets null and is checked only for its agent
        // registration.
        JsInfo js = agent instanceof BIJavaScript ? ((BIJavaScript)agent).getJsInfo(null)
          : agent instanceof BBajaScriptTypeExt ? ((BBajaScriptTypeExt)agent).getTypeExtJs(null) : null;
        NodeList on = t.getElementsByTagName("on");
        assertTrue(spec + " is an agent", on.getLength() > 0);
        // Each <on type="..."> in the XML must list this spec among that type's agents.
        for (int j = 0; j < on.getLength(); j++)
          assertTrue(spec + " on its type", Sys.getType(((Element)on.item(j)).getAttribute("type")).getAgents().indexOf(spec) >= 0);
        if (js == null) continue;
        String script = read(js.getJsOrd().get());
        assertTrue(spec + " script is an AMD module", script.startsWith("define(["));
        BJsBuild build = js.getBuild();
        assertNotNull(spec + " build", build);
        // The first build file must contain the script as a named AMD module, define('<jsId>', [.
        assertTrue(spec + " is in its build", read(build.getFiles()[0].get()).contains("define('" + js.getJsId() + "', ["));
        checked++;
      }
    }
    // Counts only the types that reached the script checks, so adding or removing a type with a
    // JsInfo changes this number.
    assertEquals(70, checked);
    assertEquals(BBooleanEditor.TYPE.getTypeInfo(), Sys.getType("baja:Boolean").getAgents().getDefault().getAgentType());
    assertEquals(BIntegerEditor.TYPE.getTypeInfo(), Sys.getType("baja:Integer").getAgents().getDefault().getAgentType());
  }

  @Test public void we2TypeConfigRpcsThroughTheDispatch()
    throws Exception
  {
    // Uses web transport; baja:TypeConfig targets components and is its own default type.
    JSONObject info = (JSONObject)RpcDispatch.call("webEditors:TypeConfigRpc", "getTypeConfigInfo", TransportType.web, null, "baja:TypeConfig");
    assertEquals("baja:Component", info.getString("targetType"));
    assertEquals("baja:TypeConfig", info.getString("defaultType"));

    JSONObject cfg = (JSONObject)RpcDispatch.call("webEditors:TypeConfigRpc", "getConfigurableInfo", TransportType.box, null,
      "baja:TypeConfig", BTestConfigurable.TYPE.toString());
    JSONObject limit = cfg.getJSONArray("config").getJSONObject(0);
    assertEquals("limit", limit.getString("key"));
    // The display name differs from the key "limit" only by its capital first letter.
    assertEquals("Limit", limit.getString("displayName"));
    assertEquals("5", limit.getJSONObject("value").getString("v"));
    // Value and facets are sent as encoded strings under "v": "5" and "min=0".
    assertEquals("min=0", limit.getJSONObject("facets").getString("v"));
  }

  @Test public void typeConfigRpcsRefuseSpecsOfOtherTypes()
  {
    // Cases: a type that is not a TypeConfig, a type that does not exist, a non-TypeConfig first
    // spec, and a second spec that is not a configurable.
    String[][] calls = {
      { "getTypeConfigInfo", "baja:String" }, { "getTypeConfigInfo", "nowhere:Nothing" },
      { "getConfigurableInfo", "baja:Folder", BTestConfigurable.TYPE.toString() },
      { "getConfigurableInfo", "baja:TypeConfig", "baja:Folder" } };
    for (String[] c : calls)
    {
      try
      {
        // copyOfRange drops the method name; the cast to Object[] passes the rest as the varargs
        // array.
        RpcDispatch.call("webEditors:TypeConfigRpc", c[0], TransportType.web, null, (Object[])Arrays.copyOfRange(c, 1, c.length));
        fail(Arrays.toString(c));
      }
      catch (Exception e)
      {
        // The assertion is inside the catch so that any other exception type also fails, with the
        // call named in the message.
        assertTrue(Arrays.toString(c), e instanceof IllegalArgumentException);
      }
    }
  }

  @Test public void we3SyncFromCopiesMatchingPropertiesAndAddsTheRest()
    throws Exception
  {
    BTypeConfig config = new BTypeConfig();
    BComponent source = new BComponent();
    source.add("targetType", BString.make("baja:Folder"));
    // limit gets facets min=0, which syncFrom must carry over to the config's new slot.
    source.add("limit", BInteger.make(7), 0, BFacets.make("min", 0), null);
    // The config is mounted in the station for the call, and the finally block removes it even
    // when an assertion fails.
    Sys.startStation().add("typeConfig", config);
    try
    {
      ServerSideCalls.call(config, "webEditors:TypeConfigSSCHandler", "syncFrom", source, null);
      // The source's targetType string "baja:Folder" becomes the config's target type.
      assertEquals(BFolder.TYPE, config.getTargetType());
      assertEquals(BInteger.make(7), config.get("limit"));
      assertEquals(BFacets.make("min", 0), config.getSlotFacets(config.getSlot("limit")));
    }
    finally
    {
      Sys.getStation().remove("typeConfig");
    }
  }

  @Test public void we4PaletteServletListsAndGetsPalettesElse404()
    throws Exception
  {
    // Port 0 lets the system pick a free port, read back below from the first connector.
    Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    ServletContextHandler context = new ServletContextHandler();
    context.addServlet(new ServletHolder(new PaletteServlet()), "/palette/*");
    server.setHandler(context.get());
    server.start();
    try
    {
      String base = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/palette";
      HttpURLConnection list = open(base + "/list");
      assertEquals(200, list.getResponseCode());
      // max-age 259200 s is 3 days (259200 / 86400).
      assertEquals("max-age=259200, must-revalidate", list.getHeaderField("Cache-Control"));
      JSONArray modules = new JSONArray(body(list));
      assertEquals(1, modules.length());
      assertEquals("baja", modules.getJSONObject(0).getString("n"));

      // Two module names, separated by a comma, in one request; only one palette comes back.
      JSONArray got = new JSONArray(body(open(base + "/get/baja,webEditors")));
      assertEquals(1, got.length());
      JSONArray nodes = got.getJSONObject(0).getJSONArray("v");
      assertEquals("Folder", nodes.getJSONObject(0).getString("n"));
      // Folder has no "k" children array, while TypeConfig is the first child of the second node.
      assertFalse(nodes.getJSONObject(0).has("k"));
      assertEquals("TypeConfig", nodes.getJSONObject(1).getJSONArray("k").getJSONObject(0).getString("n"));
      assertOrdsResolve(nodes);

      // An empty path, a bare "/" and an unknown subpath all give 404; only the response code is
      // read, as the body of an error is not on getInputStream.
      for (String path : new String[] { "", "/", "/other" }) assertEquals(path, 404, open(base + path).getResponseCode());
    }
    finally
    {
      // The server is stopped in finally, so a failed assertion does not leave it running.
      server.stop();
    }
  }

  /** Each node's ord, and each of its children's, resolves to the component of its name that has that ord. */
  private static void assertOrdsResolve(JSONArray nodes)
  {
    for (int i = 0; i < nodes.length(); i++)
    {
      JSONObject node = nodes.getJSONObject(i);
      // Each node's "o" must resolve to a component whose name is "n" and whose nav ord is "o"
      // again; "k" holds child nodes of the same shape.
      BComponent c = (BComponent)BOrd.make(node.getString("o")).get();
      assertEquals(node.getString("n"), c.getName());
      assertEquals(node.getString("o"), c.getNavOrd().toString());
      if (node.has("k"))
      {
        assertOrdsResolve(node.getJSONArray("k"));
      }
    }
  }

  private static HttpURLConnection open(String url)
    throws Exception
  {
    // Nothing is sent yet: getResponseCode or getInputStream makes the request.
    return (HttpURLConnection)new URL(url).openConnection();
  }

  private static String body(HttpURLConnection c)
    throws Exception
  {
    // getInputStream throws for an error status, so this is called only on responses expected to
    // be 200.
    return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  }

  private static String read(BObject file)
    throws Exception
  {
    // The ord must resolve to a BDataFile backed by a local file; its text is read from disk.
    return Files.readString(((BDataFile)file).getLocalFile().toPath());
  }
}
