/* Stand-in for the host's slot flags: the bits and the helpers callers use. */
package javax.baja.sys;

public final class Flags
{
  public static final int READONLY  = 0x0001;
  public static final int TRANSIENT = 0x0002;
  public static final int HIDDEN    = 0x0004;

  public static boolean isTransient(BComplex c, Slot s) { return (c.getFlags(s) & TRANSIENT) != 0; }
}
