/* Stand-in for a tag dictionary in the station's service: a namespace, its tags and tag groups as child components. */
package com.tridium.tagdictionary.standin;

import java.util.Arrays;
import java.util.Iterator;

import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagGroupInfo;
import javax.baja.tag.TagInfo;

public class BTagDictionary
  extends BComponent
  implements TagDictionary, BIProtected
{
  public static final Property namespace = newProperty(0, "", null);
  public static final Property permissions = newProperty(0, "rR", null);

  public String getNamespace() { return getString(namespace); }

  public Iterator<TagInfo> getTags() { return Arrays.<TagInfo>asList(getChildren(BTagInfo.class)).iterator(); }

  public Iterator<TagGroupInfo> getTagGroups() { return Arrays.<TagGroupInfo>asList(getChildren(TagGroupInfo.class)).iterator(); }

  /**
   * The context is ignored, so every caller gets the letters in the permissions property, unlike a
   * station, where permissions follow the user.
   */
  public BPermissions getPermissions(Context cx) { return BPermissions.make(getString(permissions)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionary.class);
}
