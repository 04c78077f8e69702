/*
 * Captures a snapshot of a component's property values and slot facets, keyed by property name,
 * for a type config to read through its configurable interface. The constructor copies each
 * property unless the type config has a same-named slot that is frozen. listConfig, getConfig and
 * getConfigFacets then read the two maps. setConfig replaces a value but leaves the facets as they
 * are.
 */
package com.tridium.webeditors.ssc;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeConfig;

public class BSimpleConfigurable
  extends BObject
  implements BTypeConfig.IConfigurable
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

//region Type

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BSimpleConfigurable.class);

//endregion Type

  BSimpleConfigurable(BTypeConfig typeConfig, BComponent comp)
  {
    for (Property prop : comp.getPropertiesArray())
    {
      Slot configSlot = typeConfig.getSlot(prop.getName());
      // A property with no matching config slot is still copied, so only frozen config slots are
      // left out.
      if (configSlot == null || !configSlot.isFrozen())
      {
        configMap.put(prop.getName(), comp.get(prop));
        facetsMap.put(prop.getName(), comp.getSlotFacets(prop));
      }
    }
  }

  @Override
  public String[] listConfig()
  {
    // Names come out in hash map order, not in the component's property order.
    return configMap.keySet().toArray(new String[configMap.size()]);
  }

  @Override
  public BValue getConfig(String key)
  {
    return configMap.get(key);
  }

  @Override
  public BFacets getConfigFacets(String key)
  {
    return facetsMap.get(key);
  }

  public void setConfig(String key, BValue value)
  {
    configMap.put(key, value);
  }

  private Map<String, BValue> configMap = new HashMap<>();

  private Map<String, BFacets> facetsMap = new HashMap<>();

}
