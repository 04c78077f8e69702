/*
 * Registers a workbench manager agent on the NiagaraSystemIndexDeviceExt type that adds twelve
 * mixin-property columns to a manager view. Each column reads one property of that extension: six
 * cover the global index status, one the accept-global-requests setting, and five the receiving of
 * exported indexes. getColumns hands back the same cols array on every call, so the column set and
 * its order are fixed for each agent instance.
 */
package com.tridium.niagaraSystemIndex.ui;

import com.tridium.niagaraSystemIndex.BNiagaraSystemIndexDeviceExt;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BMixinMgrAgent;
import javax.baja.workbench.mgr.MgrColumn;

/**
 * BNiagaraSystemIndexMgrAgent adds manager columns for the properties
 * of a BNiagaraSystemIndexDeviceExt.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "niagaraSystemIndex:NiagaraSystemIndexDeviceExt" })
) 
public final class BNiagaraSystemIndexMgrAgent extends BMixinMgrAgent
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }

// getType returns this shared Type, which Sys.loadType resolves from this class.
public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexMgrAgent.class);

////////////////////////////////////////////////////////////////
// Manager
////////////////////////////////////////////////////////////////
  
  public MgrColumn[] getColumns() { return cols; }

  // The third argument is a flag value; eleven columns pass 2, while the two request/export
  // settings pass 3.
  MgrColumn colGlobalStatus = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexStatus,
    2);
  
  MgrColumn colGlobalState = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexState,
    2);
  
  MgrColumn colGlobalAttempt = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexLastAttempt,
    2);
  
  MgrColumn colGlobalSuccess = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexLastSuccess,
    2);
  
  MgrColumn colGlobalFailure = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexLastFailure,
    2);
  
  MgrColumn colGlobalFaultCause = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.globalIndexFaultCause,
    2);
  
  // Passes 3 rather than 2, one low bit more than the status columns, matching colReceiveExports.
  MgrColumn colAcceptGlobalRequests = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.acceptsGlobalIndexRequests,
    3);
  
  MgrColumn colReceiveAttempt = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastAttempt,
    2);
  
  MgrColumn colReceiveSuccess = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastSuccess,
    2);
  
  MgrColumn colReceiveFailure = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.receiveExportedIndexLastFailure,
    2);
  
  MgrColumn colReceiveFaultCause = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.receiveExportedIndexFaultCause,
    2);
  
  // Like colAcceptGlobalRequests, this setting column passes flag value 3.
  MgrColumn colReceiveExports = new MgrColumn.MixinProp(
    BNiagaraSystemIndexDeviceExt.TYPE, 
    BNiagaraSystemIndexDeviceExt.receiveExportedIndexFromRemoteStation,
    3);
  
  // Instance field initializers run in textual order, so this array must stay below the column
  // fields it lists. If it moved above them, every entry would be null. The array order is the
  // column order the manager shows.
  MgrColumn[] cols = new MgrColumn[]
  {
    colGlobalStatus,
    colGlobalState,
    colGlobalAttempt,
    colGlobalSuccess,
    colGlobalFailure,
    colGlobalFaultCause,
    colAcceptGlobalRequests,
    colReceiveAttempt,
    colReceiveSuccess,
    colReceiveFailure,
    colReceiveFaultCause,
    colReceiveExports,
  };

}
