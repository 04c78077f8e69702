package com.tridium.lonworks.ui;

import com.tridium.lonworks.datatypes.BServicePinData;
import com.tridium.lonworks.netmgmt.BLonCommissionJob;
import com.tridium.lonworks.netmgmt.BLonNetmgmt;

import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.workbench.mgr.BAbstractManager;

/**
 * ServicePinMonitor is attached to a manager while a commission or replace job waits for a
 * service pin. The first servicePinReceived of the job's netmgmt hands its neuron id to the job,
 * and the monitor then detaches itself. It also detaches once the job has ended.
 */
public class ServicePinMonitor
  extends Subscriber
{
  public ServicePinMonitor(BAbstractManager manager, BLonCommissionJob job)
  {
    this.manager = manager;
    this.job = job;
  }

  public void event(BComponentEvent event)
  {
    if (job == null || !job.isAlive())
    {
      manager.detach(this);
      return;
    }
    if (event.getId() != BComponentEvent.TOPIC_FIRED || event.getSourceComponent() != job.getNetmgmt())
    {
      return;
    }
    if (event.getSlot() == BLonNetmgmt.servicePinReceived)
    {
      job.servicePinReceived(((BServicePinData)event.getValue()).getNeuronId());
      manager.detach(this);
    }
  }

  private final BAbstractManager manager;
  private final BLonCommissionJob job;
}
