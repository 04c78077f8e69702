/*
 * Stand-in for the host's root object: every B-type has a Type; agents are looked up by type.
 */
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  public abstract Type getType();

  public BComponent asComponent() { return (BComponent)this; }

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return null; }

  public AgentList getAgents(Context cx) { return getType().getAgents(); }

  public <T> T as(Class<T> cls) { return cls.cast(this); }
}
