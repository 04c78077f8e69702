/* Stand-in for the host's agent filter: keeps the agents of a type. */
package javax.baja.agent;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.Type;

public abstract class AgentFilter
{
  public abstract boolean include(TypeInfo agentType);

  public static AgentFilter is(Type type)
  {
    return new AgentFilter()
    {
      public boolean include(TypeInfo agentType) { return agentType.is(type); }
    };
  }
}
