package com.tridium.andoverInfinity.comm.req;

import com.tridium.ddf.comm.IDdfDataFrame;

import java.nio.charset.StandardCharsets;

import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Restores the controller from a backup: turns reload mode on (only reload and keystroke requests
 * go out then), clears an abort left over from before, starts the controller's RELOAD and, at its
 * "Reload>" prompt, queues the first BInfinityReloadLineRequest, which sends the file line by
 * line. The file always ends with an EndOfReload line.
 */
public class BInfinityReloadInfinetRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityReloadInfinetRequest.class);

  public void setFileContents(BBlob file) { this.file = file; }

  public byte[] toByteArray()
  {
    network.setReloadModeActive(true);
    network.setShouldAbortReload(false);
    return command("RELOAD");
  }

  public byte[] processReceive(IDdfDataFrame frame)
  {
    if (!answered(frame, RELOAD_PROMPT))
    {
      return null;
    }
    String text = new String(file.copyBytes(), StandardCharsets.ISO_8859_1).replace("\r", "");
    if (!text.isEmpty() && !text.endsWith("\n"))
    {
      text += "\n";
    }
    if (!text.contains("EndOfReload"))
    {
      text += "EndOfReload\n";
    }
    network.getDdfCommunicator().communicate(new BInfinityReloadLineRequest(text.split("\n"), 0));
    return DONE;
  }

  public void processTimeout()
  {
    network.setReloadModeActive(false);
    network.fireReloadModeDone(BBoolean.FALSE);
  }

  private BBlob file = BBlob.DEFAULT;
}
