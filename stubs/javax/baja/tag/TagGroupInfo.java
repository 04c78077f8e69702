/* Stand-in for the host's tag group definition in a dictionary. */
package javax.baja.tag;

import javax.baja.sys.Type;

public interface TagGroupInfo
{
  Id getGroupId();
  boolean isIdealFor(Type type);
  boolean isValidFor(Entity entity);
}
