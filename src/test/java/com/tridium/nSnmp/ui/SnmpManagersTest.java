/*
 * Drives the USM user manager and the four VACM folder managers through their model tables and
 * edit dialogs. Each manager is the first agent on its folder's type, loaded on a folder and
 * driven with a queued OK answer. The fill helper sets the security level and both passphrases on
 * one edit row. The passphrase test builds one edit per case and validates it, expecting either
 * success or the minimum-length message.
 */
package com.tridium.nSnmp.ui;

import static org.junit.Assert.*;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUserFolder;
import com.tridium.nSnmp.version3.vacm.*;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BajaException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;

import org.junit.Test;

public class SnmpManagersTest
{
  /**
   * WEAK has four characters, under the eight the validation asks for; STRONG has eleven.
   */
  static final String WEAK = "weak", STRONG = "Strong1pass";

  /** SN1: a new USM user with strong passphrases is created and listed. */
  @Test public void sn1NewUsmUserIsCreatedAndListed() throws Exception
  {
    BUsmUserFolder users = new BUsmUserFolder();
    BUsmUserManager mgr = (BUsmUserManager)Sys.getType("nSnmp:UsmUserFolder").getAgents().get(0).getInstance();
    mgr.loadValue(users, null);
    // The callback fills the new row at authPriv with strong passphrases before OK is taken.
    BDialog.answer(BDialog.OK, d -> fill(mgr, ((MgrEdit)d.getContent()).getRows()[0], BUsmSecurityLevel.authPriv, STRONG, STRONG));
    mgr.getController().newCommand.invoke();
    BUsmUser user = users.getChildren(BUsmUser.class)[0];
    assertEquals(BUsmSecurityLevel.authPriv, user.get(BUsmUser.securityLevel));
    // The privacy passphrase is stored as a BPassword equal to one made from the same text.
    assertEquals(BPassword.make(STRONG), user.get(BUsmUser.privacyPassphrase));
    assertEquals(1, mgr.getModel().getTable().getRowCount());
    // Column 2 of the model table shows the security level.
    assertEquals(BUsmSecurityLevel.authPriv, mgr.getModel().getTable().getValueAt(0, 2));
  }

  /** Each level checks the authentication passphrase unless noAuthNoPriv, the privacy passphrase only at authPriv. */
  @Test public void eachSecurityLevelChecksItsPassphrases() throws Exception
  {
    BUsmUserManager mgr = new BUsmUserManager();
    mgr.loadValue(new BUsmUserFolder(), null);
    // Each case is level, auth passphrase, privacy passphrase and whether validation passes; a
    // weak passphrase fails only where the level checks it, so authNoPriv with a weak privacy
    // passphrase passes.
    Object[][] cases = {
      { BUsmSecurityLevel.noAuthNoPriv, WEAK, WEAK, true },
      { BUsmSecurityLevel.authNoPriv, WEAK, STRONG, false },
      { BUsmSecurityLevel.authNoPriv, STRONG, WEAK, true },
      { BUsmSecurityLevel.authPriv, WEAK, STRONG, false },
      { BUsmSecurityLevel.authPriv, STRONG, WEAK, false },
      { BUsmSecurityLevel.authPriv, STRONG, STRONG, true } };
    for (Object[] c : cases)
    {
      // A fresh edit per case keeps each validation to one row.
      MgrEdit edit = mgr.getController().makeEdit("edit");
      fill(mgr, edit.addRow(new BUsmUser()), (BUsmSecurityLevel)c[0], (String)c[1], (String)c[2]);
      try
      {
        edit.validate(edit.getRows()[0]);
        // Reaching here means validate passed, so the case must expect success; the message names
        // the case on failure.
        assertTrue(c[0] + " " + c[1] + " " + c[2], (Boolean)c[3]);
      }
      catch (BajaException e)
      {
        // A thrown BajaException must belong to a case that expects failure and carry the length
        // message.
        assertFalse(c[0] + " " + c[1] + " " + c[2], (Boolean)c[3]);
        assertEquals("The password must be at least 8 characters long.", e.getMessage());
      }
    }
  }

  /**
   * Sets the three cells the validation reads, wrapping each passphrase as a BPassword.
   */
  private static void fill(BUsmUserManager mgr, MgrEditRow row, BUsmSecurityLevel level, String auth, String priv)
  {
    row.setCell(mgr.colUsmSecurityLevel, level);
    row.setCell(mgr.colAuthPassPhrase, BPassword.make(auth));
    row.setCell(mgr.colPrivacyPassPhrase, BPassword.make(priv));
  }

  /** SN2: each VACM manager lists its entries in its columns and creates its own entry type. */
  @Test public void sn2VacmManagersListAndCreateTheirEntries() throws Exception
  {
    // Each entry is folder, entry, the property set to public, and the model column expected to
    // show it: column 3 for groups, column 1 for the others.
    Object[][] tables = {
      { new BVacmGroupFolder(), new BVacmGroup(), BVacmGroup.vacmGroupName, 3 },
      { new BVacmAccessFolder(), new BVacmAccess(), BVacmAccess.groupName, 1 },
      { new BVacmContextFolder(), new BVacmContext(), BVacmContext.vacmContextName, 1 },
      { new BVacmViewTreeFolder(), new BVacmViewTree(), BVacmViewTree.viewName, 1 } };
    for (Object[] t : tables)
    {
      BComponent folder = (BComponent)t[0], entry = (BComponent)t[1];
      entry.set((Property)t[2], BString.make("public"));
      // The entry is added before loading, so it is row 0 of the table.
      folder.add("entry", entry);
      BAbstractManager mgr = (BAbstractManager)folder.getType().getAgents().get(0).getInstance();
      mgr.loadValue(folder, null);
      assertEquals("public", mgr.getModel().getTable().getValueAt(0, (Integer)t[3]).toString());
      BDialog.answer(BDialog.OK);
      mgr.getController().newCommand.invoke();
      Type type = entry.getType();
      // The new entry is the folder's second child and has the same type as the entry the test
      // added.
      assertEquals(type, folder.getChildComponents()[1].getType());
      assertEquals(2, mgr.getModel().getTable().getRowCount());
    }
  }
}
