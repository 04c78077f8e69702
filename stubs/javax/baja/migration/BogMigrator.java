/*
 * Stand-in for the host's migration of a saved station file: each registered converter type
 * serves the type specs it names, a new instance for each element; the file's root p element is
 * decoded with them (see ValueDocDecoder). The file's version is its root's version attribute.
 */
package javax.baja.migration;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.baja.io.ValueDocDecoder;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

public final class BogMigrator
{
  public static BValue migrate(File file)
    throws Exception
  {
    Map<String, Type> converters = new HashMap<>();
    for (TypeInfo t : Sys.getRegistry().getConcreteTypes(BIBogElementConverter.TYPE.getTypeInfo()))
    {
      BIBogElementConverter c = (BIBogElementConverter)t.getInstance();
      for (String spec : c.getConvertTypes()) converters.put(spec, t.getType());
    }
    XElem doc = XElem.parse(file);
    Version version = new Version(doc.get("version", "1.0"));
    return new ValueDocDecoder(Sys::getType, converters, version).decode(doc.elems()[0]);
  }

  private BogMigrator() { }
}
