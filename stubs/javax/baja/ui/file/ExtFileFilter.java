/* Stand-in for the host's file filter by extension. */
package javax.baja.ui.file;

public class ExtFileFilter
{
  public ExtFileFilter(String description, String[] extensions) { this.description = description; this.extensions = extensions; }

  private final String description;
  private final String[] extensions;
}
