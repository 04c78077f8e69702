/*
 * Stand-in for the host's decoder of a saved value document: p elements with n (slot name),
 * t (type spec) and v (a simple's string form). A child with a type is made of that type and put
 * in its slot (added when the parent has no such slot); a child with only a value is decoded by
 * the type the slot already holds, which must be a simple. An element whose type has a converter
 * type is handed to a new converter of that type before it is decoded (convertXElem) and after
 * (convertComplex).
 */
package javax.baja.io;

import java.io.IOException;
import java.util.Map;

import javax.baja.migration.BIBogElementConverter;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Type;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

public class ValueDocDecoder
{
  public interface ITypeResolver
  {
    Type getType(String typeSpec);
  }

  public ValueDocDecoder(ITypeResolver resolver, Map<String, Type> converters, Version version)
  {
    this.resolver = resolver;
    this.converters = converters;
    this.version = version;
  }

  /** Decodes a p element that names its type. */
  public BValue decode(XElem x)
    throws Exception
  {
    String spec = x.get("t", null);
    BIBogElementConverter conv = converters.containsKey(spec) ? (BIBogElementConverter)converters.get(spec).getInstance() : null;
    if (conv != null) x = conv.convertXElem(x, spec, version);
    BValue value = (BValue)resolver.getType(spec).getInstance();
    if (root == null && value instanceof BComponent) root = (BComponent)value;
    if (value instanceof BSimple) return (BValue)((BSimple)value).decodeFromString(x.get("v", ""));
    BComplex c = (BComplex)value;
    for (XElem kid : x.elems())
    {
      String name = kid.get("n", null);
      if (kid.get("t", null) != null)
      {
        BValue v = decode(kid);
        if (c.getProperty(name) != null) c.set(name, v);
        else c.add(name, v);
      }
      else
      {
        BValue old = c.getProperty(name) == null ? null : c.get(name);
        if (!(old instanceof BSimple)) throw new IOException("Slot " + name + " of " + spec + " holds no simple value for " + kid.get("v", ""));
        c.set(name, (BValue)((BSimple)old).decodeFromString(kid.get("v", "")));
      }
    }
    if (conv != null) conv.convertComplex(root, resolver, c, version);
    return c;
  }

  private final ITypeResolver resolver;
  private final Map<String, Type> converters;
  private final Version version;
  private BComponent root;
}
