/*
 * Describes one point found by point discovery. It adds the point's name to the discovered id,
 * shows that name as the discovery name, and maps the raw point type to a single proxy point type.
 */
package com.tridium.andoverInfinity.discover;

import com.tridium.andoverInfinity.identify.BInfinityDiscoveryPointId;
import com.tridium.ddf.discover.BIDdfDiscoveryLeaf;

import javax.baja.control.BBooleanWritable;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One discovered point: its name and the metadata of its row. Digital points become boolean
 * points, String points string points, all others numeric points.
 */
public class BInfinityPointDiscoveryLeaf
  extends BInfinityDiscoveryPointId
  implements BIDdfDiscoveryLeaf
{
  /**
   * The facets give the name a field width of 16.
   */
  public static final Property pointName = newProperty(0, "", BFacets.make(MGR_INCLUDE, "fieldWidth", BInteger.make(16)));
  public String getPointName() { return getString(pointName); }
  public void setPointName(String v) { setString(pointName, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointDiscoveryLeaf.class);

  public String getDiscoveryName() { return getPointName(); }

  public TypeInfo[] getValidDatabaseTypes()
  {
    String type = getRawPointType();
    Type t = BNumericWritable.TYPE;
    // Type names match regardless of case, so DIGITAL also gives a boolean writable. Any type
    // other than Digital or String falls back to a numeric writable.
    if (type.equalsIgnoreCase("Digital"))
    {
      t = BBooleanWritable.TYPE;
    }
    else if (type.equalsIgnoreCase("String"))
    {
      t = BStringPoint.TYPE;
    }
    // The array always holds exactly one type.
    return new TypeInfo[] { t.getTypeInfo() };
  }
}
