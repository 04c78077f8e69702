/*
 * Drives the 802.1X workbench and web editors against a PlatformDaemon that reports two adapters,
 * en0 and en1, plus two certificates. A running station holds the platform service, a certificate
 * manager and the 802.1X platform service. Tests reach a single setting's widget by walking a
 * view's property tree to the adapter editor for an OS name, then indexing that editor's grid.
 * BDialog.answer supplies the reply for the next dialog, so an answer is set before each load for
 * its warning prompt and before each save for its reboot prompt. Daemon and service flags that
 * tests toggle are restored before every test.
 */
package com.tridium.platIEEE8021X;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.tridium.platIEEE8021X.hx.*;
import com.tridium.platIEEE8021X.ui.*;
import com.tridium.platcrypto.core.BCertManagerService;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.standin.PlatformDaemon;
import com.tridium.workbench.util.WbViewEventWorker;

import javax.baja.file.BIFile;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.workbench.BWbShell;

import org.junit.*;

/** PX1-PX4: the 802.1X views on the stand-in daemon, the station services and the web editor. */
public class IEEE8021XViewsTest
{
  /**
   * Shared by all tests: created once in start, then altered by individual tests, which is why
   * reset restores the flags they change.
   */
  private static PlatformDaemon daemon;
  private static BSystemPlatformService platform;
  private static BIEEE8021XPlatformService service;

  @BeforeClass public static void start()
    throws Exception
  {
    // The daemon is built with port 0 and its actual port is read back through getPort for the
    // platform service and for every session.
    daemon = new PlatformDaemon(0);
    daemon.addIeee8021XAdapter("en0");
    daemon.addIeee8021XAdapter("en1");
    // The two certificates differ only in the boolean; px2 expects the CA dropdown to offer rootCA
    // alone after the empty entry.
    daemon.addCertificate("rootCA", false);
    daemon.addCertificate("station", true);
    BStation station = Sys.startStation();
    platform = new BSystemPlatformService();
    platform.setDaemonPort(daemon.getPort());
    station.add("platform8021X", platform);
    station.add("certManager8021X", new BCertManagerService());
    service = new BIEEE8021XPlatformService();
    station.add("ieee8021X", service);
  }

  @AfterClass public static void stop()
  {
    // Removes the three components by the names start gave them, then stops the daemon.
    for (String name : new String[] { "platform8021X", "certManager8021X", "ieee8021X" }) Sys.getStation().remove(name);
    daemon.stop();
  }

  @Before public void reset()
  {
    // Tests switch the access level, the settings readonly flag and the service readonly flag, so
    // restoring all three here keeps the result independent of test order.
    daemon.setAccessLevel("full");
    daemon.setIeee8021XReadonly(false);
    platform.setIsServiceReadonly(false);
  }

  /**
   * Depth-first collection of every property value of the given class beneath root, excluding root
   * itself. A matching complex is both added and descended into, so nested matches follow their
   * parent in the list.
   */
  private static <T> List<T> all(BComplex root, Class<T> cls)
  {
    List<T> found = new ArrayList<>();
    for (Property p : root.getPropertiesArray())
    {
      BValue v = root.get(p);
      if (cls.isInstance(v)) found.add(cls.cast(v));
      if (v instanceof BComplex) found.addAll(all((BComplex)v, cls));
    }
    return found;
  }

  /**
   * Matches on the adapter settings' name, which is the OS adapter name; if no editor matches, it
   * throws an AssertionError carrying that name.
   */
  private static BIEEE8021XAdapterSettingsEditor adapterEditor(BComplex view, String osName)
  {
    for (BIEEE8021XAdapterSettingsEditor e : all(view, BIEEE8021XAdapterSettingsEditor.class))
      if (e.getAdapterSettings().getName().equals(osName)) return e;
    throw new AssertionError(osName);
  }

  /** The widget after the named setting's label in the adapter editor's grid. */
  private static BWidget field(BComplex view, String osName, String name)
  {
    BIEEE8021XAdapterSettingsEditor e = adapterEditor(view, osName);
    List<Property> props = Arrays.asList(e.getAdapterSettings().getPropertiesArray());
    // The grid's children run label, widget for each settings property in property order, so the
    // widget for property index i is child 2i+1; for example, index 2 gives child 5.
    return ((BComplex)e.get("content")).getChildren(BWidget.class)[2 * props.indexOf(e.getAdapterSettings().getProperty(name)) + 1];
  }

  /**
   * Each call builds a new session to the daemon's host and port.
   */
  private BDaemonSession session() { return new BDaemonSession(daemon.getHost(), daemon.getPort()); }

