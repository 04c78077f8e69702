package com.tridium.andoverAC256.point;

import com.tridium.andoverAC256.messages.AndoverDataResponse;

import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverEnumProxyExt models Enumeration points on Andover Controls devices.
 */
public class BAndoverEnumProxyExt extends BAndoverProxyExt
{

  @Override
  public Type getType() { return TYPE; }

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ---------------- +*/

  public static final Type TYPE = Sys.loadType(BAndoverEnumProxyExt.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE ------------------ +*/

  public BAndoverEnumProxyExt()
  {
    super("");
  }

  public BAndoverEnumProxyExt(String assignedName)
  {
    super(assignedName);
  }

  public boolean isParentLegal( BComponent parent )
  {
    return parent instanceof BEnumPoint;
  }

  /**
   * A parse failure reports readFail with the parse message and leaves the raw value unchanged.
   */
  public void setValue( AndoverDataResponse rsp )
  {
    BStatusEnum sv = (BStatusEnum)getReadValue().newCopy();

    //if we get an exception parsing the response's string, just
    //  catch exception

    try
    {
      sv = parseEnum( rsp.getStringValue() );
    }
    catch( NumberFormatException e )
    {
      readFail( e.getMessage() );
      return;
    }

    sv.setStatusOverridden( !getNativeEnableState() );
    readOk( sv );
    setRawValue( rsp.getStringValue() );
  }

  /**
   * Looks up the text as a tag in the "range" facet. An unknown tag, null facets and a missing
   * range facet all surface as NumberFormatException, so setValue treats them as read failures.
   */
  private BEnum getEnum( String text, BFacets facets )
    throws NumberFormatException
  {
    if( facets != null && facets.get("range") != null )
    {
      try
      {
        BEnumRange range = (BEnumRange)facets.get("range");
        return range.get(text);
      }
      catch( InvalidEnumException e )
      {
        throw new NumberFormatException( "answer does not match an enum tag" );
      }
    }
    else
      throw new NumberFormatException( "No Enum Defined" );
  }

  /**
   * Numeric text wins over tag text, so a tag that is itself a number is read as an ordinal.
   */
  private BStatusEnum parseEnum( String valStr ) throws NumberFormatException
  {
    BDynamicEnum en;
    BStatusEnum sv = (BStatusEnum)getReadValue().newCopy();

    try
    {
      // numeric answers are used as the ordinal into the point's range
      BDouble value = BDouble.make( stringToNumeric( valStr ) );

      sv = (BStatusEnum)getReadValue().newCopy();
      en = (BDynamicEnum)sv.getValue();
      // The ordinal is truncated toward zero, e.g. "2.7" selects ordinal 2. It is looked up in the
      // range of the current value, not in the facets.
      sv.setValue( en.getRange().get( (int)value.getDouble() ) );
    }

    // ok, then it must be an enum
    catch( NumberFormatException e )
    {
      // Tag lookup needs the parent to be a BControlPoint for its facets.
      BEnum myEnum = getEnum( valStr, ( (BControlPoint)getParent() ).getFacets() );
      sv.setValue( myEnum );
    }
    return sv;
  }

  /**
   * Tries integer, then double, then the case-insensitive words On, -On and Off (1, -1, 0).
   * Anything else throws.
   */
  private double stringToNumeric(String valStr)
    throws NumberFormatException
  {
    try
    {
      return Integer.parseInt(valStr);
    }
    catch( NumberFormatException e )
    {
      //fail
    }

    try
    {
      return Double.parseDouble(valStr);
    }
    catch(NumberFormatException e)
    {
      //fail
    }

    //might be analog string (On-Off)
    if( valStr.equalsIgnoreCase("On") )
      return 1.0;
    else if( valStr.equalsIgnoreCase("-On") )
      return -1.0;
    else if( valStr.equalsIgnoreCase("Off") )
      return 0.0;

    throw new NumberFormatException("not a number");
  }

}
