/* Stand-in for the host's plain call context: a user (or none) and facets. */
package javax.baja.sys;

import javax.baja.user.BUser;

public class BasicContext
  implements Context
{
  public BasicContext() { this(null, BFacets.NULL); }
  public BasicContext(BUser user) { this(user, BFacets.NULL); }
  public BasicContext(BUser user, BFacets facets) { this.user = user; this.facets = facets; }

  public BUser getUser() { return user; }
  public BFacets getFacets() { return facets; }

  private final BUser user;
  private final BFacets facets;
}
