package javax.baja.webeditors.mgr;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

/**
 * Marker interface for mgr javascripts.
 * 
 */
public interface BIJavaScriptMgrAgent
  extends BIJavaScript
{
  ////////////////////////////////////////////////////////////////
  // Type 
  ////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIJavaScriptMgrAgent.class);
}