  /**
   * At full access the save writes the identity and, with YES to the prompt, the reboot count
   * rises by one. At readonly access the save still writes the identity, but no dialog appears and
   * no reboot follows.
   */
  @Test public void px1DaemonSessionViewSavesAndOffersRebootAtFullAccessOnly()
    throws Exception
  {
    BWbShell shell = new BWbShell();
    BIEEE8021XDaemonSessionPlugin view = new BIEEE8021XDaemonSessionPlugin();
    shell.add("view", view);
    // This answers the load's warning; the YES before saveValue answers the reboot prompt.
    BDialog.answer(BDialog.YES);
    view.loadValue(session());
    ((BTextField)field(view, "en0", "eapIdentity")).type("alice");
    assertTrue(view.isModified());
    int reboots = daemon.getRebootCount();
    BDialog.answer(BDialog.YES);
    view.saveValue();
    assertEquals("alice", daemon.getIeee8021XSettings("en0").get("eapIdentity"));
    assertEquals(reboots + 1, daemon.getRebootCount());

    daemon.setAccessLevel("readonly");
    view = new BIEEE8021XDaemonSessionPlugin();
    BDialog.answer(BDialog.YES);
    view.loadValue(session());
    ((BTextField)field(view, "en0", "eapIdentity")).type("bob");
    // Counting the dialogs shown before the save proves that the readonly-access save shows none.
    int shown = BDialog.getShown().size();
    view.saveValue();
    assertEquals("bob", daemon.getIeee8021XSettings("en0").get("eapIdentity"));
    assertEquals(shown, BDialog.getShown().size());
    assertEquals(reboots + 1, daemon.getRebootCount());
  }

  @Test public void px2StationServiceViewLoadsAndSaves()
    throws Exception
  {
    BIEEE8021XPlatformServicePlugin view = new BIEEE8021XPlatformServicePlugin();
    BDialog.answer(BDialog.YES);
    view.loadValue(service);
    BListDropDown phase2 = (BListDropDown)field(view, "en1", "tunnelPhase2");
    // The dropdown items are the phase-2 strings themselves, so indexOf finds the entry to choose.
    phase2.choose(phase2.getItems().indexOf("auth=MSCHAPV2"));
    BListDropDown ca = (BListDropDown)field(view, "en1", "certAuthCertificate");
    // The leading empty entry stands for no CA certificate, and only rootCA is offered after it.
    assertEquals(Arrays.asList("", "rootCA"), ca.getItems());
    ca.choose(1);
    int reboots = daemon.getRebootCount();
    // Answering NO to the reboot prompt still saves both settings but leaves the reboot count
    // unchanged.
    BDialog.answer(BDialog.NO);
    view.saveValue();
    assertEquals("auth=MSCHAPV2", daemon.getIeee8021XSettings("en1").get("tunnelPhase2"));
    assertEquals("rootCA", daemon.getIeee8021XSettings("en1").get("certAuthCertificate"));
    assertEquals(reboots, daemon.getRebootCount());
  }

  @Test public void px3HostSettingsEditorHasOneTabPerAdapter()
    throws Exception
  {
    service.poll();
    BIEEE8021XHostSettingsEditor editor = new BIEEE8021XHostSettingsEditor();
    editor.loadValue(service.getSettings());
    BTabbedPane tabs = all(editor, BTabbedPane.class).get(0);
    // Two tabs, one per adapter, depend on the service settings holding both adapters after poll.
    assertEquals(2, tabs.getTabCount());
    // The tab label's number equals its index: tab 1 reads "Adapter 1".
    assertEquals("Adapter 1", tabs.getTab(1).getText());
    // An empty host settings object produces a "No network adapters" label in place of adapter
    // tabs.
    editor.loadValue(new BIEEE8021XHostSettings());
    assertTrue(all(editor, BLabel.class).stream().anyMatch(l -> l.getText().equals("No network adapters")));
  }

  @Test public void px4WebEditorRendersAndSavesAPostedForm()
    throws Exception
  {
    service.poll();
    HtmlWriter out = new HtmlWriter();
    HxOp op = new HxOp(service, out, new HashMap<>(), true);
    BHxIEEE8021XPlatformServiceEditor.INSTANCE.write(op);
    String html = out.toString();
    // Field names are scoped as settings.<adapter>.<property>, and dropdowns post under a further
    // ".value".
    assertTrue(html.contains("name='settings.en0.eapIdentity'"));
    assertTrue(html.contains("<select name='settings.en1.tunnelPhase2.value'"));
    assertTrue(html.contains("onIEEE8021XPlatformServiceSave(&quot;submit&quot;"));
    // The editor registers a script file whose save handler takes the submit name and confirm
    // text, matching the call written into the save button.
    BIFile script = (BIFile)op.getJavaScripts().get(0).get();
    assertTrue(new String(Files.readAllBytes(script.getLocalFile().toPath())).contains("function onIEEE8021XPlatformServiceSave(submitName, confirmText)"));

    // The save button posts the form with the scoped submit name; the host saves the settings sub-view.
    Map<String, String> form = new HashMap<>();
    form.put("settings.en0.tunnelPhase1.value", "peapver=1");
    form.put("settings.en0.eapIdentity", "carol");
    form.put("settings.en1.eapIdentity", "dave");
    // "submit" is the submit name the button passes to the handler, so posting it makes the host
    // save the settings.
    form.put("submit", "true");
    out = new HtmlWriter();
    BHxView.post(BHxIEEE8021XPlatformServiceEditor.INSTANCE, new HxOp(service, out, form, true));
    assertEquals("peapver=1", daemon.getIeee8021XSettings("en0").get("tunnelPhase1"));
    assertEquals("carol", daemon.getIeee8021XSettings("en0").get("eapIdentity"));
    assertEquals("dave", daemon.getIeee8021XSettings("en1").get("eapIdentity"));
    // The post's output re-renders the form with the newly saved phase-1 value selected.
    assertTrue(out.toString().contains("<option value='peapver=1' selected='selected'>"));
  }

