/*
 * Stand-in for the host's sys channel: named calls answered by the station end from its own
 * station: "module.version" (the version of the installed module jar named by the body, "0" if
 * none) and "station.version" (the framework version, setting baja.version).
 */
package com.tridium.fox.sys;

import java.nio.charset.StandardCharsets;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.sys.module.DefaultModulesFileManager;
import com.tridium.sys.module.ManagedModuleFile;

public final class BSysChannel
  extends BFoxChannel
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSysChannel.class);

  public String getChannelName() { return "sys"; }

  public byte[] stationCall(String name, byte[] arg)
    throws Exception
  {
    return call(name, arg);
  }

  protected byte[] answer(String command, byte[] body)
    throws Exception
  {
    String answer;
    switch (command)
    {
      case "module.version":
        answer = "0";
        String module = new String(body);
        if (DefaultModulesFileManager.get().isPresent())
          for (ManagedModuleFile m : DefaultModulesFileManager.get().get().init(false))
            if (m.getModuleName().equals(module)) answer = m.getVersion();
        break;
      case "station.version": answer = System.getProperty("baja.version", "4.13"); break;
      default: throw new IllegalArgumentException("Unknown station call: " + command);
    }
    return answer.getBytes(StandardCharsets.UTF_8);
  }
}
