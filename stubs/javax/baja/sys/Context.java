/* Stand-in for the host's call context: the facets a caller passes along, and its user. */
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context
{
  default BFacets getFacets() { return BFacets.NULL; }
  default BObject getFacet(String name) { return getFacets().get(name); }
  /** The user the call is made for; null for the station itself. */
  default BUser getUser() { return null; }
}
