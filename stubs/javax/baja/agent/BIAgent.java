/* Stand-in for the host's agent marker interface. */
package javax.baja.agent;

public interface BIAgent
{
}
