/* Stand-in for the host's type of a Px save button; only its type is needed, so that agents registered on it are found. */
package com.tridium.kitPx;

import javax.baja.sys.*;

public class BSaveButton
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSaveButton.class);
}
