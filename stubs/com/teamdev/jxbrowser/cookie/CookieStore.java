/* Stand-in for JxBrowser's cookie store: the engine's cookies, matched to a URL by domain and path. */
package com.teamdev.jxbrowser.cookie;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class CookieStore
{
  /** The cookies sent with a request to the URL. */
  public synchronized List<Cookie> cookies(String url)
  {
    URI uri = URI.create(url);
    String host = uri.getHost() == null ? "" : uri.getHost();
    String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
    List<Cookie> list = new ArrayList<>();
    for (Cookie c : cookies)
    {
      String d = c.domain().startsWith(".") ? c.domain().substring(1) : c.domain();
      if ((host.equals(d) || host.endsWith("." + d)) && path.startsWith(c.path())) list.add(c);
    }
    return list;
  }

  /** Sets the cookie, replacing one of the same name, domain and path. */
  public synchronized boolean set(Cookie cookie)
  {
    delete(cookie);
    return cookies.add(cookie);
  }

  public synchronized boolean delete(Cookie cookie)
  {
    return cookies.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain()) && c.path().equals(cookie.path()));
  }

  public void persist() { }

  private final List<Cookie> cookies = new ArrayList<>();
}
