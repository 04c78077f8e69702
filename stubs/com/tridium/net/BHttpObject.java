/* Stand-in for the host's object for a web address (what an http, https or file URL ord gives). */
package com.tridium.net;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHttpObject
  extends BObject
{
  public BHttpObject(String uri) { this.uri = uri; }
  public String getUri() { return uri; }
  public String toString() { return uri; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpObject.class);

  private final String uri;
}
