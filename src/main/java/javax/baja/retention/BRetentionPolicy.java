package javax.baja.retention;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRetentionPolicy is the base of the rules that decide how long retained records are kept.
 */
public abstract class BRetentionPolicy
  extends BSimple
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BRetentionPolicy.class);
}
