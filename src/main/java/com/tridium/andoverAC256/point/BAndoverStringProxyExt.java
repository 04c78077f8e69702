package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.messages.AndoverDataResponse;

import javax.baja.control.BStringPoint;
import javax.baja.status.BStatusString;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAndoverStringProxyExt extends BAndoverProxyExt
{
  @Override
  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BAndoverStringProxyExt.class);
  
  /**
   Default Constructor.
   */
  public BAndoverStringProxyExt()
  {
    // With an empty name the point is not valid and is skipped by poll() until assignedName is
    // set.
    super("");
  }
 
  /**
   Constructor that takes an assigned name.
   */
  public BAndoverStringProxyExt(String assignedName)
  {
    super(assignedName);
  }
  
  /**
   Answer whether the parent is legal.
   */
  public boolean isParentLegal(BComponent c)
  {
    // This proxy can only sit under a string point, since setValue() casts the read value to
    // BStatusString.
    return(c instanceof BStringPoint);
  }
   
 
  // AndoverDataResponses can have multiple data ("P 1 2" will return data for point 1 and 2)
  // String points don't return multiple - we will assume for the moment this is true
  /**
   Sets the read value from the response string.
   */
  @Override
  public void setValue(AndoverDataResponse rsp)  {
    BStatusString sv;
    try {
      sv = (BStatusString)getReadValue().newCopy();
      sv.setValue(rsp.getStringValue());
      
      // mark overridden when the point is natively disabled
      sv.setStatusOverridden(!getNativeEnableState());
      readOk(sv);     
      // The raw value is updated only after readOk() succeeds. Any exception leaves it unchanged
      // and fails the read.
      setRawValue(rsp.getStringValue());
    }
    catch (Exception e) {
      readFail(e.toString());
    }
  }
   

}
