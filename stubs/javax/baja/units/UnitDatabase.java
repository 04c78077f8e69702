/*
 * Stand-in for the host's unit database: units grouped by quantity. It holds the temperatures and
 * their differentials (a differential is named after its temperature with " degrees") and percent.
 */
package javax.baja.units;

import java.util.*;

public class UnitDatabase
{
  public static UnitDatabase getDefault() { return DB; }

  public static BUnit getUnit(String name)
  {
    BUnit u = DB.units.get(name);
    if (u == null) throw new NoSuchElementException("Unknown unit: " + name);
    return u;
  }

  public Quantity getQuantity(BUnit u) { return quantityOf.get(u.getUnitName()); }

  public static class Quantity
  {
    Quantity(String name) { this.name = name; }
    public String getName() { return name; }
    private final String name;
  }

  private void add(String quantity, String... nameSymbol)
  {
    Quantity q = new Quantity(quantity);
    for (int i = 0; i < nameSymbol.length; i += 2)
    {
      units.put(nameSymbol[i], new BUnit(nameSymbol[i], nameSymbol[i + 1]));
      quantityOf.put(nameSymbol[i], q);
    }
  }

  private final Map<String, BUnit> units = new HashMap<>();
  private final Map<String, Quantity> quantityOf = new HashMap<>();
  private static final UnitDatabase DB = new UnitDatabase();
  static
  {
    DB.add("temperature", "celsius", "\u00b0C", "fahrenheit", "\u00b0F", "kelvin", "K");
    DB.add("temperature differential", "celsius degrees", "\u0394\u00b0C", "fahrenheit degrees", "\u0394\u00b0F", "kelvin degrees", "\u0394K");
    DB.add("dimensionless", "percent", "%");
  }
}
