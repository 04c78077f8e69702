/* Stand-in for JxBrowser's rendering modes. */
package com.teamdev.jxbrowser.engine;

public enum RenderingMode
{
  HARDWARE_ACCELERATED,
  OFF_SCREEN
}
