/*
 * Marker interface over BIJavaScript that only registers its own type with the type system.
 */
package com.tridium.webeditors.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIJavaScriptDecorator
  extends BIJavaScript
{
  public static final Type TYPE = Sys.loadType(BIJavaScriptDecorator.class);
}
