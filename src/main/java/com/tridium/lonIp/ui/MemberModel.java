package com.tridium.lonIp.ui;

import com.tridium.lonIp.datatypes.BChannelMember;

import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * MemberModel is the member manager's model: the channel members, by name and unicast address.
 * New rows are channel members.
 */
class MemberModel
  extends FolderModel
{
  MemberModel(BFolderManager manager)
  {
    super(manager);
  }

  protected MgrColumn[] makeColumns()
  {
    return new MgrColumn[]
    {
      new MgrColumn.Name(),
      new MgrColumn.Prop(BChannelMember.ipUcAddress, MgrColumn.EDITABLE),
      new MgrColumn.Prop(BChannelMember.ipUcPort, MgrColumn.EDITABLE)
    };
  }

  public Type[] getIncludeTypes()
  {
    return new Type[] { BChannelMember.TYPE };
  }

  public MgrTypeInfo[] getNewTypes()
  {
    return MgrTypeInfo.makeArray(BChannelMember.TYPE);
  }
}
