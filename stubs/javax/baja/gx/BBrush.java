/* Stand-in for the host's brush: made from a color; nothing is painted. */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush
  extends BObject
{
  public static BBrush make(BColor color) { return new BBrush(color); }
  private BBrush(BColor color) { }


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrush.class);

}
