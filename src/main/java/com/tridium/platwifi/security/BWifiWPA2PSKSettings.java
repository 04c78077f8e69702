package com.tridium.platwifi.security;

import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Adds preauthenticationSupported, default false, to the PSK settings it extends. toDebugString is
 * inherited, so its output still starts with "BWifiWPAPSKSettings:" and leaves this property out.
 */
public class BWifiWPA2PSKSettings
        extends BWifiWPAPSKSettings
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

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
   * Must name this class, since getType returns this value; a copied line naming another class
   * would report the wrong type.
   */
  public static final Type TYPE = Sys.loadType(BWifiWPA2PSKSettings.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
