/* Stand-in for the host's mix-in marker: a component registered as an agent on the type of the components it extends. */
package javax.baja.sys;

public interface BIMixIn
{
}
