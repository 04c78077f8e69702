/* Stand-in for the host's resolved ord: the object it names, in the context it was resolved in. */
package javax.baja.naming;

import javax.baja.sys.*;

public class OrdTarget
  implements Context
{
  OrdTarget(BObject target) { this(target, null); }
  OrdTarget(BObject target, Context cx) { this.target = target; this.cx = cx; }

  /** A target reached from base. */
  public OrdTarget(OrdTarget base, BObject target)
  {
    this(target);
  }


  public BObject get() { return target; }

  /** The facets and user of the context the ord was resolved in. */
  public BFacets getFacets() { return cx == null ? BFacets.NULL : cx.getFacets(); }
  public javax.baja.user.BUser getUser() { return cx == null ? null : cx.getUser(); }

  private final BObject target;
  private final Context cx;
}
