/* Stand-in for the host's channels of one session, by name. */
package com.tridium.fox.sys;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.Type;

public final class FoxChannelRegistry
{
  /** The channel with the name, if the session has one of that type; else null. */
  public BFoxChannel get(String name, Type type)
  {
    BFoxChannel c = channels.get(name);
    return c != null && c.getType().is(type) ? c : null;
  }

  void put(BFoxChannel c) { channels.put(c.getChannelName(), c); }

  private final Map<String, BFoxChannel> channels = new LinkedHashMap<>();
}
