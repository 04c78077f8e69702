package com.tridium.lonIp.ui;

import static org.junit.Assert.*;

import com.tridium.lonIp.datatypes.BChannelMember;
import com.tridium.lonIp.datatypes.BIpChannel;

import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.workbench.mgr.MgrEdit;

import org.junit.Test;

/** LW4: the LON/IP member manager adds members to the channel's table and shows a member's status. */
public class MemberManagerTest
{
  @Test public void membersGoToTheTableAndStatusOpensADialog() throws Exception
  {
    BIpChannel channel = new BIpChannel();
    Sys.startStation().add("ipChannel?", channel);
    BMemberManager mgr = new BMemberManager();
    mgr.loadValue(channel, null);
    BMemberManager.MemberController ctl = (BMemberManager.MemberController)mgr.getController();
    for (String ip : new String[] { "127.0.0.2", "127.0.0.3" })
    {
      BDialog.answer(BDialog.OK, d -> ((BChannelMember)((MgrEdit)d.getContent()).getRows()[0].getTarget()).setIpUcAddress(ip));
      ctl.newCommand.invoke();
    }
    BChannelMember[] members = channel.getMemberTable().getChildren(BChannelMember.class);
    assertEquals(2, members.length);
    assertEquals("127.0.0.3", members[1].getIpUcAddress());
    assertEquals(2, mgr.getModel().getTable().getRowCount());
    assertFalse(ctl.browse.isEnabled());

    channel.fire(BIpChannel.statusResponse, BString.make("member1,Packets,42,Errors,0"), null);
    BDialog d = BDialog.getLastShown();
    assertEquals("Status for member1", d.getTitle());
    BWidget[] cells = ((BWidget)d.getContent()).getChildren(BLabel.class);
    assertEquals(4, cells.length);
    assertEquals("42", ((BLabel)cells[1]).getText());
    Sys.getStation().remove(channel);
  }
}
