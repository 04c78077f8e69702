package com.tridium.history.ux;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * Build for the history module's web views.
 */
@NiagaraType
@NiagaraSingleton
public class BHistoryJsBuild extends BJsBuild
{
  /**
   * Singleton instance. It carries the id "history", the one minified bundle and BBajauiJsBuild's
   * type as its only dependency.
   */
  public static final BHistoryJsBuild INSTANCE = new BHistoryJsBuild(
    "history",
    new BOrd[] {
      BOrd.make("module://history/rc/history.built.min.js")
    },
    new Type[] {
      BBajauiJsBuild.TYPE
    }
  );

  private BHistoryJsBuild(String id, BOrd[] files, Type[] deps)
  {
    super(id, files, deps);
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHistoryJsBuild.class);
}
