/* Stand-in for the host's server-side call handler interface: an agent whose public methods a client calls by name. */
package javax.baja.box;

public interface BIServerSideCallHandler
{
}
