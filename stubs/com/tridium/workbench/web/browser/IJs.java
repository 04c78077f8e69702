/* Stand-in for the host's wrapped JavaScript value. */
package com.tridium.workbench.web.browser;

public interface IJs
{
  boolean isNull();
}
