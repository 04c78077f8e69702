/* Stand-in for the LON driver's device XML file, as read: the device it describes. */
package com.tridium.lonworks.xml;

public class XLonInterfaceFile
{
  public XLonInterfaceFile(XLonDevice device) { this.device = device; }

  public XLonDevice getLonDevice() { return device; }

  private final XLonDevice device;
}
