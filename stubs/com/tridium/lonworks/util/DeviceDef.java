/*
 * Stand-in for the LON driver's device definitions: a device XML file per program id, kept as
 * ^lonDevices/<programId>.xml under the station home.
 */
package com.tridium.lonworks.util;

import java.io.File;

import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;

public class DeviceDef
{
  public DeviceDef(BProgramId pid) { this.pid = pid; }

  public boolean isXml() { return new File(Sys.getStationHome(), "lonDevices/" + pid + ".xml").isFile(); }
  public BOrd getXmlOrd() { return BOrd.make("file:^lonDevices/" + pid + ".xml"); }

  private final BProgramId pid;
}
