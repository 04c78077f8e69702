/*
 * Converts a data reply into the boolean read value of a parent BBooleanPoint. setValue tries the
 * reply's binary form first and then its numeric form. It reports success through readOk followed
 * by the raw reply text, or reports failure through readFail.
 */
package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.messages.AndoverDataResponse;

import javax.baja.control.BBooleanPoint;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverBooleanProxyExt models Boolean data points on Andover Controls devices.
 */
public class BAndoverBooleanProxyExt extends BAndoverProxyExt
{

@Override
public Type getType()
{
  return TYPE;
}
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Type TYPE = Sys.loadType(BAndoverBooleanProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BAndoverBooleanProxyExt()
  {
    super( "" );
  }

  public BAndoverBooleanProxyExt( String assignedName )
  {
    super( assignedName );
  }

  public boolean isParentLegal( BComponent parent )
  {
    return parent instanceof BBooleanPoint;
  }

  public void setValue( AndoverDataResponse rsp )
  {
    // Works on a copy, so the current read value is unchanged until readOk, and stays unchanged if
    // the read fails.
    final BStatusBoolean sv = (BStatusBoolean)getReadValue().newCopy();

    boolean binaryValue;

    // fall back to a numeric reading, treating non-zero as true
    try
    {
      binaryValue = rsp.getBinaryValue();
    }
    catch( Exception e1 )
    {
      try
      {
        // Any non-zero number counts as true; for example, 2.5 gives true and 0 gives false.
        binaryValue = ( rsp.getFloatValue() != 0 );
      }
      catch( Exception e3 )
      {
        readFail( "unable to convert response to binary" );
        return;
      }
    }

    sv.setValue( binaryValue );
    // Overridden status is set exactly when the native enable state is false.
    sv.setStatusOverridden( !getNativeEnableState() );
    readOk( sv );
    setRawValue( rsp.getStringValue() );

  }

}
