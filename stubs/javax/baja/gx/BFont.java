/* Stand-in for the host's font: kept as the text it was made from, e.g. "bold 12pt Sans". */
package javax.baja.gx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFont
  extends BObject
{
  public static BFont make(String spec) { return new BFont(spec); }
  private BFont(String spec) { this.spec = spec; }
  public String toString() { return spec; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFont.class);

  private final String spec;
}
