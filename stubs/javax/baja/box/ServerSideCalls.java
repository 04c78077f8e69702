/*
 * Stand-in for the host's dispatch of a server-side call: the handler must be an agent registered
 * on the target's type; its method (BComponent target, BValue arg, Context cx) is called by name.
 */
package javax.baja.box;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.baja.agent.AgentList;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.*;

public final class ServerSideCalls
{
  public static BValue call(BComponent target, String handlerSpec, String method, BValue arg, Context cx)
    throws Exception
  {
    AgentList agents = target.getAgents(cx);
    for (int i = 0; i < agents.size(); i++)
    {
      TypeInfo info = agents.get(i);
      if (!info.getTypeSpec().equals(handlerSpec)) continue;
      BObject handler = info.getInstance();
      if (!(handler instanceof BIServerSideCallHandler)) break;
      Method m = handler.getClass().getMethod(method, BComponent.class, BValue.class, Context.class);
      try { return (BValue)m.invoke(handler, target, arg, cx); }
      catch (InvocationTargetException e) { throw (Exception)e.getCause(); }
    }
    throw new IllegalArgumentException(handlerSpec + " is no server-side call handler on " + target.getType());
  }
}
