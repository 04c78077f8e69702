/*
 * Serves palette data as JSON over HTTP GET, with the operation chosen by the first path segment.
 * list returns each registered module that has a palette. get returns the palette trees of a
 * comma-separated list of modules. Both responses are written as one JSON array through a
 * BoxWriter and carry the same cache headers.
 */
package com.tridium.webeditors.servlets;

import com.tridium.box.json.BoxWriter;
import com.tridium.sys.registry.NModuleInfo;
import com.tridium.web.HttpHeaderUtil;
import com.tridium.web.RestUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.baja.nav.BINavNode;
import javax.baja.registry.ModuleInfo;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BModule;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * Bulk pulls module palette data. This servlet will return the module names and their
 * palettes as nav nodes.
 */
public final class PaletteServlet
  extends HttpServlet
{
  @Override
  protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    RestUtil rest = new RestUtil(req, res);
    String operation = rest.get(0);
    Context context = (Context)req.getAttribute("niagara.context");

    res.setContentType("application/json");

    // cache for three days, then revalidate
    HttpHeaderUtil.cacheAndRevalidateAfter(res, HttpHeaderUtil.MAX_AGE_THREE_DAYS);

    // A missing first segment is mapped to the empty string, so the switch does not throw on null
    // and falls to the 404 default.
    switch (operation == null ? "" : operation)
    {
      case "list":
        sendPaletteModuleList(res);
        break;
      case "get":
        // A get request with no second segment fails in getModuleNames with a ServletException.
        String[] moduleNames = getModuleNames(rest.get(1));
        sendPaletteData(res, moduleNames, context);
        break;
      default:
        res.sendError(HttpServletResponse.SC_NOT_FOUND);
    }
  }

  /**
   * Any exception while loading the module or its child is swallowed. An unknown module name
   * therefore yields an empty Optional, as does a component space with a null root.
   */
  private static Optional<BINavNode> getPaletteRoot(final String moduleName)
  {
    try
    {
      // only a component space child counts as a palette
      BModule module = Sys.loadModule(moduleName);
      BINavNode child = module.getNavChild("module.palette");

      if (child instanceof BComponentSpace)
      {
        return Optional.ofNullable(((BComponentSpace)child).getRootComponent());
      }
    }
    catch (Exception e)
    {
      // intentionally empty
    }

    return Optional.empty();
  }

  /**
   * Each node becomes an object whose n, d, e, o and i fields hold its name, display name,
   * description, ord and icon. Children are encoded recursively under k, so output depth matches
   * tree depth.
   */
  private static void encodeNavNodeToJson(BoxWriter writer, BINavNode navNode, Context cx)
  {
    writer.object()
      .key("n").value(navNode.getNavName())
      .key("d").value(navNode.getNavDisplayName(cx))
      .key("e").value(navNode.getNavDescription(cx))
      .key("o").value(navNode.getNavOrd())
      .key("i").value(navNode.getNavIcon());

    if (navNode.hasNavChildren())
    {
      BINavNode[] navNodeKids = navNode.getNavChildren();
      // k is written only when the node reports children and the array is non-empty, so leaf
      // objects have no k key.
      if (navNodeKids.length > 0)
      {
        writer.key("k").array();
        for (BINavNode child : navNodeKids)
        {
          encodeNavNodeToJson(writer, child, cx);
        }
        writer.endArray();
      }
    }

    writer.endObject();
  }

  private static boolean hasPalette(ModuleInfo moduleInfo)
  {
    return (moduleInfo instanceof NModuleInfo) && ((NModuleInfo)moduleInfo).hasPalette();
  }

  private static void sendPaletteModuleList(HttpServletResponse res) throws IOException
  {
    BoxWriter writer = new BoxWriter(res.getWriter());
    writer.array();

    // collect into a map keyed by module name, dropping duplicates, then emit
    LinkedHashMap<String, NModuleInfo> modules = new LinkedHashMap<>();

    for (ModuleInfo moduleInfo : Sys.getRegistry().getModules())
    {
      // LinkedHashMap keeps registry order, and the containsKey check keeps the first info seen
      // for each name, so a later duplicate is ignored.
      if (hasPalette(moduleInfo) && !modules.containsKey(moduleInfo.getModuleName()))
      {
        modules.put(moduleInfo.getModuleName(), (NModuleInfo)moduleInfo);
      }
    }

    modules.forEach((k, v) -> writer.object().key("n").value(v.getModuleName()).key("d").value(v.getDescription()).endObject());
    writer.endArray();
  }

  private static void sendPaletteData(HttpServletResponse res, String[] moduleNames, Context cx) throws IOException
  {
    BoxWriter writer = new BoxWriter(res.getWriter());
    writer.array();

    for (String moduleName : moduleNames)
    {
      Optional<BINavNode> palette = getPaletteRoot(moduleName);

      // Modules without a palette are left out entirely rather than emitted with an empty v array,
      // so the result can be shorter than the requested list.
      if (palette.isPresent())
      {
        writer.object().key("n").value(moduleName).key("v").array();

        for (BINavNode navNode : palette.get().getNavChildren())
        {
          encodeNavNodeToJson(writer, navNode, cx);
        }

        writer.endArray().endObject();
      }

    }

    writer.endArray();
  }

  private static String[] getModuleNames(String moduleNameList) throws ServletException
  {
    if (moduleNameList == null)
    {
      throw new ServletException("module names required");
    }

    // Splitting drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" gives three
    // entries including an empty one.
    return COMMA.split(moduleNameList);
  }

  private static final Pattern COMMA = Pattern.compile(",");



}
