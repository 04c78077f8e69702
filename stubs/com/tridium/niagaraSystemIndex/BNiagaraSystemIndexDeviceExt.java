/*
 * Stand-in for the system index device extension of a remote station: the state of the global
 * index it builds from the station, and of the index the station exports to this one.
 */
package com.tridium.niagaraSystemIndex;

import javax.baja.driver.BDeviceExt;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraSystemIndexDeviceExt
  extends BDeviceExt
{
  public static final Property globalIndexStatus = newProperty(0, BStatus.ok, null);
  public static final Property globalIndexState = newProperty(0, "idle", null);
  public static final Property globalIndexLastAttempt = newProperty(0, BAbsTime.NULL, null);
  public static final Property globalIndexLastSuccess = newProperty(0, BAbsTime.NULL, null);
  public static final Property globalIndexLastFailure = newProperty(0, BAbsTime.NULL, null);
  public static final Property globalIndexFaultCause = newProperty(0, "", null);
  public static final Property acceptsGlobalIndexRequests = newProperty(0, true, null);
  public static final Property receiveExportedIndexLastAttempt = newProperty(0, BAbsTime.NULL, null);
  public static final Property receiveExportedIndexLastSuccess = newProperty(0, BAbsTime.NULL, null);
  public static final Property receiveExportedIndexLastFailure = newProperty(0, BAbsTime.NULL, null);
  public static final Property receiveExportedIndexFaultCause = newProperty(0, "", null);
  public static final Property receiveExportedIndexFromRemoteStation = newProperty(0, false, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexDeviceExt.class);
}
