package javax.baja.batchJob;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BJobStep is one step of a batch job, made by a job step factory.
 */
public class BJobStep
  extends BComponent
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BJobStep.class);
}
