package com.tridium.tagdictionary.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

@NiagaraType
@NiagaraSingleton
public class BTagDictionaryJsBuild
  extends BJsBuild
{

  /**
   * The constructor is private so INSTANCE stays the only build object.
   */
  private BTagDictionaryJsBuild(String id, BOrd[] files, Type[] deps)
  {
    super(id, files, deps);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionaryJsBuild.class);
  public static final String BUILD_ID = "tagdictionary";

  /**
   * The id is BUILD_ID, which the RequireJS config refers to. The build ships one minified file and
   * declares the web editors build as its dependency.
   */
  public static final BTagDictionaryJsBuild INSTANCE =
    new BTagDictionaryJsBuild(
      /*id:String*/         BUILD_ID,
      /*files:BOrd[]*/      new BOrd[] { BOrd.make("module://tagdictionary/rc/tagdictionary.built.min.js")},
      /*dependencies:Type[]*/ new Type[] { BWebEditorsJsBuild.TYPE });
}
