/*
 * Takes the default agent on the system index device ext type as a mixin manager agent and checks
 * its twelve columns. The columns are read against a plain component holding the ext under
 * systemIndex, so each value comes from the device's ext.
 */
package com.tridium.niagaraSystemIndex.ui;

import static org.junit.Assert.*;

import com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDeviceExt;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.workbench.mgr.BMixinMgrAgent;
import javax.baja.workbench.mgr.MgrColumn;

import org.junit.Test;

/** SI1: the mixin manager agent on the system index ext gives its twelve columns over a device's ext. */
public class SystemIndexMgrAgentTest
{
  @Test public void si1ColumnsReadTheDevicesExt()
  {
    BMixinMgrAgent agent = (BMixinMgrAgent)BNiagaraSystemIndexDeviceExt.TYPE.getAgents().getDefault().getAgentType().getInstance();
    MgrColumn[] cols = agent.getColumns();
    assertEquals(12, cols.length);
    BComponent device = new BComponent();
    BNiagaraSystemIndexDeviceExt ext = new BNiagaraSystemIndexDeviceExt();
    ext.set(BNiagaraSystemIndexDeviceExt.globalIndexFaultCause, BString.make("timeout"));
    device.add("systemIndex", ext);
    assertEquals("globalIndexStatus", cols[0].getDisplayName());
    // Column 5 reads back the fault cause set on the ext, while column 6 gives TRUE without the
    // test setting anything.
    assertEquals(BString.make("timeout"), cols[5].get(device));
    assertEquals(BBoolean.TRUE, cols[6].get(device));
    assertEquals("receiveExportedIndexFromRemoteStation", cols[11].getDisplayName());
  }
}
