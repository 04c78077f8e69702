package com.tridium.andoverInfinity.comm.req;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.andoverInfinity.BInfinityNetworkDevice;
import com.tridium.ddf.comm.IDdfDataFrame;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Brings the screen to the controller's command prompt: wakes the line with a CR and, at the login
 * and password prompts, logs in with the network device's userName and password. The network is
 * connected once the prompt is reached, and not connected when the login is refused or nothing
 * answers.
 */
public class BInfinityInitializeScreenRequest
  extends BInfinityRequest
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityInitializeScreenRequest.class);

  public BInfinityInitializeScreenRequest() { }
  public BInfinityInitializeScreenRequest(BInfinityNetwork network) { setNetwork(network); }

  public byte[] toByteArray() { return command(""); }

  public byte[] processReceive(IDdfDataFrame frame) throws Exception
  {
    BInfinityNetworkDevice device = network.getNetworkDevice();
    collect(frame);
    if (at(LOGIN_PROMPT))
    {
      if (loginSent)
      {
        network.setConnected(false);
        throw new Exception("login refused");
      }
      loginSent = true;
      return command(device.getUserName());
    }
    if (at(PASSWORD_PROMPT))
    {
      return bytes(device.getPassword() + CR);
    }
    if (!at(COMMAND_PROMPT))
    {
      return null;
    }
    network.setConnected(true);
    return DONE;
  }

  public void processTimeout()
  {
    network.setConnected(false);
  }

  private boolean loginSent;
}
