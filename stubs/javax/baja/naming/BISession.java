/* Stand-in for the host's session interface (a connection to a station). */
package javax.baja.naming;

public interface BISession
{
}
