/* Stand-in for the host's numeric value base. */
package javax.baja.sys;

public abstract class BNumber
  extends BSimple
{
}
