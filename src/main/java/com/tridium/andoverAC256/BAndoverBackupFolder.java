/*
 * Folder component that can find its enclosing Andover device by walking up the parent chain. It
 * also publishes a tableUpdated topic whose events fireTableUpdated passes on unchanged. It shows
 * a folder icon with an export badge and has an empty display string.
 */
package com.tridium.andoverAC256;

import javax.baja.sys.BComplex;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BAndoverBackupFolder 
  extends BFolder
{

 
////////////////////////////////////////////////////////////////
// Topics
////////////////////////////////////////////////////////////////

/**
 * Slot for the <code>tableUpdated</code> topic.
 *
 */
public static final Topic tableUpdated = newTopic(0, null);
public void fireTableUpdated(BValue event) { fire(tableUpdated, event, null); }


////////////////////////////////////////////////////////////////  
// Type 
////////////////////////////////////////////////////////////////  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAndoverBackupFolder.class);
  
  /**
   * Starts at the immediate parent and climbs one level at a time, returning the first
   * BAndoverDevice it meets, so a folder nested inside other folders still resolves to its device.
   */
  public BAndoverDevice getDevice()
  {
    BComplex parent = getParent();
    while (parent!=null)
    {
      if (parent instanceof BAndoverDevice)
        return (BAndoverDevice)parent;
      parent = parent.getParent();
    }
    // Reached only when no ancestor is a device, such as when the folder is unparented or lies
    // outside any device.
    throw new IllegalStateException();
  }
  
  public String toString(Context cx) 
  {
    // Returns an empty string for every context, so the folder gives no text summary of its own.
    return "";
  }
  
  public BIcon getIcon()
  {
    return icon;
  }
  /**
   * Built once per class and shared by every instance: the standard folder image with the export
   * badge laid over it.
   */
  private static final BIcon icon = 
    BIcon.make(BIcon.std("folder.png"), BIcon.std("badges/export.png"));

}
