/*
 * Stand-in for the host's type config: a component that holds the settings for new instances of a
 * target type (the targetType property, a type spec). syncFrom takes the settings a configurable
 * lists: a setting this config has a property for is set, any other is added with its facets.
 */
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTypeConfig
  extends BComponent
{
  /** Something that can list its settings for a type config. */
  public interface IConfigurable
  {
    String[] listConfig();
    BValue getConfig(String key);
    BFacets getConfigFacets(String key);
  }

  public static final Property targetType = newProperty(0, "baja:Component", null);

  public Type getTargetType() { return Sys.getType(getString(targetType)); }

  /** The spec of this config's own type, the default config type for its target. */
  public BTypeSpec getTypeSpec() { return BTypeSpec.make(getType()); }

  public void syncFrom(BObject configurable)
  {
    IConfigurable c = (IConfigurable)configurable;
    for (String key : c.listConfig())
    {
      BValue value = c.getConfig(key);
      if (value == null) continue;
      Property p = getProperty(key);
      if (p != null)
      {
        set(p, value.newCopy());
      }
      else
      {
        add(key, value.newCopy(), 0, c.getConfigFacets(key), null);
      }
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeConfig.class);
}
