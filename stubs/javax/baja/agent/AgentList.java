/* Stand-in for the host's agent list: the agent types registered on a type, in order. */
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;

public class AgentList
{
  public int size() { return list.size(); }
  public TypeInfo get(int i) { return list.get(i); }
  public void add(TypeInfo info) { list.add(info); }
  public TypeInfo[] list() { return list.toArray(new TypeInfo[0]); }

  public int indexOf(String spec)
  {
    for (int i = 0; i < list.size(); i++) if (list.get(i).getTypeSpec().equals(spec)) return i;
    return -1;
  }

  public AgentList filter(AgentFilter filter)
  {
    AgentList kept = new AgentList();
    for (TypeInfo t : list) if (filter.include(t)) kept.add(t);
    return kept;
  }

  /** The first agent, or null when there is none. */
  public AgentInfo getDefault() { return list.isEmpty() ? null : new AgentInfo(list.get(0)); }

  public void toTop(String spec) { int i = indexOf(spec); if (i >= 0) list.add(0, list.remove(i)); }

  private final List<TypeInfo> list = new ArrayList<>();
}
