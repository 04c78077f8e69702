/* Stand-in for the host's localizable text: rendered for a context. */
package javax.baja.sys;

public interface Localizable
{
  String toString(Context cx);
}
