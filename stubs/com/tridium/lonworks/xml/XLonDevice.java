/* Stand-in for the LON driver's device description read from an interface or device XML file: program id and network variables. */
package com.tridium.lonworks.xml;

import java.util.ArrayList;
import java.util.List;

import javax.baja.lonworks.londata.*;
import javax.baja.sys.BFacets;
import javax.baja.units.UnitDatabase;

public class XLonDevice
{
  public static class DeviceData
  {
    public String programID = "";
  }

  /** A network variable: name, direction, element type (float, boolean, enum, string) and units. */
  public static class Nv
  {
    public Nv(String name, boolean input, String type, String units) { this.name = name; this.input = input; this.type = type; this.units = units; }

    public BLonPrimitive value()
    {
      switch (type)
      {
        case "boolean": return BLonBoolean.make(false);
        case "enum": return BLonEnum.make(0);
        case "string": return BLonString.make("");
        default: return BLonFloat.make(0f);
      }
    }

    public BFacets facets() { return units.isEmpty() ? BFacets.NULL : BFacets.make("units", UnitDatabase.getUnit(units)); }

    public final String name, type, units;
    public final boolean input;
  }

  public final DeviceData deviceData = new DeviceData();
  public final List<Nv> nvs = new ArrayList<>();
  public boolean useZeroBasedArrays;
}
