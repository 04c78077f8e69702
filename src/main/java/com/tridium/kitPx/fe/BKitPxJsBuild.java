package com.tridium.kitPx.fe;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Build for the kitPx module's widgets.
 */
@NiagaraType
@NiagaraSingleton
public class BKitPxJsBuild extends BJsBuild
{
  /**
   * Singleton instance. It carries the id "kitPx", the one minified bundle and BBajauiJsBuild's
   * type as its only dependency.
   */
  public static final BKitPxJsBuild INSTANCE = new BKitPxJsBuild(
    "kitPx",
    new BOrd[] {
      BOrd.make("module://kitPx/rc/kitPx.built.min.js")
    },
    new Type[] {
      BBajauiJsBuild.TYPE
    }
  );

  private BKitPxJsBuild(String id, BOrd[] files, Type[] deps)
  {
    super(id, files, deps);
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BKitPxJsBuild.class);
}
