/* Stand-in for the host's version number: dotted numbers, as in a saved file's header. */
package javax.baja.util;

public final class Version
{
  public Version(String s) { this.s = s; }
  public String toString() { return s; }
  private final String s;
}
