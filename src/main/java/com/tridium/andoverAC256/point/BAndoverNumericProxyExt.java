/*
 * Converts a data reply into the numeric read value of a parent BNumericPoint. setValue tries the
 * reply as a float, then as a tri-state value, then as a binary value mapped to 1 or 0, stopping
 * at the first that succeeds. If all three throw, it calls readFail and returns without touching
 * the read value or the raw value.
 */
package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.messages.AndoverDataResponse;

import javax.baja.control.BNumericPoint;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverNumericProxyExt models Numeric data points on Andover Controls devices.
 */
public class BAndoverNumericProxyExt extends BAndoverProxyExt
{

@Override
public Type getType()
{
  return TYPE;
}
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE -------------- +*/

  public static final Type TYPE = Sys.loadType( BAndoverNumericProxyExt.class );

/*+ ------------ END BAJA AUTO GENERATED CODE ---------------- +*/

  public BAndoverNumericProxyExt()
  {
    super("");
  }

  public BAndoverNumericProxyExt( String assignedName )
  {
    super( assignedName );
  }

  public boolean isParentLegal( BComponent parent )
  {
    return (parent instanceof BNumericPoint);
  }

  public void setValue( AndoverDataResponse rsp )
  {
    final BStatusNumeric sv = (BStatusNumeric)getReadValue().newCopy();
    float floatValue;
    boolean isOverflow = false;

    try
    {
      floatValue = rsp.getFloatValue();
      // Overflow is read only on the float path. The tri-state and binary fallbacks leave
      // isOverflow false, so fault is cleared for them.
      isOverflow = rsp.isOverFlow();
    }
    catch( Exception e1 )
    {
      try
      {
        floatValue = rsp.getTriStateValue();
      }
      catch( Exception e2 )
      {
        try
        {
          floatValue = rsp.getBinaryValue() ? 1.0f : 0.0f;
        }
        catch( Exception e3 )
        {
          readFail( "unable to convert response to numeric" );
          return;
        }
      }
    }

    sv.setValue(floatValue);
    // An overflowing float is still stored, but it is marked as fault.
    sv.setStatusFault( isOverflow );
    sv.setStatusOverridden( !getNativeEnableState() );

    readOk(sv);
    // The raw reply text is recorded only after a successful readOk.
    setRawValue( rsp.getStringValue() );
  }

}
