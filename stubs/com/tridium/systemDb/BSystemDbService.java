/* Stand-in for the host's system database service: the parent of the system database, with its alarm support (fw(502)). */
package com.tridium.systemDb;

import javax.baja.alarm.AlarmSupport;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSystemDbService
  extends BComponent
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemDbService.class);

  /** Framework hook: 502 answers the service's alarm support. */
  public Object fw(int x) { return x == 502 ? alarmSupport : null; }

  private final AlarmSupport alarmSupport = new AlarmSupport(this);
}
