/* Stand-in for the host's file filter by extension. */
package javax.baja.ui.file;

public class ExtFileFilter
{
  public ExtFileFilter(String description, String[] extensions) { this.description = description; this.extensions = extensions; }

  public String getDescription() { return description; }

  public boolean accept(String fileName)
  {
    for (String ext : extensions) if (fileName.endsWith("." + ext)) return true;
    return false;
  }

  private final String description;
  private final String[] extensions;
}
