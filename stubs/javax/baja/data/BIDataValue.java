/* Stand-in for the host's data value interface: a simple value that may be put in facets. */
package javax.baja.data;

public interface BIDataValue
{
}
