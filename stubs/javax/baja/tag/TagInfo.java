/* Stand-in for the host's tag definition in a dictionary. */
package javax.baja.tag;

import javax.baja.sys.Type;

public interface TagInfo
{
  Id getTagId();
  Type getTagType();
  Object getDefaultValue();
  boolean isIdealFor(Type type);
  boolean isValidFor(Entity entity);
}
