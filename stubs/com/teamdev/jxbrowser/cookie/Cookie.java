/* Stand-in for JxBrowser's cookie: name, value, domain and path. */
package com.teamdev.jxbrowser.cookie;

/**
 * Keeps only name, value, domain and path; JxBrowser's cookie also has secure, HTTP-only and
 * expiry fields.
 */
public final class Cookie
{
  public static Builder newBuilder(String domain) { return new Builder(domain); }

  private Cookie(Builder b) { name = b.name; value = b.value; domain = b.domain; path = b.path; }
  public String name() { return name; }
  public String value() { return value; }
  public String domain() { return domain; }
  public String path() { return path; }
  public String toString() { return name + "=" + value + "; domain=" + domain + "; path=" + path; }

  public static final class Builder
  {
    private Builder(String domain) { this.domain = domain; }
    public Builder name(String name) { this.name = name; return this; }
    public Builder value(String value) { this.value = value; return this; }
    public Builder path(String path) { this.path = path; return this; }
    public Cookie build() { return new Cookie(this); }
    private final String domain;
    private String name = "", value = "", path = "/";
  }

  private final String name, value, domain, path;
}
