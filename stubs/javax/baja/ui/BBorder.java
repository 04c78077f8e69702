/* Stand-in for the host's border. */
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBorder
  extends BObject
{
  public static final BBorder DEFAULT = new BBorder();
  public static final BBorder solid = new BBorder();
  public static final BBorder inset = new BBorder();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorder.class);
}
