/*
 * Stand-in for the host's null proxy extension: a point with no source.
 */
package javax.baja.control.ext;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNullProxyExt
  extends BAbstractProxyExt
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullProxyExt.class);
}
