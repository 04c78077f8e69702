/* Stand-in for the host's data value marker: a simple value that facets may hold. */
package javax.baja.data;

public interface BIDataValue
{
}
