package com.tridium.platwifi.security;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Redeclares encryption with default ccmp and the facets of BWifiWPAPSKSettings.pairwiseCipher,
 * which gives the ccmp, tkip, ccmpTkip range. In Java this field hides the parent's encryption
 * field, and the inherited getEncryption and setEncryption still use the parent's field. Also adds
 * preauthenticationSupported, default false.
 */
public class BWifiWPA2Settings
        extends BWifiWPASettings
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "encryption"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>encryption</code> property.
   * @see #getEncryption
   * @see #setEncryption
   */
  public static final Property encryption = newProperty(Flags.READONLY, BWifiEncryptionMethod.ccmp, BWifiWPAPSKSettings.pairwiseCipher.getFacets());
  
  
  ////////////////////////////////////////////////////////////////
  // Property "preauthenticationSupported"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>preauthenticationSupported</code> property.
   * @see #getPreauthenticationSupported
   * @see #setPreauthenticationSupported
   */
  public static final Property preauthenticationSupported = newProperty(Flags.READONLY, false, null);
  

  /**
   * Get the <code>preauthenticationSupported</code> property.
   * @see #preauthenticationSupported
   */
  public boolean getPreauthenticationSupported() { return getBoolean(preauthenticationSupported); }

  /**
   * Set the <code>preauthenticationSupported</code> property.
   * @see #preauthenticationSupported
   */
  public void setPreauthenticationSupported(boolean v) { setBoolean(preauthenticationSupported, v, null); }
  

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  /**
   * Must name this class, since getType returns this value.
   */
  public static final Type TYPE = Sys.loadType(BWifiWPA2Settings.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
