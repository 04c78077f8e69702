package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

import java.nio.charset.StandardCharsets;

import javax.baja.sys.BBlob;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Backs up the controller: turns backup mode on (the receiver then ends a frame at each line) and
 * has the controller dump its program (SAVE). The lines after the echoed command, through the
 * EndOfReload line, are the dump; at that line backup mode ends and backupModeDone carries the
 * dump as a BBlob. With no answer, backup mode ends and backupModeDone carries no blob.
 */
public class BInfinitySaveInfinetRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinitySaveInfinetRequest.class);

  public byte[] toByteArray()
  {
    network.setBackupModeActive(true);
    return command("SAVE");
  }

  public byte[] processReceive(IDdfDataFrame frame)
  {
    String text = new String(frame.getFrameBytes(), StandardCharsets.ISO_8859_1).replace("\r", "");
    int nl = text.indexOf('\n');
    while (nl >= 0)
    {
      String line = partial + text.substring(0, nl);
      partial = "";
      text = text.substring(nl + 1);
      nl = text.indexOf('\n');
      // The lines up to the echo of the SAVE command are not part of the dump.
      if (!echoed)
      {
        echoed = line.endsWith("SAVE");
        continue;
      }
      dump.append(line).append('\n');
      if (line.startsWith("EndOfReload"))
      {
        network.setBackupModeActive(false);
        network.fireBackupModeDone(BBlob.make(dump.toString().getBytes(StandardCharsets.ISO_8859_1)));
        return DONE;
      }
    }
    partial += text;
    return null;
  }

  public void processTimeout()
  {
    network.setBackupModeActive(false);
    network.fireBackupModeDone(null);
  }

  private boolean echoed;
  private String partial = "";
  private final StringBuilder dump = new StringBuilder();
}