  @Test public void insecureWarningAnsweredNoAbortsTheLoad()
  {
    // With NO to the warning, the daemon-session plugin throws a LocalizableException with the
    // terminated key, and the service plugin throws a BajaException.
    BDialog.answer(BDialog.NO);
    Exception e = assertThrows(LocalizableException.class, () -> new BIEEE8021XDaemonSessionPlugin().loadValue(session()));
    assertEquals("IEEE8021XHostSettingsEditor.warning.terminated.msg", ((LocalizableException)e).getLexiconKey());
    BDialog.answer(BDialog.NO);
    assertThrows(BajaException.class, () -> new BIEEE8021XPlatformServicePlugin().loadValue(service));
  }

  @Test public void readonlyFromTheSettingsFlagOrTheService()
    throws Exception
  {
    // The settings-level readonly flag makes the workbench field non-editable and adds disabled to
    // the web input.
    daemon.setIeee8021XReadonly(true);
    BIEEE8021XPlatformServicePlugin view = new BIEEE8021XPlatformServicePlugin();
    BDialog.answer(BDialog.YES);
    view.loadValue(service);
    assertFalse(((BTextField)field(view, "en0", "eapIdentity")).isEditable());
    HtmlWriter out = new HtmlWriter();
    BHxIEEE8021XPlatformServiceEditor.INSTANCE.write(new HxOp(service, out, new HashMap<>(), true));
    // (?s) lets .* span the newlines in the rendered page.
    assertTrue(out.toString().matches("(?s).*name='settings.en0.eapIdentity' value='[^']*' disabled='disabled'.*"));

    daemon.setIeee8021XReadonly(false);
    // Service readonly alone makes the whole view readonly, down to the enabled checkbox.
    platform.setIsServiceReadonly(true);
    view = new BIEEE8021XPlatformServicePlugin();
    BDialog.answer(BDialog.YES);
    view.loadValue(service);
    assertTrue(view.isReadonly());
    assertFalse(((BCheckBox)field(view, "en1", "enabled")).isEnabled());
  }

  @Test public void eventsGoToTheMatchingAdapterEditor()
    throws Exception
  {
    BIEEE8021XPlatformServicePlugin view = new BIEEE8021XPlatformServicePlugin();
    BDialog.answer(BDialog.YES);
    view.loadValue(service);
    BIEEE8021XAdapterSettings en1 = (BIEEE8021XAdapterSettings)service.getSettings().getAdapterSettings().get("en1");
    // Changing en1 on the live service should update only en1's editor; en0's field stays empty.
    en1.setEapAnonymousIdentity("anon");
    CountDownLatch done = new CountDownLatch(1);
    // Waits, for at most five seconds, until a no-op task posted to the event worker after the
    // change has run, then reads the fields.
    WbViewEventWorker.getInstance().invokeLater(done::countDown);
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals("anon", ((BTextField)field(view, "en1", "eapAnonymousIdentity")).getText());
    assertEquals("", ((BTextField)field(view, "en0", "eapAnonymousIdentity")).getText());
  }

  @Test public void unparseableDaemonReplyIsAParseError()
  {
    // An unknown eap value makes the daemon reply unparseable; the finally block restores "tls" so
    // later loads succeed.
    daemon.putIeee8021XSetting("en1", "eap", "bogus");
    try
    {
      BDialog.answer(BDialog.YES);
      LocalizableRuntimeException e = assertThrows(LocalizableRuntimeException.class, () -> new BIEEE8021XDaemonSessionPlugin().loadValue(session()));
      assertEquals("IEEE8021XDaemonSessionPlugin.parseError", e.getLexiconKey());
    }
    finally
    {
      daemon.putIeee8021XSetting("en1", "eap", "tls");
    }
  }
}
