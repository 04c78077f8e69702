package com.tridium.platBacnet;

import com.tridium.nre.platform.OperatingSystemEnum;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Vector;
import java.util.logging.Level;

import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetEthernetPlatformServiceWin32 extends BBacnetEthernetPlatformService
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetEthernetPlatformServiceWin32.class);

  public boolean isValidPlatform()
  {
    return OperatingSystemEnum.isOS(OperatingSystemEnum.windows); 
  }

  @Override
  protected boolean loadLibraries()
  {
    // nativesLoaded is a shared flag, so after one successful load later calls skip
    // System.loadLibrary and return true.
    if (nativesLoaded) return true;
    
    // The load runs under doPrivileged so it is checked against this code's own permissions rather
    // than every caller's on the stack. The cast unboxes the Boolean that run returns.
    return (Boolean)AccessController.doPrivileged(new PrivilegedAction()
    {
      public Object run()
      {
        try
        {
          log.fine("Loading ether native library");
          System.loadLibrary("pcapBacEther");
          log.fine("Loaded ether native library");
          nativesLoaded = true;
        }
        catch(UnsatisfiedLinkError ule)
        {
          if (log.isLoggable(Level.FINE))
            log.log(Level.FINE, "Failed to load ether native library", ule);
          // A missing library reaches the caller as a runtime exception with a localized message.
          // Any other Throwable is only logged, and the method then returns false.
          throw new BajaRuntimeException(PCAP_IS_MISSING);
        }
        catch(Throwable e)
        {
          log.log(Level.SEVERE, "Cannot load ether native library", e);
        }
        
        return nativesLoaded;
      }
    });
  }
  
  @Override
  public BacnetEthernetAdapter openAdapter(String adapterName, EthernetFilter etherType)
  {
    return new BacnetEthernetAdapterWin32(adapterName, etherType);
  }
  
  @Override
  protected void queryForAdapters(Vector<String> adapterTitles, Vector<String> adapterDescriptions, Vector<String> adapterNames) throws Exception
  {
    BacnetEthernetAdapterWin32.queryForAdapters(adapterTitles, adapterDescriptions, adapterNames);
    for(int i=0; i<adapterNames.size(); i++)
    {
      String adapterName = adapterNames.get(i);
      if (adapterName!=null && adapterName.startsWith(PCAP_ADAPTER_PREFIX))
      {
        String newAdapterName = adapterName.substring(PCAP_ADAPTER_PREFIX.length());
        adapterNames.setElementAt(newAdapterName, i);
      }
    }
  }
  
  private static final String PCAP_IS_MISSING = BBacnetEthernetPlatformServiceWin32.lex.getText("winpcap.is.missing");
  private static final String PCAP_ADAPTER_PREFIX = "rpcap://";
}
