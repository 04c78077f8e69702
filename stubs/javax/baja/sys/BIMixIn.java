/* Stand-in for the host's mix-in marker: a component the host adds to every instance of the type it is an agent on. */
package javax.baja.sys;

public interface BIMixIn
{
}
