/*
 * Stand-in for the LON driver's data structure: a component whose properties are its elements,
 * primitives (with their units as facets) and nested structures.
 */
package javax.baja.lonworks.londata;

import javax.baja.sys.*;

public class BLonData
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLonData.class);

  public void setFacets(Property p, BFacets facets) { setFacets(p, facets, null); }
}
