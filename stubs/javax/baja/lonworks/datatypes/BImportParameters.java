/* Stand-in for the LON driver's import parameters: keep the existing components, and group them in LON objects. */
package javax.baja.lonworks.datatypes;

import javax.baja.sys.*;

public class BImportParameters
  extends BStruct
{
  public BImportParameters(boolean keep, boolean useLonObjects) { this.useLonObjects = useLonObjects; }

  public boolean getUseLonObjects() { return useLonObjects; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImportParameters.class);

  private final boolean useLonObjects;
}
