/* Stand-in for the host's tag id: a dictionary namespace and a name. */
package javax.baja.tag;

public final class Id
{
  public static Id newId(String dictionary, String name) { return new Id(dictionary, name); }
  private Id(String dictionary, String name) { this.dictionary = dictionary; this.name = name; }

  public String getDictionary() { return dictionary; }
  public String getName() { return name; }
  public String toString() { return dictionary + ":" + name; }

  private final String dictionary;
  private final String name;
}
