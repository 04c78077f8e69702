package com.tridium.platIEEE8021X;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The 802.1X settings of a host: whether the platform lets them be changed, and one
 * BIEEE8021XAdapterSettings per OS network adapter under adapterSettings, each named by the
 * escaped OS name of its adapter (SlotPath.escape).
 */
public class BIEEE8021XHostSettings
  extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // Property "ieee8021XReadonly"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>ieee8021XReadonly</code> property: the platform reports the settings as
   * read-only.
   */
  public static final Property ieee8021XReadonly = newProperty(Flags.READONLY, false, null);

  public boolean getIeee8021XReadonly() { return getBoolean(ieee8021XReadonly); }

  public void setIeee8021XReadonly(boolean v) { setBoolean(ieee8021XReadonly, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "adapterSettings"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>adapterSettings</code> property: one adapter settings property per adapter.
   */
  public static final Property adapterSettings = newProperty(0, new BComponent(), null);

  public BComponent getAdapterSettings() { return (BComponent)get(adapterSettings); }

  public void setAdapterSettings(BComponent v) { set(adapterSettings, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIEEE8021XHostSettings.class);
}
