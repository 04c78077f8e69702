/* Stand-in for the host's table column: its name. */
package javax.baja.collection;

public final class Column
{
  public Column(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
