/*
 * Stand-in for a tag definition in a dictionary: the tag's value type, its default value, the type
 * it is ideal for and the type an entity must have for the tag to be valid on it.
 */
package com.tridium.tagdictionary.standin;

import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;
import javax.baja.tag.Id;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagInfo;

public class BTagInfo
  extends BComponent
  implements TagInfo, BIProtected
{
  public static final Property defaultValue = newProperty(0, BString.DEFAULT, null);
  public static final Property idealFor = newProperty(0, "baja:Component", null);
  public static final Property validFor = newProperty(0, "baja:Component", null);
  public static final Property permissions = newProperty(0, "rR", null);

  public Id getTagId()
  {
    String dictionary = getParent() instanceof TagDictionary ? ((TagDictionary)getParent()).getNamespace() : null;
    return Id.newId(dictionary, getName());
  }

  public Type getTagType() { return get(defaultValue).getType(); }
  public Object getDefaultValue() { return get(defaultValue); }
  public boolean isIdealFor(Type type) { return type.is(Sys.getType(getString(idealFor))); }
  public boolean isValidFor(Entity entity) { return ((BObject)entity).getType().is(Sys.getType(getString(validFor))); }

  public BPermissions getPermissions(Context cx) { return BPermissions.make(getString(permissions)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagInfo.class);
}
