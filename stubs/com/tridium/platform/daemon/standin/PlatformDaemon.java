/*
 * Stand-in for the platform daemon, the host's program that a station or the desktop tool talks
 * to over HTTP. These machines lack it, so this one serves on this machine's loopback (the port
 * a setting: 0 lets the OS choose). It keeps a small state and answers each request from it as
 * XML: the WiFi part (one adapter, its status and network, the networks in the air, the scan
 * list, the country code, the channels of each country, the access-point timeout), the host
 * properties (the session's access level, the daemon's framework home), the certificates of its key
 * stores, the 802.1X part (the read-only flag, each adapter's settings) and a reboot count. A state-change request must come
 * as a POST; a request it does not know, or for an adapter it does not have, is refused.
 */
package com.tridium.platform.daemon.standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PlatformDaemon
{
  public PlatformDaemon(int port) throws IOException
  {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String getHost() { return server.getAddress().getAddress().getHostAddress(); }
  public int getPort() { return server.getAddress().getPort(); }
  public void stop() { server.stop(0); }

////////////////////////////////////////////////////////////////
// State
////////////////////////////////////////////////////////////////

  /** The WiFi adapter; its status is "disconnected" until a network is joined. */
  public synchronized void setWifiAdapter(String name) { wifiAdapter = name; }
  /** A network in the air, found by the next scan. */
  public synchronized void addNetwork(String ssid, int signal, String protocol, String pairwise)
  {
    air.add(new String[] { ssid, String.valueOf(signal), protocol, pairwise });
  }
  /** A country and its channels; the first one added is the current country. */
  public synchronized void addCountry(String code, int... channels)
  {
    countries.put(code, channels);
    if (countryCode.isEmpty()) countryCode = code;
  }
  public synchronized int getSapTimeout() { return sapTimeout; }
  public synchronized String getWifiState() { return wifiState; }

  public synchronized void setAccessLevel(String level) { accessLevel = level; }
  public synchronized void setFrameworkHome(String home) { frameworkHome = home; }
  public synchronized void setIeee8021XReadonly(boolean readonly) { ieee8021XReadonly = readonly; }
  /** An OS network adapter with empty 802.1X settings. */
  public synchronized void addIeee8021XAdapter(String osName) { ieee8021X.put(osName, new LinkedHashMap<>()); }
  public synchronized Map<String, String> getIeee8021XSettings(String osName) { return new LinkedHashMap<>(ieee8021X.get(osName)); }
  public synchronized void putIeee8021XSetting(String osName, String name, String value) { ieee8021X.get(osName).put(name, value); }
  public synchronized int getRebootCount() { return reboots; }
  /** A certificate in the key stores: with its private key (a client certificate) or trusted. */
  public synchronized void addCertificate(String alias, boolean key) { certificates.put(alias, key); }

////////////////////////////////////////////////////////////////
// Requests
////////////////////////////////////////////////////////////////

  private void handle(HttpExchange ex) throws IOException
  {
    String path = ex.getRequestURI().getPath().substring(1);
    Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
    boolean post = ex.getRequestMethod().equals("POST");
    int code = 200;
    String reply;
    try
    {
      synchronized (this) { reply = answer(path, q, post); }
    }
    catch (Refused r)
    {
      code = r.code;
      reply = "<error>" + esc(r.getMessage()) + "</error>";
    }
    byte[] b = ("<?xml version='1.0' encoding='UTF-8'?>\n" + reply).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
    ex.sendResponseHeaders(code, b.length);
    try (OutputStream out = ex.getResponseBody()) { out.write(b); }
  }

  private String answer(String path, Map<String, String> q, boolean post)
  {
    if (path.equals("hostProperties"))
      return "<hostProperties accessLevel='" + esc(accessLevel) + "' frameworkHome='" + esc(frameworkHome) + "'/>";
    if (path.equals("reboot"))
    {
      change(post);
      if (!accessLevel.equals("full")) throw new Refused(403, "reboot needs full access");
      reboots++;
      return "<reboot count='" + reboots + "'/>";
    }
    if (path.equals("qnxwifi")) return "<wifi>" + wifi(q, post) + "</wifi>";
    if (path.equals("ieee8021x")) return ieee8021X(q, post);
    if (path.equals("platcrypto") && q.containsKey("listCertificates"))
    {
      StringBuilder sb = new StringBuilder("<certificates>");
      for (Map.Entry<String, Boolean> c : certificates.entrySet())
        sb.append("<certificate alias='").append(esc(c.getKey())).append("' key='").append(c.getValue()).append("'/>");
      return sb.append("</certificates>").toString();
    }
    throw new Refused(400, "unknown request: " + path);
  }

  private String wifi(Map<String, String> q, boolean post)
  {
    if (q.containsKey("sendStatus")) return status(adapter(q));
    if (q.containsKey("scanResults"))
    {
      adapter(q);
      StringBuilder sb = new StringBuilder();
      for (String[] n : scanList)
        sb.append("<network ssid='").append(esc(n[0])).append("' signal='").append(n[1])
          .append("' protocol='").append(esc(n[2])).append("' pairwise='").append(esc(n[3])).append("'/>");
      return sb.toString();
    }
    if (q.containsKey("sendCountryList"))
    {
      StringBuilder sb = new StringBuilder();
      for (String cc : countries.keySet())
        sb.append("<country code='").append(esc(cc)).append("' current='").append(cc.equals(countryCode)).append("'/>");
      return sb.toString();
    }
    if (q.containsKey("sendChannelList"))
    {
      String cc = q.getOrDefault("cc", countryCode);
      int[] ch = countries.get(cc);
      if (ch == null) throw new Refused(404, "unknown country: " + cc);
      StringBuilder sb = new StringBuilder();
      for (int c : ch) sb.append(sb.length() > 0 ? " " : "").append(c);
      return "<channels cc='" + esc(cc) + "'>" + sb + "</channels>";
    }
    if (q.containsKey("scan"))
    {
      change(post);
      adapter(q);
      scanList = new ArrayList<>(air);
      return "<scan adapter='" + esc(wifiAdapter) + "' count='" + scanList.size() + "'/>";
    }
    if (q.containsKey("connectToNetwork"))
    {
      change(post);
      adapter(q);
      String id = q.get("network_id");
      if (id == null) throw new Refused(400, "network_id missing");
      wifiState = "connected";
      wifiNetwork = id;
      return status(wifiAdapter);
    }
    if (q.containsKey("disconnectFromNetwork"))
    {
      change(post);
      adapter(q);
      wifiState = "disconnected";
      wifiNetwork = "";
      return status(wifiAdapter);
    }
    if (q.containsKey("setCountryCode"))
    {
      change(post);
      String cc = q.get("setCountryCode");
      if (!countries.containsKey(cc)) throw new Refused(404, "unknown country: " + cc);
      countryCode = cc;
      return "<countryCode>" + esc(cc) + "</countryCode>";
    }
    if (q.containsKey("setSapTimeout"))
    {
      change(post);
      try { sapTimeout = Integer.parseInt(q.get("setSapTimeout")); }
      catch (NumberFormatException e) { throw new Refused(400, "bad timeout: " + q.get("setSapTimeout")); }
      return "<sapTimeout>" + sapTimeout + "</sapTimeout>";
    }
    throw new Refused(400, "unknown request: qnxwifi?" + String.join("&", q.keySet()));
  }

  private String ieee8021X(Map<String, String> q, boolean post)
  {
    if (q.containsKey("sendSettings"))
    {
      StringBuilder sb = new StringBuilder("<ieee8021x readonly='" + ieee8021XReadonly + "'>");
      for (Map.Entry<String, Map<String, String>> a : ieee8021X.entrySet())
      {
        sb.append("<adapter osName='").append(esc(a.getKey())).append("'>");
        for (Map.Entry<String, String> f : a.getValue().entrySet())
          sb.append("<field name='").append(esc(f.getKey())).append("' value='").append(esc(f.getValue())).append("'/>");
        sb.append("</adapter>");
      }
      return sb.append("</ieee8021x>").toString();
    }
    if (q.containsKey("saveSettings"))
    {
      change(post);
      if (ieee8021XReadonly) throw new Refused(403, "802.1X settings are read-only");
      Map<String, String> settings = ieee8021X.get(q.get("adapter"));
      if (settings == null) throw new Refused(404, "unknown adapter: " + q.get("adapter"));
      for (Map.Entry<String, String> f : q.entrySet())
        if (!f.getKey().equals("saveSettings") && !f.getKey().equals("adapter")) settings.put(f.getKey(), f.getValue());
      return "<saved adapter='" + esc(q.get("adapter")) + "'/>";
    }
    throw new Refused(400, "unknown request: ieee8021x?" + String.join("&", q.keySet()));
  }

  private String status(String adapter)
  {
    return "<status adapter='" + esc(adapter) + "' state='" + wifiState + "' network='" + esc(wifiNetwork) + "'/>";
  }

  private String adapter(Map<String, String> q)
  {
    String a = q.get("adapter");
    if (a == null || !a.equals(wifiAdapter)) throw new Refused(404, "unknown adapter: " + a);
    return a;
  }

  private static void change(boolean post)
  {
    if (!post) throw new Refused(405, "a state change must be posted");
  }

  private static Map<String, String> parse(String query)
  {
    Map<String, String> q = new LinkedHashMap<>();
    if (query == null) return q;
    for (String p : query.split("&"))
    {
      int i = p.indexOf('=');
      String k = i < 0 ? p : p.substring(0, i);
      q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
    }
    return q;
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;");
  }

  private static class Refused extends RuntimeException
  {
    Refused(int code, String msg) { super(msg); this.code = code; }
    final int code;
  }

  private final HttpServer server;
  private String wifiAdapter = "wlan0";
  private String wifiState = "disconnected";
  private String wifiNetwork = "";
  private final List<String[]> air = new ArrayList<>();
  private List<String[]> scanList = new ArrayList<>();
  private final Map<String, int[]> countries = new LinkedHashMap<>();
  private String countryCode = "";
  private int sapTimeout = 0;
  private String accessLevel = "full";
  private String frameworkHome = "";
  private boolean ieee8021XReadonly;
  private final Map<String, Map<String, String>> ieee8021X = new LinkedHashMap<>();
  private int reboots;
  private final Map<String, Boolean> certificates = new LinkedHashMap<>();
}
