/*
 * Abstract base for TCP networks that adds no slots. It only registers its own Baja Type for
 * subclasses to extend.
 */
package com.tridium.ddfIp.tcp;

import com.tridium.ddf.BDdfNetwork;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An abstract base class for TCP networks.
 */
public abstract class BDdfTcpNetwork extends BDdfNetwork
{
  ////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////

  @Override
  public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BDdfTcpNetwork.class);

  
}
