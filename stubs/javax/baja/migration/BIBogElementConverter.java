/* Stand-in for the host's converter of saved elements of older versions: the type specs it converts and its two calls. */
package javax.baja.migration;

import java.util.List;

import javax.baja.io.ValueDocDecoder;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

public interface BIBogElementConverter
  extends BInterface
{
  List<String> getConvertTypes();

  XElem convertXElem(XElem x, String typeSpecName, Version sourceVersion) throws Exception;

  void convertComplex(BComponent root, ValueDocDecoder.ITypeResolver resolver, BComplex toConvert, Version sourceVersion);

  Type TYPE = Sys.loadType(BIBogElementConverter.class);
}
