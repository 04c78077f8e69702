/* Stand-in for the host's boolean interface: a value that reads as a boolean. */
package javax.baja.sys;

public interface BIBoolean
{
  boolean getBoolean();
}
