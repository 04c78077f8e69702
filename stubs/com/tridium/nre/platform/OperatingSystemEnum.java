/* Stand-in for the host's operating system enum: the OS this process runs on, from os.name. */
package com.tridium.nre.platform;

public enum OperatingSystemEnum
{
  linux, windows, macos, qnx, other;

  public static OperatingSystemEnum getOS()
  {
    String n = System.getProperty("os.name", "").toLowerCase();
    if (n.contains("linux")) return linux;
    if (n.contains("windows")) return windows;
    if (n.contains("mac")) return macos;
    if (n.contains("qnx")) return qnx;
    return other;
  }

  public static boolean isOS(OperatingSystemEnum os) { return getOS() == os; }
}
