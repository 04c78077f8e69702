package javax.baja.batchJob;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBatchJob is a job made of job steps that the batch job service carries out.
 */
public class BBatchJob
  extends BComponent
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBatchJob.class);
}
