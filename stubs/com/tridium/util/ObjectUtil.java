/* Stand-in for the host's object helpers: unique names in a list of names. */
package com.tridium.util;

import java.util.ArrayList;
import java.util.List;

public final class ObjectUtil
{
  /** The name, or the name with the first number appended (name1, name2, ...) that the list does not hold. */
  public static String generateUniqueName(String name, List<String> names)
  {
    if (!names.contains(name)) return name;
    int i = 1;
    while (names.contains(name + i)) i++;
    return name + i;
  }

  public static class NameContainerList
    extends ArrayList<String>
  {
  }
}
