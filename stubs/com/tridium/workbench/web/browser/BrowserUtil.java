/* Stand-in for the host's web browser helpers: local hosts, the shell of a widget, the parts of an ord's URL, and spy pages as HTML. */
package com.tridium.workbench.web.browser;

import java.net.URI;

import javax.baja.naming.BOrd;
import javax.baja.spy.BSpy;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.workbench.BWbShell;

public final class BrowserUtil
{
  public static boolean isLocalHost(String host)
  {
    return host != null && (host.equalsIgnoreCase("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]") || host.equalsIgnoreCase(Sys.getHostName()));
  }

  public static BWbShell findWbShell(BComplex widget)
  {
    for (BComplex c = widget; c != null; c = c.getParent()) if (c instanceof BWbShell) return (BWbShell)c;
    return null;
  }

  /** The ord in the context's "ord" facet, or the null ord. */
  public static BOrd getActiveOrd(Context cx)
  {
    BObject o = cx == null ? null : cx.getFacet("ord");
    return o instanceof BOrd ? (BOrd)o : BOrd.NULL;
  }

  public static String getScheme(BOrd ord) { URI u = uri(ord); return u == null ? null : u.getScheme(); }
  public static String getHostname(BOrd ord) { URI u = uri(ord); return u == null ? null : u.getHost(); }

  public static Integer getPort(BOrd ord)
  {
    URI u = uri(ord);
    if (u == null || u.getScheme() == null) return null;
    if (u.getPort() != -1) return u.getPort();
    return u.getScheme().equals("https") ? 443 : u.getScheme().equals("http") ? 80 : null;
  }

  /** The spy page as an HTML document. */
  public static String createSpyHtml(BSpy spy, Context cx) throws Exception
  {
    SpyWriter out = new SpyWriter();
    out.w("<html><head><title>").safe(spy.toString()).w("</title></head><body>\n");
    spy.getSpy().write(out);
    out.w("</body></html>");
    return out.toString();
  }

  private static URI uri(BOrd ord)
  {
    try { return ord == null || ord.isNull() ? null : new URI(ord.toString()); }
    catch (Exception e) { return null; }
  }
}
