package com.tridium.kitPx;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

import org.junit.Test;

/** UX1 over the registry: kitPx, dashboard, history and cloudBackup agents and their JS builds. */
public class WebRegistrationsTest
{
  private static final String[][] AGENTS = {
    { "kitPx:UxSaveButton", "kitPx:SaveButton" },
    { "kitPx:UxRefreshButton", "kitPx:RefreshButton" },
    { "dashboard:UxDashboardPane", "dashboard:DashboardPane" },
    { "history:WebHistoryTable", "history:IHistory", "history:HistoryExt", "history:HistoryTable" },
    { "cloudBackup:CloudBackupManager", "cloudBackup:CloudBackupService" },
  };

  private static String read(BOrd ord) throws Exception
  {
    try (InputStream in = ((BIFile)ord.get()).getInputStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test public void eachAgentIsFoundOnItsTypesAndItsScriptsShip() throws Exception
  {
    for (String[] a : AGENTS)
    {
      for (int i = 1; i < a.length; i++)
        assertTrue(a[0] + " on " + a[i], Sys.getType(a[i]).getAgents().indexOf(a[0]) >= 0);
      JsInfo info = ((BIJavaScript)Sys.getType(a[0]).getInstance()).getJsInfo(null);
      String ord = info.getJsOrd().toString();
      assertTrue(ord, read(info.getJsOrd()).startsWith("define(["));
      assertEquals(1, info.getBuild().getFiles().length);
      assertTrue(info.getBuild().getFiles()[0] + " holds " + ord, read(info.getBuild().getFiles()[0]).contains("define('" + info.getJsId() + "'"));
    }
  }
}
