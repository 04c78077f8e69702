/*
 * Stand-in for the host's registry: agents on a type, from the registration files; the types
 * (registered or loaded) of a base type; the modules.
 */
package javax.baja.registry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.baja.agent.AgentList;
import javax.baja.sys.BModule;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.TypeNotFoundException;

import com.tridium.sys.registry.NModuleInfo;

public final class Registry
{
  public static final Registry INSTANCE = new Registry();

  public AgentList getAgents(TypeInfo info) { return info.getType().getAgents(); }

  public TypeInfo getType(String spec)
  {
    try { return Sys.getType(spec).getTypeInfo(); }
    catch (IllegalStateException e) { throw new TypeNotFoundException(spec); }
  }

  /** The types that are the base or extend it, abstract ones and interfaces included, by spec. */
  public TypeInfo[] getTypes(TypeInfo base)
  {
    List<Type> list = new ArrayList<>();
    for (Type t : Sys.getRegisteredTypes()) if (t.is(base.getType())) list.add(t);
    list.sort(Comparator.comparing(Type::toString));
    return list.stream().map(Type::getTypeInfo).toArray(TypeInfo[]::new);
  }

  public TypeInfo[] getConcreteTypes(TypeInfo base)
  {
    List<TypeInfo> list = new ArrayList<>();
    for (TypeInfo t : getTypes(base)) if (!t.isAbstract() && !t.isInterface()) list.add(t);
    return list.toArray(new TypeInfo[0]);
  }

  public ModuleInfo[] getModules()
  {
    List<ModuleInfo> list = new ArrayList<>();
    for (String name : BModule.getModuleNames()) list.add(new NModuleInfo(Sys.loadModule(name)));
    return list.toArray(new ModuleInfo[0]);
  }
}
