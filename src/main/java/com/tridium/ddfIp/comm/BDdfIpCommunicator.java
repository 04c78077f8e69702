package com.tridium.ddfIp.comm;

import com.tridium.ddf.comm.defaultComm.BDdfCommunicator;
import com.tridium.platform.tcpip.BTcpIpAdapterSettings;
import com.tridium.platform.tcpip.BTcpIpHostSettings;
import com.tridium.platform.tcpip.BTcpIpPlatformService;

import javax.baja.sys.Action;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A BDdfIpCommunicator manages IP Communications over one or more
 * DDF2 networks.
 */
public class BDdfIpCommunicator
  extends BDdfCommunicator
{
  /**
   * Defaults to the DEFAULT local host adapter; getNetworkAdapter updates this stored struct in
   * place.
   */
  public BDdfIpAdapter  getNetworkInterface()  { return (BDdfIpAdapter)get(networkInterface); }
  /**
   * Get the {@code networkInterface} property.
   * @see com.tridium.ddfIp.comm.BDdfIpCommunicator#getNetworkInterface
   */
  public static final Property networkInterface = newProperty(0, BDdfIpAdapter.makeDefaultLocalHost(),  BFacets.make("fieldEditor", "devIpDriver:DdfIpAdapterEditor"));
  public void     setNetworkInterface( BDdfIpAdapter v )  { set(networkInterface, v, null); }

  /**
   * Get the {@code hostIpAdapters} property.
   * @see com.tridium.ddfIp.comm.BDdfIpCommunicator#getHostIpAdapters
   */
  public static final Property hostIpAdapters = newProperty(Flags.TRANSIENT | Flags.HIDDEN, new BVector(), null);
  public BVector  getHostIpAdapters()  { return (BVector)get(hostIpAdapters); }
  public void     setHostIpAdapters( BVector v )  { set(hostIpAdapters, v, null); }

  /**
   * Refreshes the host network interfaces now and schedules an hourly refresh.
   */
  @Override
  public final void communicatorStarted()   throws Exception
  {
	// Base startup runs before the host adapter list is read.
	super.communicatorStarted();
	
    try
    {
      // Runs once now so the list is filled before the first hourly tick.
      refreshHostIpAdapters();
      // Reached only if the first refresh succeeded, so proxy mode never schedules periodic
      // refreshes.
      refreshTicket = Clock.schedulePeriodically(this, BRelTime.makeHours(1), refreshHostIpAdapters, null);
    }
    catch (ActionInvokeException aie)
    {
      // Any other cause aborts startup, and ipCommunicatorStarted is then never called.
      if (!( aie.getCause() instanceof ServiceNotFoundException))
      {
        throw new BajaRuntimeException(aie);
      }
      // ignore ServiceNotFoundException; implies running as proxy

      getLog().message("Ddf Ip Communicator running in proxy mode: "+ getSlotPath());
    }

    ipCommunicatorStarted();
  }

  @Override
  public final void communicatorStopped() throws Exception
  {
    // The subclass hook stops before the base, the reverse of the start order.
    ipCommunicatorStopped();

    // The hourly refresh stops with the communicator; the next start schedules it again.
    if (refreshTicket != null)
    {
      refreshTicket.cancel();
      refreshTicket = null;
    }

    super.communicatorStopped();
  }

  private Clock.Ticket refreshTicket;

  /**
   * Subclass hooks, since communicatorStarted and communicatorStopped are final.
   */
  public void ipCommunicatorStarted() throws Exception {}

  public void ipCommunicatorStopped() throws Exception {}

  /**
   * Operator action to refresh list of system network interfaces.
   */
  public BVector  refreshHostIpAdapters()  { return (BVector)invoke(refreshHostIpAdapters, null, null); }
  /**
   * Get the {@code refreshHostIpAdapters} action.
   * @see com.tridium.ddfIp.comm.BDdfIpCommunicator#refreshHostIpAdapters
   */
  public static final Action refreshHostIpAdapters = newAction(Flags.HIDDEN, null);

  /**
   * Action helper
   */
  public BVector doRefreshHostIpAdapters()
  {
    // Cleared before the service is read, so if the TCP/IP service is missing the list stays
    // empty.
    getHostIpAdapters().removeAll();
    
    BTcpIpAdapterSettings[] ethernetAdapters = getHostEthernetAdapters();
    for (int i = 0; i < ethernetAdapters.length; ++i)
    {
      // Disabled adapters and adapters without an IP address are left out.
      if ( ethernetAdapters[ i ].getIsAdapterEnabled() && 
        ( ethernetAdapters[ i ].getIpAddress().equals( "" ) == false ) )
      {
        getHostIpAdapters().add("adapter?",
            new BDdfIpAdapter
            (
              ethernetAdapters[ i ].getAdapterId(), 
              ethernetAdapters[ i ].getDescription(),
              ethernetAdapters[ i ].getIpAddress()
            ), 
            Flags.READONLY);
      }
    }
    return getHostIpAdapters();
  }

  /**
   * Returns a simplified array of BDdfIpAdapters
   */
  public BDdfIpAdapter[] getHostIpAdaptersArray()
  {
    return getHostIpAdapters().getChildren(BDdfIpAdapter.class);
  }

  
  /**
   * This returns the <code>BDdfIpAdapter</code> object which is
   * consulted by any listener to find host IP information
   * which is needed.
   */
  public BDdfIpAdapter getNetworkAdapter()
  {
    try
    {
      // This is the live property value, not a copy, so the updates below change the stored
      // networkInterface.
      BDdfIpAdapter networkInterface = getNetworkInterface();

      if (networkInterface.isDescriptionOnlyAdapter())
      {
        // With no match, adapterId keeps the marker and the lookup below normally finds no host
        // adapter to take an IP from.
        updateNetworkInterfaceFromDescription(networkInterface);
      }

      // Refreshed on every call, so a host address change is picked up; with no matching adapterId
      // the IP is left unchanged.
      updateIpAddress(networkInterface);

      return networkInterface;
    }
    catch(ServiceNotFoundException snfe)
    {
      // One shared static instance is returned to every caller when the platform service is
      // absent.
      return localHostAdapter;
    }
  }

  /**
   * For runtime, take the networkInterface property value, and attempt to match up
   * the description field with a valid adapterId and IP address.
   *
   * If does not find perfect match for description, try case insensitive match.
   *
   * If found a match, then copy adapterId and ipAddress into the networkInterface
   * property struct.
   *
   * If cannot find the description as a match, then leave [***DEFAULT***]'s in adapterId and ipAddress.
   *
   * Returns true if found an actual match.
   */
  protected boolean updateNetworkInterfaceFromDescription(BDdfIpAdapter networkInterface)
  {
    BDdfIpAdapter[] hostAdapters = getHostIpAdaptersArray();

    boolean adapterFound = false;

      /*
       * Try to find the description as a "perfect" match.
       */
      for (int i = 0; i < hostAdapters.length && !adapterFound; ++i)
      {
        // Only the host description is trimmed; trailing spaces in the configured description
        // prevent any match.
        if (hostAdapters[i].getDescription().trim().equals(networkInterface.getDescription()))
        {
          adapterFound = true;

          // copy the matching host adapter into the given network interface
          networkInterface.copyFrom(hostAdapters[i]);
        }
      }

      // The first exact match wins; case is ignored only when no exact match exists.
      if (!adapterFound)
      {
        /*
         * Try to find the description as a case-insensitive match.
         */
        for (int i = 0; i < hostAdapters.length && !adapterFound; ++i)
        {
          if (hostAdapters[i].getDescription().trim().equalsIgnoreCase(networkInterface.getDescription()))
          {
            adapterFound = true;
            networkInterface.copyFrom(hostAdapters[i]);
          }
        }
      }
    return adapterFound;
  }

  /**
   * Uses the host's actual information for the associated adapterId to update the
   * host IP address component.
   */
  protected void updateIpAddress(BDdfIpAdapter givenNetworkInterface)
  {
    // Matched by adapterId; the first adapter with that id supplies the address.
    BTcpIpAdapterSettings[] networkInterfaces = getHostEthernetAdapters();
    for (int i = 0; i < networkInterfaces.length; i++)
    {
      if (networkInterfaces[i].getAdapterId().equals(givenNetworkInterface.getAdapterId()))
      {
        givenNetworkInterface.setIpAddress(networkInterfaces[i].getIpAddress());
        break;
      }
    }
  }

  /**
   * Return an array of the ethernet adapters which are configured in the
   * host TCP/IP (TcpIpService) service.
   *
   */
  private BTcpIpAdapterSettings[] getHostEthernetAdapters()
  {
    // When no such service is installed, callers treat the resulting ServiceNotFoundException as
    // proxy mode.
    BTcpIpPlatformService svc = (BTcpIpPlatformService)Sys.getService(BTcpIpPlatformService.TYPE);

    // Leased and loaded before settings are read so the adapter list is populated.
    svc.lease();
    svc.checkPropertiesLoaded();

    BTcpIpHostSettings platformTcpSettings = svc.getSettings();
    return platformTcpSettings.getAdapters()
      .getChildren(BTcpIpAdapterSettings.class);
  }

  /**
   * Place holder returned by getNetworkAdapter when the platform TCP/IP
   * service is not available; it only specifies the localhost as string
   * values.
   */
  private static BDdfIpAdapter localHostAdapter = new BDdfIpAdapter("localhost", "localhost", "localhost");
	
  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BDdfIpCommunicator.class);

  /*
   * The Dynamic and/or Private Ports are those from 49152 through 65535
   */
  public final static int MIN_DYNAMIC_PORT =   49152;
  /**
   * Inclusive bounds, giving 65535 − 49152 + 1 = 16384 ports.
   */
  public final static int MAX_DYNAMIC_PORT =   65535;
  
}
