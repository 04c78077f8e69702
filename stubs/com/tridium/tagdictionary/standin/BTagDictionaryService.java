/*
 * Stand-in for the station's tag dictionary service: a component whose child dictionaries are
 * found by namespace. The stand-in has no users: each object holds the permission letters every
 * caller gets on it (property permissions, "r" for operator read).
 */
package com.tridium.tagdictionary.standin;

import java.util.Optional;

import javax.baja.security.BIProtected;
import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.TagDictionary;
import javax.baja.tag.TagDictionaryService;

public class BTagDictionaryService
  extends BComponent
  implements TagDictionaryService, BIProtected
{
  public static final Property permissions = newProperty(0, "rR", null);

  public Optional<TagDictionary> getTagDictionary(String namespace)
  {
    for (BTagDictionary d : getChildren(BTagDictionary.class)) if (d.getNamespace().equals(namespace)) return Optional.of(d);
    return Optional.empty();
  }

  public BPermissions getPermissions(Context cx) { return BPermissions.make(getString(permissions)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTagDictionaryService.class);
}
