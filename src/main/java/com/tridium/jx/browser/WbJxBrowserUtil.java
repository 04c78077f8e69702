package com.tridium.jx.browser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Date;
import java.util.logging.Level;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

import com.teamdev.jxbrowser.VersionInfo;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.cookie.Cookie;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.net.UrlRequestJob;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;
import com.teamdev.jxbrowser.os.Environment;

/**
 * Helpers of the JxBrowser web browser: the licence key, the pages served to the engine through
 * its scheme interceptors, cookies, the loaded versions and crash reports.
 */
public final class WbJxBrowserUtil
{
  private WbJxBrowserUtil()
  {
  }

  /**
   * The JxBrowser licence key given to the engine options.
   */
  public static String getLicenseKey()
  {
    return BJxWebBrowserImpl.LICENSE_KEY;
  }

  /**
   * Answer a request of the https and module schemes. The internal https://workbench/ pages are
   * served here: index.html with the HTML queued for the browser, blank.html, and file.html with
   * the file whose URI is its query, to a browser with a file-load context only. A module:// URL
   * is served from the module's resources. Every other https request passes through untouched.
   */
  public static InterceptUrlRequestCallback.Response loadModuleResource(InterceptUrlRequestCallback.Params params)
  {
    String url = params.url();
    int query = url.indexOf('?');
    String path = (query < 0) ? url : url.substring(0, query);
    Browser browser = params.browser();

    try
    {
      if (url.startsWith("module://"))
      {
        return respond(params, 200, mimeType(path), read((BIFile)BOrd.make(path).get()));
      }

      if (!url.startsWith(JxBrowserUtil.WORKBENCH_URL))
      {
        return InterceptUrlRequestCallback.Response.proceed();
      }

      if (path.equals(BJxWebBrowserImpl.LOAD_HTML_URL))
      {
        String html = BJxWebBrowserImpl.HTML_MAP.get(browser);
        if (html == null)
        {
          return respond(params, 404, "text/html", new byte[0]);
        }
        return respond(params, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
      }

      if (path.equals(BJxWebBrowserImpl.BLANK_HTML_URL))
      {
        return respond(params, 200, "text/html", BJxWebBrowserImpl.BLANK_HTML_CONTENT.getBytes(StandardCharsets.UTF_8));
      }

      // A file is served only to a browser that was given a file-load context by its load.
      Context cx = BJxWebBrowserImpl.FILE_LOAD_CONTEXT_MAP.get(browser);
      if (path.equals(BJxWebBrowserImpl.LOAD_FILE_URL) && (query >= 0) && (cx != null))
      {
        String fileUri = URLDecoder.decode(url.substring(query + 1), "UTF-8");
        BObject file = BOrd.make(fileUri).get(null, cx);
        return respond(params, 200, mimeType(fileUri), read((BIFile)file));
      }
    }
    catch (Exception e)
    {
      BJxWebBrowserImpl.log.log(Level.FINE, "Cannot serve " + url, e);
    }

    return respond(params, 404, "text/html", new byte[0]);
  }

  private static InterceptUrlRequestCallback.Response respond(InterceptUrlRequestCallback.Params params, int status, String mimeType, byte[] data)
  {
    UrlRequestJob job = params.newUrlRequestJob(status, mimeType);
    job.write(data);
    job.complete();
    return InterceptUrlRequestCallback.Response.intercept(job);
  }

  private static byte[] read(BIFile file)
    throws IOException
  {
    try (InputStream in = file.getInputStream())
    {
      return in.readAllBytes();
    }
  }

  private static String mimeType(String path)
  {
    String p = path.toLowerCase();
    if (p.endsWith(".js"))
    {
      return "application/javascript";
    }
    if (p.endsWith(".css"))
    {
      return "text/css";
    }
    if (p.endsWith(".png"))
    {
      return "image/png";
    }
    if (p.endsWith(".svg"))
    {
      return "image/svg+xml";
    }
    return "text/html";
  }

  /**
   * Remove the cookie from the store.
   */
  public static void removeCookie(Cookie cookie, CookieStore cookieStore)
  {
    cookieStore.delete(cookie);
    cookieStore.persist();
  }

  /**
   * Set a cookie for the URI's host with the given name, value and path.
   */
  public static void addCookie(URI uri, String name, String value, String path, CookieStore cookieStore)
  {
    Cookie cookie = Cookie.newBuilder(uri.getHost()).name(name).value(value).path(path).build();
    cookieStore.set(cookie);
    cookieStore.persist();
  }

  /**
   * The folder where Chromium writes its crash reports.
   */
  public static Path getCrashDirectory()
  {
    return Environment.defaultChromiumDir().resolve("data").resolve("Crashpad").resolve("reports");
  }

  /**
   * The number of crash reports and the time of the latest.
   */
  public static String getCrashSummary()
  {
    File[] reports = getCrashDirectory().toFile().listFiles((dir, name) -> name.endsWith(".dmp"));
    if ((reports == null) || (reports.length == 0))
    {
      return "none";
    }

    long latest = 0;
    for (File report : reports)
    {
      latest = Math.max(latest, report.lastModified());
    }
    return reports.length + " (latest " + new Date(latest) + ")";
  }

  public static final String LOADED_JX_BROWSER_VERSION = VersionInfo.version();
  public static final String LOADED_CHROMIUM_VERSION = VersionInfo.chromiumVersion();
}
