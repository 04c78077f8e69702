/* Stand-in for the host's base of B-interfaces: what an interface type's instances answer. */
package javax.baja.sys;

public interface BInterface
{
  Type getType();
}
