/* Stand-in for the host's entity: a thing with an ord, as a query gives it. */
package javax.baja.tag;

import javax.baja.naming.BOrd;

public interface Entity
{
  BOrd getOrdToEntity();
}
