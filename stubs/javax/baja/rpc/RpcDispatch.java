/*
 * Stand-in for the host's RPC dispatch: a client names a registered type and one of its @NiagaraRpc
 * methods; the arguments it sends come first and the caller's context last. A static method is
 * called on the class, any other on the type's instance. Only methods open to every caller
 * ("unrestricted") are dispatched: the stand-in has no users to check other permissions against.
 */
package javax.baja.rpc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class RpcDispatch
{
  public static Object call(String typeSpec, String methodName, TransportType transport, Context cx, Object... args)
    throws Exception
  {
    Type type = Sys.getType(typeSpec);
    for (Method m : type.getTypeClass().getMethods())
    {
      NiagaraRpc rpc = m.getAnnotation(NiagaraRpc.class);
      if (rpc == null || !m.getName().equals(methodName) || m.getParameterCount() != args.length + 1) continue;
      if (!offers(rpc, transport)) throw new SecurityException(methodName + " is not offered over " + transport);
      if (!rpc.permissions().equals("unrestricted")) throw new SecurityException(methodName + " needs " + rpc.permissions());
      Object[] all = new Object[args.length + 1];
      System.arraycopy(args, 0, all, 0, args.length);
      all[args.length] = cx;
      try { return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : type.getInstance(), all); }
      catch (InvocationTargetException e) { throw (Exception)e.getCause(); }
    }
    throw new IllegalArgumentException("No RPC " + methodName + " on " + typeSpec);
  }

  private static boolean offers(NiagaraRpc rpc, TransportType transport)
  {
    for (Transport t : rpc.transports()) if (t.type() == transport) return true;
    return false;
  }
}
