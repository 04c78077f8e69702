/*
 * Registers the nss module's JavaScript build as one shared instance that names a single minified
 * bundle and declares the web editors and web chart builds as its dependencies. The constructor is
 * private and passes the id, file ords and dependency types straight to BJsBuild, so INSTANCE is
 * the only instance.
 */
package com.tridium.nss.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webchart.ux.BWebChartJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BNssJsBuild describes a collection of javascript files used by the nss module.
 *
 */
@NiagaraType
public class BNssJsBuild
  extends BJsBuild
{

  /**
   * Instance of NSS js build object
   */
  public static final BNssJsBuild INSTANCE = new BNssJsBuild(
    "nss",
    new BOrd[]{
      BOrd.make("module://nss/rc/nss.built.min.js")
    },
    new Type[]{
      BWebEditorsJsBuild.TYPE,
      BWebChartJsBuild.TYPE
    });

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////  
  
  @Override
  public Type getType() { return TYPE; }
  /**
   * Views name this TYPE in their JsInfo, as the security dashboard view does, to require this
   * build.
   */
  public static final Type TYPE = Sys.loadType(BNssJsBuild.class);
  
  ////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////

  private BNssJsBuild(String id, BOrd[] files, Type[] deps) 
  {
    super(id, files, deps);
  }
}
