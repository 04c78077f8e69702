package com.tridium.andoverInfinity.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of Infinity proxy points under a device's points extension.
 */
public class BInfinityPointFolder
  extends BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinityPointFolder.class);
}
