/* Stand-in for the host's taggable entity: an object that an ord can reach. */
package javax.baja.tag;

import java.util.Optional;

import javax.baja.naming.BOrd;

public interface Entity
{
  Optional<BOrd> getOrdToEntity();
}
