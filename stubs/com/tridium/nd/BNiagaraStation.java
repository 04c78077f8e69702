/*
 * Stand-in for the host's remote station device: its station-to-station client connection and the
 * framework version the remote station reported. A ping connects, asks the station end for its
 * version and records it; a station that cannot be reached is down.
 */
package com.tridium.nd;

import java.nio.charset.StandardCharsets;

import javax.baja.driver.BDevice;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.BSysChannel;

public class BNiagaraStation
  extends BDevice
{
  public static final Property clientConnection = newProperty(0, new BFoxClientConnection(), null);
  public BFoxClientConnection getClientConnection() { return (BFoxClientConnection)get(clientConnection); }

  public static final Property version = newProperty(Flags.READONLY, "", null);
  public String getVersion() { return getString(version); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);

  public Type getNetworkType() { return BNiagaraNetwork.TYPE; }

  @Override
  public void doPing()
  {
    BFoxClientConnection c = getClientConnection();
    BFoxClientConnection.Interest ping = new BFoxClientConnection.Interest() { };
    try
    {
      c.engageNoRetry(ping);
      BSysChannel sys = (BSysChannel)c.getChannels().get("sys", BSysChannel.TYPE);
      setString(version, new String(sys.stationCall("station.version", new byte[0]), StandardCharsets.UTF_8), null);
      pingOk();
    }
    catch (Exception e)
    {
      pingFail(String.valueOf(e.getMessage()));
    }
    finally
    {
      c.disengage(ping);
    }
  }
}
