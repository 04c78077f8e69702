/* Stand-in for the host's growable typed array: trim answers an array of the element class. */
package javax.baja.nre.util;

import java.util.ArrayList;

public class Array<T>
{
  public Array(Class<?> cls) { this.cls = cls; }

  public void add(T t) { list.add(t); }

  @SuppressWarnings("unchecked")
  public T[] trim() { return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size())); }

  private final Class<?> cls;
  private final ArrayList<T> list = new ArrayList<>();
}
