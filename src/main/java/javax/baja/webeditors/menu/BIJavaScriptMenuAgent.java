package javax.baja.webeditors.menu;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

/**
 * Marker interface for menu javascripts.
 * 
 */
public interface BIJavaScriptMenuAgent
  extends BIJavaScript
{
/////////////////////////////////////////////////////////////////
// Type
/////////////////////////////////////////////////////////////////
   
  public static final Type TYPE = Sys.loadType(BIJavaScriptMenuAgent.class);
}
