/* Stand-in for the host's spy page that has pages under it. */
package javax.baja.spy;

public interface ISpyDir
{
  String[] list();
  Spy find(String name);
}
