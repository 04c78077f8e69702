/* Stand-in for the host's basic entity: an entity known only by its ord, its tags and its relations. */
package javax.baja.tag;

import java.util.*;

import javax.baja.naming.BOrd;
import javax.baja.sys.BValue;

public class BasicEntity
  implements Entity
{
  public BasicEntity(BOrd ord) { this.ord = ord; }

  public Optional<BOrd> getOrdToEntity() { return Optional.of(ord); }

  public void addTag(String name, BValue value) { tags.put(name, value); }
  public Map<String, BValue> getTags() { return tags; }

  /** A relation by id to the entity with the ord. */
  public void addRelation(String id, BOrd target) { relations.add(new AbstractMap.SimpleImmutableEntry<>(id, target)); }
  public List<Map.Entry<String, BOrd>> getRelations() { return relations; }

  public String toString() { return "Entity " + ord + " " + tags; }

  private final BOrd ord;
  private final Map<String, BValue> tags = new LinkedHashMap<>();
  private final List<Map.Entry<String, BOrd>> relations = new ArrayList<>();
}
