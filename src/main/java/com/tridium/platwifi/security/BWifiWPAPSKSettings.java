package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.security.BPassword;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The authentication range holds a single entry, open (ordinal 1), and open is also the default.
 * Both ciphers default to ccmpTkip and use the same range. In each range the int array pairs by
 * position with the tag array, so the two arrays must keep the same length and order. Tags are
 * read with getDisplayTag(null) once, when the class loads.
 */
public class BWifiWPAPSKSettings
        extends BWifiSecuritySettings
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "authentication"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>authentication</code> property.
   * @see #getAuthentication
   * @see #setAuthentication
   */
  public static final Property authentication = newProperty(Flags.READONLY, BWifiAuthenticationMethod.open, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiAuthenticationMethod.OPEN }, new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) })));
  

  /**
   * Get the <code>authentication</code> property.
   * @see #authentication
   */
  public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }

  /**
   * Set the <code>authentication</code> property.
   * @see #authentication
   */
  public void setAuthentication(BWifiAuthenticationMethod v) { set(authentication, v, null); }
  

  ////////////////////////////////////////////////////////////////
  // Property "networkKey"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>networkKey</code> property.
   * @see #getNetworkKey
   * @see #setNetworkKey
   */
  public static final Property networkKey = newProperty(Flags.READONLY, BPassword.make(""), null);


  /**
   * Get the <code>networkKey</code> property.
   * @see #networkKey
   */
  public BPassword getNetworkKey() { return (BPassword)get(networkKey); }

  /**
   * Set the <code>networkKey</code> property.
   * @see #networkKey
   */
  public void setNetworkKey(BPassword v) { set(networkKey, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "pairwiseCipher"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>pairwiseCipher</code> property.
   * @see #getPairwiseCipher
   * @see #setPairwiseCipher
   */
  public static final Property pairwiseCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiEncryptionMethod.CCMP, BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), BWifiEncryptionMethod.tkip.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));
  

  /**
   * Get the <code>pairwiseCipher</code> property.
   * @see #pairwiseCipher
   */
  public BWifiEncryptionMethod getPairwiseCipher() { return (BWifiEncryptionMethod)get(pairwiseCipher); }

  /**
   * Set the <code>pairwiseCipher</code> property.
   * @see #pairwiseCipher
   */
  public void setPairwiseCipher(BWifiEncryptionMethod v) { set(pairwiseCipher, v, null); }
  

  ////////////////////////////////////////////////////////////////
  // Property "groupCipher"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>groupCipher</code> property.
   * @see #getGroupCipher
   * @see #setGroupCipher
   */
  public static final Property groupCipher = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmpTkip, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiEncryptionMethod.CCMP, BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), BWifiEncryptionMethod.tkip.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));
  

  /**
   * Get the <code>groupCipher</code> property.
   * @see #groupCipher
   */
  public BWifiEncryptionMethod getGroupCipher() { return (BWifiEncryptionMethod)get(groupCipher); }

  /**
   * Set the <code>groupCipher</code> property.
   * @see #groupCipher
   */
  public void setGroupCipher(BWifiEncryptionMethod v) { set(groupCipher, v, null); }
  

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  /**
   * Must name this class, since getType returns this value.
   */
  public static final Type TYPE = Sys.loadType(BWifiWPAPSKSettings.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public String toDebugString()
  {
    StringBuilder s = new StringBuilder();

    // The header ends in a newline, and the four fields follow on one line, each as a space, a
    // label and a colon. Values go in as the objects' own string forms. Subclasses inherit this
    // method, so for them the header still names this class.
    s.append("BWifiWPAPSKSettings:\n")
            .append(" auth:").append(getAuthentication())
            .append(" key:").append(getNetworkKey())
            .append(" pairwise:").append(getPairwiseCipher())
            .append(" group:").append(getGroupCipher())
            ;

    return s.toString();
  }
}
