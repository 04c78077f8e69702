/* Stand-in for JxBrowser's environment: the default Chromium folder, under the user's temp folder. */
package com.teamdev.jxbrowser.os;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class Environment
{
  public static Path defaultChromiumDir() { return Paths.get(System.getProperty("java.io.tmpdir"), "JxBrowser"); }
}
