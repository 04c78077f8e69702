/* Stand-in for the host's tag dictionary: a namespace with its tags and tag groups. */
package javax.baja.tag;

import java.util.Iterator;

public interface TagDictionary
{
  String getNamespace();
  Iterator<TagInfo> getTags();
  Iterator<TagGroupInfo> getTagGroups();
}
