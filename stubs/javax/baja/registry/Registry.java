/* Stand-in for the host's registry: agents on a type, from the registration files. */
package javax.baja.registry;

import javax.baja.agent.AgentList;

public final class Registry
{
  public static final Registry INSTANCE = new Registry();

  public AgentList getAgents(TypeInfo info) { return info.getType().getAgents(); }
}
