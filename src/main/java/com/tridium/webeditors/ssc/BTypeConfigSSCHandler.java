/*
 * Applies a configuration component sent in by a caller onto a type config. syncFrom first copies
 * each incoming property that has a same-named property on the type config. It then wraps the
 * incoming component in a BSimpleConfigurable and hands it to the type config's own syncFrom.
 */
package com.tridium.webeditors.ssc;

import javax.baja.box.BIServerSideCallHandler;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeConfig;

public class BTypeConfigSSCHandler
  extends BSingleton
  implements BIServerSideCallHandler
{
  private BTypeConfigSSCHandler() {}

  public static final BTypeConfigSSCHandler INSTANCE = new BTypeConfigSSCHandler();

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

//region Type

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BTypeConfigSSCHandler.class);

//endregion Type

  @Override
  public void syncFrom(BComponent comp, BValue config, Context cx)
  {
    // Both casts require the caller to pass a type config and a component; any other value throws
    // ClassCastException.
    BTypeConfig typeConfig = (BTypeConfig) comp;
    BComponent configurable = (BComponent) config;
    for (Property prop : configurable.getPropertiesArray())
    {
      Property configProp = typeConfig.getProperty(prop.getName());
      if (configProp != null)
      {
        typeConfig.set(configProp, configurable.get(prop));
      }
    }
    typeConfig.syncFrom(new BSimpleConfigurable(typeConfig, configurable));
  }

}
