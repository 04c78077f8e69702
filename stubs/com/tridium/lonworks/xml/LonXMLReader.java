/*
 * Stand-in for the LON driver's device XML reader. The file's plainest form:
 * <lonDevice programId="9FFFFF0501840402"><nv name="nvoTemp" direction="output" type="float" units="celsius"/></lonDevice>
 */
package com.tridium.lonworks.xml;

import java.io.InputStream;

import javax.baja.file.BIFile;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LonXMLReader
{
  public static XLonInterfaceFile decode(BIFile file)
    throws Exception
  {
    Element root;
    try (InputStream in = file.getInputStream())
    {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    XLonDevice dev = new XLonDevice();
    dev.deviceData.programID = root.getAttribute("programId");
    NodeList nvs = root.getElementsByTagName("nv");
    for (int i = 0; i < nvs.getLength(); i++)
    {
      Element nv = (Element)nvs.item(i);
      dev.nvs.add(new XLonDevice.Nv(nv.getAttribute("name"), nv.getAttribute("direction").equals("input"), nv.getAttribute("type"), nv.getAttribute("units")));
    }
    return new XLonInterfaceFile(dev);
  }
}
