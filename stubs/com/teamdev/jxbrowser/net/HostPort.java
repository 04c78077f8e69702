/* Stand-in for JxBrowser's host and port of a request. */
package com.teamdev.jxbrowser.net;

public final class HostPort
{
  public HostPort(String host, int port) { this.host = new Host(host); this.port = new Port(port); }
  public Host host() { return host; }
  public Port port() { return port; }

  public static final class Host
  {
    public Host(String value) { this.value = value; }
    public String value() { return value; }
    private final String value;
  }

  public static final class Port
  {
    public Port(int value) { this.value = value; }
    public int value() { return value; }
    private final int value;
  }

  private final Host host;
  private final Port port;
}
