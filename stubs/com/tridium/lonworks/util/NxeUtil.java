/*
 * Stand-in for the LON driver's application image helpers. An .nxe file in its plainest form is
 * hex text (lines starting with '*' are comments); the image's first eight bytes are its program
 * id.
 */
package com.tridium.lonworks.util;

import java.io.*;
import java.nio.charset.StandardCharsets;

import com.tridium.lonworks.xml.XLonDevice;
import com.tridium.lonworks.xml.XLonInterfaceFile;

import javax.baja.file.BIFile;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.datatypes.BProgramId;

public class NxeUtil
{
  public static byte[] nxeFileToByteArray(BIFile file)
    throws IOException
  {
    StringBuilder hex = new StringBuilder();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.US_ASCII)))
    {
      for (String line; (line = r.readLine()) != null; )
        if (!line.trim().startsWith("*")) hex.append(line.replaceAll("[^0-9A-Fa-f]", ""));
    }
    byte[] b = new byte[hex.length() / 2];
    for (int i = 0; i < b.length; i++) b[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    return b;
  }

  public static BProgramId findProgramId(byte[] image)
  {
    if (image.length < 8) throw new IllegalArgumentException("Image too short for a program id");
    return BProgramId.make(image);
  }

  /** One byte per network variable: 0 input, 1 output. */
  public static byte[] getNvDirectionByteArray(XLonDevice dev)
  {
    byte[] b = new byte[dev.nvs.size()];
    for (int i = 0; i < b.length; i++) b[i] = (byte)(dev.nvs.get(i).input ? 0 : 1);
    return b;
  }

  public static void updateDevice(BLonDevice dev, XLonDevice x) { dev.getDeviceData().setProgramId(BProgramId.make(x.deviceData.programID)); }
  public static void updateDevice(BLonDevice dev, XLonInterfaceFile f) { updateDevice(dev, f.getLonDevice()); }
}
