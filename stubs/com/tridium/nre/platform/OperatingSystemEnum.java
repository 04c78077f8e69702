/* Stand-in for the host's operating system kinds: this machine's from os.name. */
package com.tridium.nre.platform;

public enum OperatingSystemEnum
{
  windows,
  linux,
  macos;

  public static boolean isOS(OperatingSystemEnum os)
  {
    String name = System.getProperty("os.name", "").toLowerCase();
    return os == windows ? name.startsWith("windows") : os == macos ? name.startsWith("mac") : name.contains("linux");
  }
}
