/* Stand-in for the host's version: dot-separated numbers, compared part by part (a missing part is 0). */
package javax.baja.util;

public final class Version
  implements Comparable<Version>
{
  public Version(String s)
  {
    String[] p = s.trim().split("\\.");
    parts = new int[p.length];
    for (int i = 0; i < p.length; i++)
    {
      String digits = p[i].replaceAll("[^0-9].*", "");
      parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
    text = s;
  }

  public int compareTo(Version o)
  {
    for (int i = 0; i < Math.max(parts.length, o.parts.length); i++)
    {
      int a = i < parts.length ? parts[i] : 0, b = i < o.parts.length ? o.parts[i] : 0;
      if (a != b) return Integer.compare(a, b);
    }
    return 0;
  }

  public String toString() { return text; }

  private final int[] parts;
  private final String text;
}
