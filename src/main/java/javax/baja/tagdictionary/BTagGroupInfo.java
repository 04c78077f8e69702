package javax.baja.tagdictionary;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagGroupInfo;

/**
 * BTagGroupInfo is a tag group kept as a component in a tag dictionary: the group's name is the
 * component's name, its dictionary the namespace of the dictionary it sits in, and clients reach
 * it by its slot path.
 */
public class BTagGroupInfo
  extends BComponent
  implements TagGroupInfo
{
  public BOrd getSlotPathOrd()
  {
    return getSlotPath();
  }

  @Override
  public Id getGroupId()
  {
    String dictionary = getParent() instanceof TagDictionary ? ((TagDictionary)getParent()).getNamespace() : null;
    return Id.newId(dictionary, getName());
  }

  /**
   * A group is ideal for no type in particular.
   */
  @Override
  public boolean isIdealFor(Type type)
  {
    return false;
  }

  /**
   * A group may be applied to any entity.
   */
  @Override
  public boolean isValidFor(Entity entity)
  {
    return true;
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BTagGroupInfo.class);
}
