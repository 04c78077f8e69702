/* Stand-in for the host's entry of an agent list: the agent's type. */
package javax.baja.agent;

import javax.baja.registry.TypeInfo;

public class AgentInfo
{
  AgentInfo(TypeInfo type) { this.type = type; }

  public TypeInfo getAgentType() { return type; }

  private final TypeInfo type;
}
