/* Stand-in for the host's array helpers. */
package com.tridium.util;

import java.lang.reflect.Array;

public class ArrayUtil
{
  /** The index of the first element equal to o, or -1. */
  public static int indexOf(Object[] array, Object o)
  {
    for (int i = 0; i < array.length; i++) if (java.util.Objects.equals(array[i], o)) return i;
    return -1;
  }

  /** A copy of the array, of the same element type, with o added at the end. */
  public static Object[] addOne(Object[] array, Object o)
  {
    Object[] a = (Object[])Array.newInstance(array.getClass().getComponentType(), array.length + 1);
    System.arraycopy(array, 0, a, 0, array.length);
    a[array.length] = o;
    return a;
  }
}
