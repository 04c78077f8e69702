/*
 * Stand-in for JxBrowser's JavaScript object: its properties by name. A function is a JsObject
 * that calls a Java method marked @JsAccessible on the object it was read from.
 */
package com.teamdev.jxbrowser.js;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JsObject
{
  public JsObject() { this(null, null); }
  private JsObject(Object target, Method method) { this.target = target; this.method = method; }

  public boolean putProperty(String name, Object value) { properties.put(name, value == null ? NULL : value); return true; }
  public boolean removeProperty(String name) { return properties.remove(name) != null; }
  public Object property(String name) { Object v = properties.get(name); return v == NULL ? null : v; }
  public boolean isFunction() { return method != null; }

  /** The function that calls the named @JsAccessible method of a Java object, or null when it has none. */
  public static JsObject function(Object target, String name)
  {
    for (Method m : target.getClass().getMethods())
    {
      if (m.getName().equals(name) && m.isAnnotationPresent(JsAccessible.class)) return new JsObject(target, m);
    }
    return null;
  }

  /** Calls this function with the arguments the page gave. */
  public Object call(Object... args)
  {
    if (method == null) throw new IllegalStateException("not a function");
    try
    {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      throw new IllegalStateException("JavaScript error: " + e.getCause(), e.getCause());
    }
    catch (ReflectiveOperationException | IllegalArgumentException e)
    {
      throw new IllegalStateException("JavaScript error: " + e, e);
    }
  }

  public String toString() { return method != null ? "function " + method.getName() + "() { [native code] }" : "[object Object]"; }

  private static final Object NULL = new Object();
  private final Map<String, Object> properties = new ConcurrentHashMap<>();
  private final Object target;
  private final Method method;
}
