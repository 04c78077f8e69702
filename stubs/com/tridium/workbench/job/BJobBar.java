/* Stand-in for the desktop tool's job bar: shows (here: holds) the job last loaded into it. */
package com.tridium.workbench.job;

import javax.baja.job.BJob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BJobBar
  extends BWidget
{
  public void load(BJob job) { this.job = job; }
  public BJob getJob() { return job; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobBar.class);

  private volatile BJob job;
}
