/*
 * Stand-in for the LON driver's interface (.xif) file reader. The file's plainest form: lines
 * starting with '*' are comments, the first other line is the program id (hex bytes, colons
 * allowed), then one line per network variable: "VAR <name> <input|output> <type> [<units>]".
 */
package com.tridium.lonworks.util;

import java.io.*;
import java.nio.charset.StandardCharsets;

import com.tridium.lonworks.xml.XLonDevice;

import javax.baja.file.BIFile;

public class XLonUtil
{
  public static XLonDevice xifToXDevice(BIFile file)
    throws IOException
  {
    XLonDevice dev = new XLonDevice();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.US_ASCII)))
    {
      for (String line; (line = r.readLine()) != null; )
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("*")) continue;
        String[] f = line.split("\\s+");
        if (dev.deviceData.programID.isEmpty()) dev.deviceData.programID = line;
        else if (f[0].equals("VAR") && f.length >= 4) dev.nvs.add(new XLonDevice.Nv(f[1], f[2].equals("input"), f[3], f.length > 4 ? f[4] : ""));
      }
    }
    return dev;
  }
}
