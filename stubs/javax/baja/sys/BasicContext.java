/* Stand-in for the host's plain call context. */
package javax.baja.sys;

public class BasicContext
  implements Context
{
  public BasicContext() { }
}
