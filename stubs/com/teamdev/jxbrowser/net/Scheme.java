/* Stand-in for JxBrowser's URL scheme. */
package com.teamdev.jxbrowser.net;

public final class Scheme
{
  public static final Scheme HTTPS = new Scheme("https");
  public static Scheme of(String name) { return new Scheme(name); }
  private Scheme(String name) { this.name = name; }
  public boolean equals(Object o) { return o instanceof Scheme && ((Scheme)o).name.equals(name); }
  public int hashCode() { return name.hashCode(); }
  public String toString() { return name; }
  private final String name;
}
