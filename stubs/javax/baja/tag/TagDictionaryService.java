/* Stand-in for the host's tag dictionary service: the station's dictionaries by namespace. */
package javax.baja.tag;

import java.util.Optional;

public interface TagDictionaryService
{
  Optional<TagDictionary> getTagDictionary(String namespace);
}
