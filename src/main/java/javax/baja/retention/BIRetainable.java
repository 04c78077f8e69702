package javax.baja.retention;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIRetainable marks something whose records a retention policy trims.
 */
public interface BIRetainable
{
  Type TYPE = Sys.loadType(BIRetainable.class);
}
