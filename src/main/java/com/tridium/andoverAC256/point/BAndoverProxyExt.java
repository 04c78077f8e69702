package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.BAndoverDevice;
import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.enums.BAndoverReadEnabledStateEnum;
import com.tridium.andoverAC256.enums.BAndoverSendDisableEnum;
import com.tridium.andoverAC256.messages.AndoverDataResponse;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStringResponse;
import com.tridium.andoverAC256.messages.AndoverWriteAsyncRequest;
import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.point.BBasicProxyExt;
import com.tridium.basicdriver.util.BIBasicPollable;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.log.Log;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAndoverProxyExt extends BBasicProxyExt implements BIBasicPollable, AndoverMessageConst {

////////////////////////////////////////////////////////////////
// Property "assignedName"
////////////////////////////////////////////////////////////////
   
   /*@ The name assigned to the hardware point */
   public static final Property assignedName = newProperty(0, "", null);
   
   public String getAssignedName() { return getString(assignedName); }
   
   public void setAssignedName(String v) { setString(assignedName, v, null); }

////////////////////////////////////////////////////////////////
// Property "rawValue"
////////////////////////////////////////////////////////////////
   
   /*@ The cached value on the last read. */
   public static final Property rawValue = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, "", null);
   
   public String getRawValue() { return getString(rawValue); }
   
   public void setRawValue(String v) { setString(rawValue, v, null); }

////////////////////////////////////////////////////////////////
// Property "pointOrigin"
////////////////////////////////////////////////////////////////
   
   /*@ Indicates if admin or config based */
   public static final Property pointOrigin = newProperty(Flags.READONLY, "unknown", null);
   
   public String getPointOrigin() { return getString(pointOrigin); }
   
   public void setPointOrigin(String v) { setString(pointOrigin, v, null); }

////////////////////////////////////////////////////////////////
// Property "pointNotes"
////////////////////////////////////////////////////////////////
   
   /*@ Points notes */
   public static final Property pointNotes = newProperty(0, "", null);
   
   public String getPointNotes() { return getString(pointNotes); }
   
   public void setPointNotes(String v) { setString(pointNotes, v, null); }

////////////////////////////////////////////////////////////////
// Property "sendDisableCommand"
////////////////////////////////////////////////////////////////
   
   /*@ Controls when to send disable command on write */
   public static final Property sendDisableCommand = newProperty(0, BAndoverSendDisableEnum.onEveryWrite, null);
   
   public BAndoverSendDisableEnum getSendDisableCommand() { return (BAndoverSendDisableEnum)get(sendDisableCommand); }
   
   public void setSendDisableCommand(BAndoverSendDisableEnum v) { set(sendDisableCommand, v, null); }

////////////////////////////////////////////////////////////////
// Property "readEnabledState"
////////////////////////////////////////////////////////////////
   
   /*@ Controls when to read the native enabled state (P DIS) on poll:
never - only the P cmd is sent
onEveryRead - P DIS, then P cmd
onlyOnFirstRead - P DIS (once), then P cmd */
   public static final Property readEnabledState = newProperty(0, BAndoverReadEnabledStateEnum.onEveryRead, null);
   
   public BAndoverReadEnabledStateEnum getReadEnabledState() { return (BAndoverReadEnabledStateEnum)get(readEnabledState); }
   
   public void setReadEnabledState(BAndoverReadEnabledStateEnum v) { set(readEnabledState, v, null); }

////////////////////////////////////////////////////////////////
// Property "nativeEnableState"
////////////////////////////////////////////////////////////////
   
   /*@ cached from ANDOVER P DIS <point> command
Values of true are enabled, false is disabled */
   public static final Property nativeEnableState = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);
   
   public boolean getNativeEnableState() { return getBoolean(nativeEnableState); }
   
   public void setNativeEnableState(boolean v) { setBoolean(nativeEnableState, v, null); }

