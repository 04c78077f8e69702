/* Stand-in for the host's base of B-interfaces. */
package javax.baja.sys;

public interface BInterface
{
}
