/* Stand-in for the host's type spec: module:Name, resolved through the registration files. */
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec
{
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }
  private BTypeSpec(String spec) { this.spec = spec; }

  public Type getResolvedType() { return Sys.getType(spec); }
  public BObject getInstance() { return getResolvedType().getInstance(); }
  public String toString() { return spec; }

  private final String spec;
}