////////////////////////////////////////////////////////////////
// Property "pollFrequency"
////////////////////////////////////////////////////////////////
   
   /*@ How often this proxy should be polled on the network.*/
   public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, null);
   
   public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
   
   public void setPollFrequency(BPollFrequency v) { set(pollFrequency, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
   
   @Override
   public Type getType() { return TYPE; }
   
   public static final Type TYPE = Sys.loadType(BAndoverProxyExt.class);
   
  /**
   Constructor that takes the assigned name.
   */
  public BAndoverProxyExt(String assignedName)
  {
      // A null or empty name keeps the default empty name, which makes isValid() false, so the
      // point is never polled until a name is set.
      if (assignedName!=null && assignedName != "")
        setAssignedName(assignedName);
  }

  /**
   Reads the native enabled state if needed, then polls the point value.
   */
  public void poll() 
  {
    if(isTraceOn()) 
      getAcLog().trace(getName() + " :poll for " + getAssignedName());
   
    if( !isValid() )
    {
      return;
    }
    
    // Reads are only sent in domain 0. A non-zero result from setDomain(0) fails the read before
    // any command is sent.
    if (device().getCurrentDomain() != 0)
      if (device().setDomain(0)!=0)
      {
        readFail("domain not set to 0 on read data attempt");
        return;
      }
    
    // The enabled state is read before the value so that setValue() in subclasses sees the current
    // nativeEnableState.
    if (needToReadEnabledState())
    {
      AndoverGenericRequest disReq =
          new AndoverGenericRequest("P DIS " + getAssignedName()+"\n", 12);
      AndoverStringResponse disRsp = (AndoverStringResponse)network().sendSync(disReq);
      
      if( disRsp != null )
      {
        if( !disRsp.isError() )
        {
           // The match is case-sensitive, and "Disabled" does not contain "Enabled", so only an
           // enabled reply sets true.
           setNativeEnableState(disRsp.getMessage().indexOf("Enabled") != -1);
           // The flag is set only on a non-error reply, so onlyOnFirstRead keeps retrying P DIS
           // until one succeeds. An error reply changes nothing and does not ping.
           enabledStateHasBeenRead = true;
        }
      }
      else
      {
        // no response - ping the device
        device().ping();
      }     
    }
    
    // send poll command
    AndoverGenericRequest req = 
        new AndoverGenericRequest("P " + getAssignedName()+"\n", 4);
    AndoverDataResponse rsp = (AndoverDataResponse)network().sendSync(req);
    
    if( rsp != null )
    {
      if ( !rsp.isError())
      {
        getAcLog().trace("Read Succeeded!");
        setValue(rsp);
      }
      else
      {
        getAcLog().trace("Read Response is Error!");
        readFail(rsp.getError());
      }
    }
    else
    {
      getAcLog().trace("Read Failed - no response!");
      // Only a missing reply pings the device. An error reply only fails the read.
      readFail("No Response");
      device().ping();
    }
    
  }

  /**
   We are not valid if we do not have an assigned ID
   */
  public boolean isValid() {
      // A blank or whitespace-only name makes poll() return without sending anything and without
      // marking the read as failed.
      return (getAssignedName()!= null && getAssignedName().trim().length() != 0);
  }

  /**
   Sub classes must define how to set the value.
   */
  public void setValue(AndoverDataResponse rsp)  {}

  @Override public void started() throws Exception
  {
    super.started();
  }

  /**
   Callback when any slot is modified on this component.
   */
  @Override public void changed(Property prop, Context context)
  {
    super.changed(prop, context);
    if (!isRunning()) // short circuit if not running
    {
      return;
    }
    
    // A renamed point is a different hardware point, so the cached disable and enabled-state flags
    // are cleared. The next write resends DIS and the next poll rereads P DIS.
    if (prop.equals(assignedName)) 
    {
      // id changed - mark as stale
      setStale(true, null);

      // force write on writable points
      if (getParentPoint().isWritablePoint()) 
        getTuning().writeDesired();
      
      enabledStateHasBeenRead = false;
      disableCommandHasBeenSent = false;
    }
  }
  
  /**
   Send a command to device via network.
   */
  public boolean sendCommand(String command)
  {
    AndoverGenericRequest  req = 
        new AndoverGenericRequest(command, 12);
    AndoverStringResponse rsp = (AndoverStringResponse)network().sendSync(req);
    // Returns true only for a non-error reply. The device is pinged only when there is no reply at
    // all.
    if( rsp == null || rsp.isError() )
    {
      if(isTraceOn()) 
        getAcLog().error("command not successful: " + command);
      
      // no response - ping the device
      if (rsp == null) device().ping();
      return false;
    }
    else
    {
      if (isTraceOn())
        getAcLog().trace(rsp.toString());
      return true;
    }
  }
  
// -- WRITE ----------------------------------------------------------------
  
  /**
   Posts the write to the network. A null write value posts an
   enable (auto) command instead of a value write.
   
   @return always false
   */
  public boolean write(Context cx) throws Exception
  {
    
    // Readonly points, meaning those whose parent is not writable, post nothing. Either way the
    // method returns false.
    if( getMode() != BReadWriteMode.readonly )
    {
      BStatusValue out = getWriteValue();
      BBasicNetwork network = (BBasicNetwork)getNetwork();
      // A write value with null status posts an EN command instead of a MOD value write.
      if( out.getStatus().isNull())
      {
        try{
          // Both branches queue work onto the network's write queue rather than sending inline.
          // Only a failure to post is reported here.
          network.postWrite(new Runnable() {public void run() { doAuto(); } });
        }
        catch(Exception e){
          writeFail("posting Enable command failed" + e);
          network.getLog().error(getSlotPath().toString() + "post Auto failed", e);
        }  
      }
      else
      {
        if( network.getLog().isTraceOn() )
          network.getLog().trace("Write <"+this+"> "+out);
        try{
          network.postWrite(new AndoverWriteAsyncRequest(this, out));
        } 
        catch(Exception e){
          writeFail("posting Write Failed,"+e);
          network.getLog().error("Could not post write for "+
                                 getParent().getName(), e);
        }
      }
    }
    return false;
  }
  
  /**
     Sends the enable (EN) command for this point to the device.
     */
  public void doAuto()  {
      
      AndoverGenericRequest  enReq = 
          new AndoverGenericRequest("EN " + getAssignedName()+"\n", 12);
      AndoverStringResponse enRsp = (AndoverStringResponse)network().sendSync(enReq);
      // On success the point is known to be enabled, so it also counts as read for
      // onlyOnFirstRead. A failed EN records nothing and does not call writeFail.
      if ( enRsp != null && !enRsp.isError() )
      {
         setNativeEnableState(true);
         enabledStateHasBeenRead = true;
      }
  }
  
  /**
     Call a method to execute a write operation in the
     context of the driver's worker thread.
     */
  public void doWrite(BStatusValue out)  {
    if (out.getStatus().isNull())
    {
	    
    }
    
    if (out == null) 
      updateOutput( getWriteValue() );
    else
      updateOutput(out);
    
    // Refresh cache, talkback point.
    if (getParentPoint().isSubscribed())
      poll();
  }
  
  /**
     Convenience routine performing point value to device
     impl point write.
     */
  private boolean updateOutput(BStatusValue out ) {
    
    // DIS is sent before MOD. The flag is set only when DIS succeeds, so onlyOnFirstWrite retries
    // it on the next write. The MOD is sent even if DIS fails.
    if (needToSendDisableCommand())
    {
      if (sendCommand("DIS "+ getAssignedName()+ "\n"))
        disableCommandHasBeenSent = true;
    }
    
    String dataOut = null;
    if (out instanceof BStatusBoolean)
    {
      boolean bValue = ((BStatusBoolean)out).getValue();
      if (bValue) dataOut = "ON"; 
      if (!bValue) dataOut = "OFF";
    }
    else
    {
      // Andover has a hardware cap on floats of 4 digits - 
      // we have to send a string so math functions to limit
      // precision.
      if (out instanceof BStatusNumeric)
      {
        double fValue = ((BStatusNumeric)out).getValue();
        // The numeric value is narrowed to float before formatting, so only float precision
        // reaches the device.
        Float value = new Float(fValue);            
        dataOut = formatFloatString(value);
      }
      else
      {
        if ((out instanceof BStatusString))
        {
          dataOut = ( (BStatusString) out).getValue();
        }
        else
        {
          if (out instanceof BStatusEnum)
          {
            // Enums are written by ordinal, not by tag.
            dataOut = Integer.toString(((BStatusEnum)out).getEnum().getOrdinal());
          }
          else
          {
            writeFail("unsupported data type");
            return false;
          }
        }
      }
    }
    
    // Reached only for a string point whose value is null.
    if (dataOut == null)
    { 
      writeFail("cannot write null to device");
      return false;
    }
    
    // The command has the form "MOD <value> <name>", for example "MOD 12.34 AO1" or "MOD ON DO1".
    AndoverGenericRequest  req =
        new AndoverGenericRequest("MOD " + dataOut + " " + getAssignedName()+"\n", 12);
    AndoverStringResponse resp = (AndoverStringResponse)network().sendSync(req);
    if ( resp == null )
    {
      writeFail("device time out");
      device().ping();
      return false;
    }
    else
    {
      if( resp.isError() )
      {
        writeFail(resp.getErrorMsg());
        return false;
      }
      else
      {
        writeOk(out);
        return true;
      }
    }
  }

  /**
   Return type of this point's parent device ext, which this
   point is compatible with.
   */
  public Type getDeviceExtType() { return BAndoverPointDeviceExt.TYPE; }

  /**
     Return mode based on whether parent is read only.
     */
  public BReadWriteMode getMode() { return (getParentPoint().isWritablePoint()?BReadWriteMode.readWrite:BReadWriteMode.readonly); }

  /**
     Call when the control point's status is no longer subscribed.
     */
  public void readUnsubscribed(Context cx) throws Exception  { 
    if(isTraceOn())
      getAcLog().trace(this+".readUnsubscribed() on "+this);
    network().getPollScheduler().unsubscribe(this);
  }

  /**
     Call when the control point's status is subscribed.
     */
  public void readSubscribed(Context cx) throws Exception { 
    if(isTraceOn())
      getAcLog().trace(this+".readSubscribed() on "+this);
    // Each new subscription rereads P DIS under onlyOnFirstRead. The disable flag is reset only
    // when the name changes.
    enabledStateHasBeenRead = false; 
    network().getPollScheduler().subscribe(this);
  }
  
  public void writeData(BStatusValue out) { 
    doWrite(out); 
  }
  
  /*
   formats a valid Float string that falls within Andover's four digit
   limitation.
   */
  protected String formatFloatString(Float value) 
  {
    // intValue truncates toward zero, so it picks how many decimals fit in four significant
    // digits. For example, 12.9 gives 12, which is the two-decimal band.
    int intValue = value.intValue();
    float floatValue = value.floatValue();
    
    String floatString = value.toString();
    
    //Check if number is out of range
    if (intValue > 9999)
    {
      // The overflow flag records that the last formatted value was clamped to ±9999.
      overflow = true;
      return "9999";
    }
        
    if (intValue < -9999)
    {
      overflow = true;
      return "-9999";
    }	
    
    overflow = false;
    
    if (Math.abs(intValue) >= 1000) {
      //ABS of integer Value is greater than or equal to 1000
      intValue = Math.round(floatValue);
      Integer tempInt = new Integer(intValue);
      floatString = tempInt.toString();
      
      return floatString;
    }
    else
    {
      if (Math.abs(intValue) >= 100) {
        //ABS of integer Value is greater than or equal to 100
        intValue = Math.round(floatValue *10);
        Integer tempInt = new Integer(intValue);
        floatString = tempInt.toString();
        
        floatString =
          floatString.substring(0,floatString.length()-1) +
          "." + floatString.substring(
                  floatString.length()-1,
                  floatString.length() 
              );
        
        return floatString;
      }
      else
      {
        if (Math.abs(intValue) >= 10) {
          //ABS of integer Value is greater than or equal to 10
          intValue = Math.round(floatValue *100);
          Integer tempInt = new Integer(intValue);
          floatString = tempInt.toString();
          
          floatString = 
            floatString.substring(0,floatString.length()-2) + 
              "." + floatString.substring(
                floatString.length()-2,
                floatString.length()
              );
          
          return floatString;
        }
        else
        {
          
          // ABS of integer Value is between 1 and 9: keep three decimals
          if (Math.abs(intValue) > 0)
          {
            // For example, 1.5 gives 1500 and then "1.500", and -1.5 gives "-1.500".
            intValue = Math.round(floatValue * 1000);
            Integer tempInt = new Integer(intValue);
            floatString = tempInt.toString();
            floatString = 
                floatString.substring(0,floatString.length()-3) + 
                  "." + floatString.substring(
                    floatString.length()-3,
                    floatString.length()
                );
            
            return floatString;
          }
          
          // Andover only takes a max of four places after the point,
          // and a write must always send a string, so format it here.
          
          // integer Value is zero
          intValue = Math.round(floatValue * 10000);
          Integer tempInt = new Integer(intValue);
          
          if (tempInt.intValue() == 0)
            return "0";
          
          floatString = tempInt.toString();
          
          int length = floatString.length();
          // The length includes the minus sign for negatives. For example, -0.05 gives -500, which
          // has length 4, so the result is "-.0" + "500" = "-.0500". Positive 0.05 gives 500,
          // which has length 3, so the result is "0.0500".
          switch (length) {
            case 1:
              floatString = "0.000" + floatString; 
              break;
            case 2:
              if (floatValue < 0)
              {
                floatString = "-.000" + floatString.substring(1);
                break;
              }
              
              floatString = "0.00" + floatString;
              break;
            case 3:
              if (floatValue < 0)
              {
                floatString = "-.00" + floatString.substring(1);
                break;
              }
              
              floatString = "0.0" + floatString;
              break;
            case 4:
              if (floatValue < 0)
              {
                floatString = "-.0" + floatString.substring(1);
                break;
              }
              
              floatString = "0." + floatString;  // upto .9999
              break;
            case 5:
              // A positive value such as 0.99996 rounds to 10000, which has length 5 and is sent
              // as "1.000". A negative length-5 value such as -0.9999 gives "-.9999".
              if (floatValue > 0)
              {
                // rounded up to 10000
                floatString = "1.000";
                break;
              }
              
              floatString = "-." + floatString.substring(1);  // down to -.9999
              break;
            case 6:
              // A negative value such as -0.99996 rounds to -10000, which has length 6 and is sent
              // as "-1.000".
              floatString = "-1.000";
              break;
          }
          
          return floatString;
        }
      }
    }
  }
   
  /**
   * Any other enum value falls through to sending DIS.
   */
  public boolean needToSendDisableCommand() 
  {
    if (getSendDisableCommand() == BAndoverSendDisableEnum.never)
      return false;
    
    if (getSendDisableCommand() == BAndoverSendDisableEnum.onEveryWrite)
      return true;
    
    if (getSendDisableCommand() == BAndoverSendDisableEnum.onlyOnFirstWrite)
      return !disableCommandHasBeenSent;
    
    return true;   
  }
  
  /**
   * Any other enum value falls through to reading the enabled state.
   */
  public boolean needToReadEnabledState() 
  {
    if (getReadEnabledState() == BAndoverReadEnabledStateEnum.never)
      return false;
    
    if (getReadEnabledState() == BAndoverReadEnabledStateEnum.onEveryRead)
      return true;
    
    if (getReadEnabledState() == BAndoverReadEnabledStateEnum.onlyOnFirstRead)
      return !enabledStateHasBeenRead;
    
    return true;   
  }
  
  // +------------------------------------------------------------------------
  // | convenience getters
  // +------------------------------------------------------------------------
  
  protected BAndoverDevice device()  { return (BAndoverDevice)getDevice();  }
  
  protected BAndoverNetwork network()  { return device().andoverNetwork(); }
  
  protected boolean isTraceOn() { return getAcLog().isTraceOn(); }
  
  protected Log getAcLog() { return device().andoverNetwork().getAcLog(); }
  
  protected boolean overflow = false;
  
  /**
   * These flags are cleared when the name changes. They are set only after a successful device
   * reply.
   */
  boolean enabledStateHasBeenRead = false;
  boolean disableCommandHasBeenSent = false;
  
}
