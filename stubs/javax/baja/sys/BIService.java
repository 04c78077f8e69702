/* Stand-in for the host's service marker: a component found by its type with Sys.getService. */
package javax.baja.sys;

public interface BIService
{
}
