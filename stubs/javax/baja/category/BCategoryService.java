/*
 * Stand-in for the host's category service: its ord map assigns category masks to ords. A
 * component's applied mask is the one mapped to its ord, else its nearest parent's, else none.
 */
package javax.baja.category;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BCategoryService
  extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCategoryService.class);

  public OrdMap getOrdMap() { return ordMap; }

  /** The mask applied to c by the running station's category service. */
  public static BCategoryMask appliedCategoryMask(BComponent c)
  {
    BStation station = Sys.getStation();
    BCategoryService service = station == null ? null : find(station);
    for (BComplex p = c; service != null && p instanceof BComponent; p = p.getParent())
    {
      BCategoryMask m = service.ordMap.getAppliedCategoryMask(((BComponent)p).getAbsoluteOrd());
      if (m != null) return m;
    }
    return BCategoryMask.NULL;
  }

  private static BCategoryService find(BComponent c)
  {
    if (c instanceof BCategoryService) return (BCategoryService)c;
    for (BComponent kid : c.getChildComponents())
    {
      BCategoryService s = find(kid);
      if (s != null) return s;
    }
    return null;
  }

  /** Stand-in for the host's map of ords to category masks. */
  public static final class OrdMap
  {
    public void put(BOrd ord, BCategoryMask mask) { map.put(ord.toString(), mask); }

    /** The mask mapped to the ord itself, or null. */
    public BCategoryMask getAppliedCategoryMask(BOrd ord) { return map.get(ord.toString()); }

    private final Map<String, BCategoryMask> map = new ConcurrentHashMap<>();
  }

  private final OrdMap ordMap = new OrdMap();
}
