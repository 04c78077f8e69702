/* Stand-in for the host's JavaScript file type (a file ending in .js). */
package javax.baja.file.types.text;

import java.io.File;

import javax.baja.file.BDataFile;
import javax.baja.file.FilePath;
import javax.baja.sys.*;

public class BJavascriptFile
  extends BDataFile
{
  public BJavascriptFile() { }
  public BJavascriptFile(FilePath path, File file) { super(path, file); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJavascriptFile.class);
}
