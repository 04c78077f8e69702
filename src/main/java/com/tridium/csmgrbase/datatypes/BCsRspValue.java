package com.tridium.csmgrbase.datatypes;

import com.tridium.csmgrbase.CsMgrConstants;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  The Class BCsRspValue.
 */
public class BCsRspValue extends BComponent implements CsMgrConstants {

/*-
  class BCsRspValue
  {
    properties
    {
      rspCode     : BString
      rspComp     : BComponent
    }
  }
 -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "rspCode"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code rspCode} property.
   * @see #getRspCode
   * @see #setRspCode
   */
  public static final Property rspCode = newProperty(0, "", null);

  /**
   * Get the {@code rspCode} property.
   * @see #rspCode
   */
  public String getRspCode() { return getString(rspCode); }

  /**
   * Set the {@code rspCode} property.
   * @see #rspCode
   */
  public void setRspCode(String v) { setString(rspCode, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "rspComp"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code rspComp} property.
   * @see #getRspComp
   * @see #setRspComp
   */
  public static final Property rspComp = newProperty(0, new BComponent(), null);

  /**
   * Get the {@code rspComp} property.
   * @see #rspComp
   */
  public BComponent getRspComp() { return (BComponent)get(rspComp); }

  /**
   * Set the {@code rspComp} property.
   * @see #rspComp
   */
  public void setRspComp(BComponent v) { set(rspComp, v, null); }

  @Override
  public Type getType() { return TYPE; }
  /**
   * getType returns this type, which is loaded from this class, so the framework sees the rspCode
   * and rspComp slots.
   */
  public static final Type TYPE = Sys.loadType(BCsRspValue.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /** The Constant RC_OK. */
  public static final String RC_OK = "OK";
  
  /** The Constant RC_OK_DR. */  
  public static final String RC_OK_DR = "OK_DATA_RETURNED";
  
  /** The Constant RC_NOK_DE. */  
  public static final String RC_NOK_DE = "NOT_OK_DATA_ERROR";
  
  /**
   * Instantiates a new b cs rsp value.
   */
  public BCsRspValue() {}
  
  /**
   * Instantiates a new b cs rsp value.
   *
   * @param rc the rc
   */ 
  public BCsRspValue(String rc) {
    setRspCode(rc);
  }
  
  /**
   * Instantiates a new b cs rsp value.
   *
   * @param rc the rc
   * @param comp the comp
   */
  public BCsRspValue(String rc, BComponent comp) {
    setRspCode(rc);
    setRspComp(comp); 
  }
 
  /**
   * Instantiates a new b cs rsp value.
   *
   * @param rc the rc
   * @param err the err
   */
  public BCsRspValue(String rc, String err) {
    setRspCode(rc);
    BComponent nComp = new BComponent();
    BString dataError = BString.make(err);
    // Any slot name would do for getSimpleResponseData, which takes the first BString child.
    // "error" only labels the value for other readers.
    nComp.add("error", dataError); 
    setRspComp(nComp); 
  }
  
  /**
   * Gets the simple response data.
   *
   * @return the simple response data
   */
  public String getSimpleResponseData() {
    // Only direct BString children are returned. For a response built from a code and an error
    // text, this is the "error" child, so that text comes back unchanged.
    BString[] nString = getRspComp().getChildren(BString.class);
    // A component with no BString children, like the default rspComp, yields this fixed message
    // instead of failing.
    if (nString == null || nString.length == 0) {return "no response data received";}
    return nString[0].getString();
  }
 
  /**
   * Encode to string.
   *
   * @return the string
   */
  public String encodeToString() {
    StringBuilder sb = new StringBuilder();
    sb.append(getRspCode()); 
    sb.append(":");
    // The component is appended in its toString form, so the result is the code, a colon, then
    // that text.
    sb.append(getRspComp());
    return sb.toString();
  }

}
