package com.tridium.ddfIp.comm;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An abstracted view of an IP Adapter suitable for use in a BDdfComm
 * Communicator.
 */
public class BDdfIpAdapter extends BStruct
{
	public String  getAdapterId()  { return getString(adapterId); }
	/**
	 * Get the {@code adapterId} property.
	 * @see com.tridium.ddfIp.comm.BDdfIpAdapter#getAdapterId
	 */
	public static final Property adapterId = newProperty(0, "", null);
	public void     setAdapterId( String v )  { setString(adapterId, v, null); }


	public String  getDescription()  { return getString(description); }
	/**
	 * Get the {@code description} property.
	 * @see com.tridium.ddfIp.comm.BDdfIpAdapter#getDescription
	 */
	public static final Property description = newProperty(0, "",  null );
	public void    setDescription( String v )  { setString(description, v, null); }


	public String  getIpAddress()  { return getString(ipAddress); }
	/**
	 * Get the {@code ipAddress} property.
	 * @see com.tridium.ddfIp.comm.BDdfIpAdapter#getIpAddress
	 */
	public static final Property ipAddress = newProperty(0, "",  null );
	public void     setIpAddress( String v )  { setString(ipAddress, v, null); }


	////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////
	 
	  public Type getType() {return TYPE;}
	  public static final Type TYPE = Sys.loadType(BDdfIpAdapter.class);
	
	public BDdfIpAdapter()
	{
		super();
	}
	
	public BDdfIpAdapter(String adapterIn, String descIn, String ipAddressIn)
	{
		super();
		setAdapterId(adapterIn);
		setDescription(descIn);
		setIpAddress(ipAddressIn);
	}
	
	/**
	 * Return a <code>BDdfIpAdapter</code> suitable for use when creating
	 * a <code>BDdfIpCommunicator</code>.
	 * This version means, DEFAULT localhost.
	 */
	public static BDdfIpAdapter makeDefaultLocalHost()
	{
		return new BDdfIpAdapter(DEFAULT_ADAPTER_ID, DEFAULT_DESCRIPTION, DEFAULT_IP_ADDR );
	}
	
	/**
	 * True if adapterId, description and ipAddress all hold the DEFAULT
	 * markers, meaning the default local host.
	 */
	public boolean isDefaultLocalHost()
	{
		// A no-argument adapter holds "" in every field, not the markers, so it is neither the
		// default local host nor a description-only adapter.
		return 
		( 
			getAdapterId().equals(DEFAULT_ADAPTER_ID) &&  
			getDescription().equals(DEFAULT_DESCRIPTION) &&
			getIpAddress().equals(DEFAULT_IP_ADDR)
		);
	}
	
	/**
	 * This version can be used to specify that we restrict this <code>BDdfIpAdapter</code>
	 * based on matching only a <code>description</code> string.
	 * The adapterId and ipAddress will be set to the DEFAULT markers. 
	 */
	public void becomeDescriptionOnlyAdapter(String desc)
	{
		setDescription(desc);
		setAdapterId(DEFAULT_ADAPTER_ID);
		setIpAddress(DEFAULT_IP_ADDR);
	}
	
	/**
	 * True if a description is given while the adapterId still holds
	 * the DEFAULT marker, meaning only the description is to be matched.
	 */
	public boolean isDescriptionOnlyAdapter()
	{
		// The ipAddress is not checked, so an adapter whose adapterId is the marker and whose
		// description is set counts as description-only, whatever its ipAddress holds.
		return (
			! getDescription().equals(DEFAULT_DESCRIPTION) &&
			getAdapterId().equals(DEFAULT_ADAPTER_ID)
		);
	}
	
	/**
	 * Returns everything back to to "DEFAULT" state which maps to {@code Sys.getLocalHost()}.
	 */
	public void becomeDefaultLocalHostAdapter()
	{
		setDescription(DEFAULT_DESCRIPTION);
		setAdapterId(DEFAULT_ADAPTER_ID);
		setIpAddress(DEFAULT_IP_ADDR);
	}
	
	 /**
	   * Get the underlying InetAddress for this adapter.
	   * The default local host adapter returns {@code Sys.getLocalHost}; a
	   * description only adapter throws an {@code UnknownHostException}.
	   */
	  public InetAddress getInetAddress() throws UnknownHostException
	  {
	    // The two states exclude each other: default needs the description marker, and
	    // description-only forbids it.
	    if (isDefaultLocalHost())
	    {
	      return Sys.getLocalHost(null);
	    }
	    else if (isDescriptionOnlyAdapter())
	    {
	      // A description-only adapter has no address of its own until the communicator copies a
	      // matching host adapter into it.
	      throw new UnknownHostException("Unrecognized network interface: "+getDescription());
	    }
	    else
	    {
	      // Both a literal address and a host name are accepted; a name that cannot be resolved
	      // throws UnknownHostException.
	      return InetAddress.getByName(getIpAddress());
	    }
	  } 
	
	 /**
	  * All three DEFAULT markers hold the same text, so each check below compares a field against
	  * its own constant; an ipAddress equal to the marker means "use local host" to both adapter
	  * and address-port.
	  */
	 public final static String DEFAULT_ADAPTER_ID = "[***DEFAULT***]";
	 public final static String DEFAULT_IP_ADDR  = "[***DEFAULT***]";
	 public final static String DEFAULT_DESCRIPTION = "[***DEFAULT***]";
}
