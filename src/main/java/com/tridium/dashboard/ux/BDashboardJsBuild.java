/*
 * Registers the dashboard module's JavaScript build as one instance with the id "dashboard". That
 * instance lists the minified bundle dashboard.built.min.js as its only file and the bajaui JS
 * build type as its only dependency. The private constructor passes these values straight to
 * BJsBuild, so INSTANCE is the only object the class creates, and TYPE ties the class into the
 * Niagara type system.
 */
package com.tridium.dashboard.ux;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Build for Dashboard module.
 *
 */
@NiagaraType
public class BDashboardJsBuild extends BJsBuild
{

////////////////////////////////////////////////////////////////
// BIJsBuild
////////////////////////////////////////////////////////////////

  /**
   * Singleton instance.
   */
  public static final BDashboardJsBuild INSTANCE = new BDashboardJsBuild(
    "dashboard",
    new BOrd[] {
      BOrd.make("module://dashboard/rc/dashboard.built.min.js")
    },
    new Type[ ] {
      BBajauiJsBuild.TYPE
    }
  );

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BDashboardJsBuild(String id, BOrd[] files, Type[] deps)
  {
    // Passes the id, file ords and dependency types to BJsBuild unchanged; this constructor adds
    // no checks of its own.
    super(id, files, deps);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }

  /**
   * @see #TYPE
   */
  public static final Type TYPE = Sys.loadType(BDashboardJsBuild.class);

}
