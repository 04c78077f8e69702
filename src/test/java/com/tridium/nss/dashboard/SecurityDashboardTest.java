/*
 * Runs a station with a Fox server on port 4911, a SecurityService in a Services folder, and a
 * Niagara network whose one station device connects to that same port and holds a security
 * dashboard device ext. Before each test, setup writes an nss-rt module jar into a temporary
 * modules folder and pings the station device. The tests cover the ext's start checks and empty
 * answers, the data import and its failure causes, how the dashboard data encodes, and version
 * statuses read through reflection. They also cover the module permission items built from jars
 * the test writes and signs, the view agent's scripts, and where the ext may be added. runImport
 * and assertImportFails start the importer and wait for it to go idle.
 */
package com.tridium.nss.dashboard;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.*;

import javax.baja.driver.util.BDescriptorState;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.security.BPermissionsMap;
import javax.baja.security.dashboard.SecurityDashboardItem;
import javax.baja.sys.*;
import javax.baja.user.BUser;
import javax.baja.util.BFolder;
import javax.baja.web.js.JsInfo;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.tridium.fox.sys.FoxServer;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nss.BSecurityService;
import com.tridium.nss.ux.BNssJsBuild;
import com.tridium.nss.ux.BSecurityDashboardView;

/**
 * The local stand-in station serves as the remote station: the station device's connection reaches
 * it on loopback. The licence manager refuses the dashboard, so the tests run the import and the
 * parts past the check themselves.
 */
public class SecurityDashboardTest
{
  /**
   * Holds the home and modules folders and the keystores made by sign.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private BStation station;
  /**
   * Kept so tests can close and reopen it or stop serving a channel; tearDown closes it.
   */
  private FoxServer server;
  private BFolder services;
  private BSecurityService service;
  private BNiagaraNetwork network;
  private BNiagaraStation remote;
  private BSecurityDashboardDeviceExt ext;

  @Before public void setUp()
    throws Exception
  {
    // Both properties are set before the station starts and before jar writes into the modules
    // folder.
    System.setProperty("baja.stationHome", tmp.newFolder("home").getPath());
    System.setProperty("baja.modulesDir", tmp.newFolder("modules").getPath());
    // The nss-rt jar at 4.13 gives the station an nss module; one test deletes it and writes it
    // again.
    jar("nss-rt", "4.13", null);
    station = Sys.startStation();
    server = FoxServer.listen(station, 4911);
    services = new BFolder();
    service = new BSecurityService();
    services.add("SecurityService", service);
    station.add("Services", services);
    network = new BNiagaraNetwork();
    remote = new BNiagaraStation();
    // The station device connects to the port this station listens on, so its import reads this
    // station's own dashboard.
    remote.getClientConnection().setPort(4911);
    network.add("remote", remote);
    station.add("NiagaraNetwork", network);
    ext = new BSecurityDashboardDeviceExt();
    remote.add("securityDashboard", ext);
    // The ping reads the connected station's version, which the import checks later.
    remote.doPing();
  }

  @After public void tearDown()
  {
    server.close();
    station.remove("NiagaraNetwork");
    // A test may already have removed Services.
    if (station.get("Services") != null) station.remove("Services");
    System.clearProperty("baja.modulesDir");
    // One test sets baja.version; clearing it here keeps it out of the next test if that test
    // stopped early.
    System.clearProperty("baja.version");
  }

  @Test public void extStartChecksAndUnlicensedAnswers()
    throws Exception
  {
    // dashboardData starts transient; with saveDashboardDataToBog set, started clears that flag so
    // the data is saved with the station.
    assertTrue(Flags.isTransient(ext, BSecurityDashboardDeviceExt.dashboardData));
    service.setSaveDashboardDataToBog(true);
    ext.started();
    assertFalse(Flags.isTransient(ext, BSecurityDashboardDeviceExt.dashboardData));

    // These answers come back null, the station dashboard reads disabled, and no import attempt is
    // recorded.
    assertNull(ext.getSystemDashboardData(null, null));
    assertNull(ext.refreshSystemDashboardData(null));
    assertNull(ext.getStationDashboardData(null));
    assertFalse(ext.isStationDashboardEnabled());
    assertEquals(BAbsTime.NULL, ext.getDataImporter().getLastAttempt());

    javax.baja.web.BWebService web = new javax.baja.web.BWebService();
    web.getHttpsPort().setPublicServerPort(8443);
    services.add("WebService", web);
    // The https port is recorded only once the web service has https enabled: null first, then
    // 8443.
    ext.refreshHttpsPort();
    assertNull(httpsPort());
    web.setHttpsEnabled(true);
    ext.refreshHttpsPort();
    assertEquals(Integer.valueOf(8443), httpsPort());
    // Refreshing the port leaves the station device's client connection closed.
    assertFalse(remote.getClientConnection().isConnected());

    // With Services gone, started fails for lack of a SecurityService.
    station.remove("Services");
    try
    {
      ext.started();
      fail();
    }
    catch (ServiceNotFoundException e)
    {
      assertEquals("The security dashboard needs a SecurityService in this station.", e.getMessage());
    }
  }

  @Test public void importStoresRemoteDashboard()
    throws Exception
  {
    // The ping in setUp found version 4.13.
    assertEquals("4.13", remote.getVersion());
    runImport();
    BSecurityDashboardDataImport importer = ext.getDataImporter();
    assertFalse(importer.getLastSuccess().isNull());
    // A finished import records a last success and marks the remote as supported.
    assertTrue(importer.remoteStationSupported.get());
    JSONObject data = ext.getDashboardData().toJSON();
    // The stored data is this station's own dashboard, since the connection loops back.
    assertEquals(station.getStationName(), data.getString("stationName"));
    // The timestamp in the JSON matches the one the data object reports.
    assertEquals(data.getString("timestamp"), ext.getDashboardData().getTimestamp());
    JSONObject section = data.getJSONArray("sections").getJSONObject(0);
    assertEquals("securityDashboard.modulePermissionGroup.sectionHeader", section.getJSONObject("sectionHeader").getString("lexiconKey"));
    JSONObject sub = section.getJSONArray("subsections").getJSONObject(0);
    assertEquals("nss:SecurityDashboardModulePermissions", sub.getString("subsectionProviderType"));
    assertEquals(1, sub.getInt("subsectionVersion"));
    // nss-rt has no permission groups, so the first item gives the summary for none present.
    assertEquals("securityDashboard.noModulePermissionGroup.summary",
      sub.getJSONArray("items").getJSONObject(0).getJSONObject("summary").getString("lexiconKey"));
    // The connection is closed again once the import finishes.
    assertFalse(remote.getClientConnection().isConnected());
  }

  @Test public void remoteDashboardAnsweredAsTheConnectionsUser()
    throws Exception
  {
    // The dashboard is built for the connection's user: a super user sees one section, a user with
    // an empty permissions map sees none.
    remote.getClientConnection().setUser(new BUser(BPermissionsMap.SUPER_USER));
    runImport();
    assertEquals(1, ext.getDashboardData().toJSON().getJSONArray("sections").length());
    remote.getClientConnection().setUser(new BUser(new BPermissionsMap()));
    runImport();
    assertEquals(0, ext.getDashboardData().toJSON().getJSONArray("sections").length());
  }

  @Test public void dashboardDataOver64KBEncodesAndDecodes()
    throws Exception
  {
    JSONObject big = new JSONObject();
    // A single 70000-character string makes the encoded text larger than 64 KB.
    big.put("sections", new JSONArray().put("m".repeat(70000)));
    BDashboardData data = BDashboardData.make(big);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Each property is encoded in property order to one stream, then decoded in the same order
    // into a fresh object; the round trip must give back the same JSON text.
    for (Property p : data.getPropertiesArray())
      ((BSimple)data.get(p)).encode(new DataOutputStream(bytes));
    BDashboardData back = new BDashboardData();
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    for (Property p : back.getPropertiesArray())
      back.set(p, (BValue)((BSimple)back.get(p)).decode(in));
    assertEquals(big.toString(), back.toJSON().toString());
  }

  @Test public void versionStatusesFromSections()
    throws Exception
  {
    // getVersionStatuses is private and static, so it is called through reflection with a null
    // target.
    Method m = BSecurityDashboardDeviceExt.class.getDeclaredMethod("getVersionStatuses", JSONObject.class);
    m.setAccessible(true);
    // Module permissions at version 1 give no status, nor does an object with no sections.
    assertEquals(Optional.empty(), m.invoke(null, dashboard("nss:SecurityDashboardModulePermissions", 1)));
    assertEquals(Optional.empty(), m.invoke(null, new JSONObject()));
    JSONObject d = dashboard("nss:SecurityDashboardModulePermissions", 2);
    JSONArray subs = d.getJSONArray("sections").getJSONObject(0).getJSONArray("subsections");
    subs.put(new JSONObject().put("subsectionProviderType", "nss:SecurityDashboardModulePermissions").put("subsectionVersion", 0));
    subs.put(new JSONObject().put("subsectionProviderType", "nss:SecurityService").put("subsectionVersion", 1));
    subs.put(new JSONObject().put("subsectionProviderType", "nss:NoSuchProvider").put("subsectionVersion", 1));
    // This dashboard lists module permissions at versions 2 and 0, SecurityService at 1 and an
    // unknown type; each type appears once in the result and there is no remoteOutOfDate key,
    // while a lone version 0 entry, checked next, yields remoteOutOfDate.
    JSONObject vs = (JSONObject)((Optional<?>)m.invoke(null, d)).get();
    assertEquals("[\"nss:SecurityDashboardModulePermissions\",\"nss:SecurityService\"]", vs.getJSONArray("supervisorOutOfDate").toString());
    assertEquals("[\"nss:NoSuchProvider\"]", vs.getJSONArray("supervisorMissingType").toString());
    assertFalse(vs.has("remoteOutOfDate"));
    assertEquals("[\"nss:SecurityDashboardModulePermissions\"]",
      ((JSONObject)((Optional<?>)m.invoke(null, dashboard("nss:SecurityDashboardModulePermissions", 0))).get()).getJSONArray("remoteOutOfDate").toString());
  }

  @Test public void modulePermissionsSortedByRiskAndTrust()
    throws Exception
  {
    // Alpha and gamma stay unsigned while beta and delta are signed; untrusted items come before
    // trusted, each in severe, moderate, mild order, and modules without groups (delta-ux, nss-rt)
    // add no item.
    jar("alpha-rt", "1.0", "net:SEVERE, files:MILD, x:EXTREME");
    sign(jar("beta-rt", "1.0", "net:SEVERE"));
    jar("gamma", "1.0", "ui:MODERATE");
    sign(jar("delta-ux", "1.0", null));
    List<String> got = new ArrayList<>();
    for (SecurityDashboardItem item : new BSecurityDashboardModulePermissions().getSecurityDashboardItems(null))
      got.add(item.getStatus() + " " + item.getSummary().getText());
    assertEquals(Arrays.asList(
      "warning Untrusted modules with severe permission groups: [alpha-rt]",
      "warning Untrusted modules with moderate permission groups: [gamma]",
      "warning Untrusted modules with mild permission groups: [alpha-rt]",
      "ok Trusted modules with severe permission groups: [beta-rt]"), got);

    // A modules folder that does not exist gives one info item with the unable-to-retrieve key.
    System.setProperty("baja.modulesDir", new File(tmp.getRoot(), "none").getPath());
    SecurityDashboardItem info = new BSecurityDashboardModulePermissions().getSecurityDashboardItems(null).get(0);
    assertEquals("info securityDashboard.modulePermissionGroup.unableToRetrieve.summary", info.getStatus() + " " + info.getSummary().getLexiconKey());
  }

  @Test public void viewIsAgentOnServiceAndExtAndItsScriptsShip()
    throws Exception
  {
    // The view is among the service's agents and is the ext's first agent.
    assertTrue(service.getAgents(null).indexOf("nss:SecurityDashboardView") >= 0);
    assertEquals("nss:SecurityDashboardView", ext.getAgents(null).get(0).getTypeSpec());
    JsInfo js = ((BSecurityDashboardView)ext.getAgents(null).get(0).getInstance()).getJsInfo(null);
    assertEquals(BNssJsBuild.TYPE, js.getBuildJsType());
    // The view script opens with a doc comment and holds an unnamed define, while the nss build's
    // first file names the module nss/rc/fe/SecurityDashboard.
    assertTrue(read(js.getJsOrd()).startsWith("/**") && read(js.getJsOrd()).contains("define([], function () {"));
    assertTrue(read(BNssJsBuild.INSTANCE.getFiles()[0]).startsWith("define(\"nss/rc/fe/SecurityDashboard\","));
  }

  @Test public void importRefusedOrFailedByRemoteStation()
    throws Exception
  {
    // Reporting 4.7 and pinging again makes the station device look older than 4.8; after clearing
    // the property, a second ping reads the version again.
    System.setProperty("baja.version", "4.7");
    remote.doPing();
    // The flag argument says whether the remote should still count as supported: refusals for
    // version, module or service clear it, while a missing channel or refused connection leave it
    // set.
    assertImportFails("The remote station is older than 4.8 and has no security dashboard.", false);
    System.clearProperty("baja.version");
    remote.doPing();

    // Deleting the nss-rt jar takes the nss module away; the jar is written again right after.
    new File(System.getProperty("baja.modulesDir"), "nss-rt.jar").delete();
    assertImportFails("The remote station has no nss module.", false);
    jar("nss-rt", "4.13", null);

    service.setEnabled(false);
    assertImportFails("The remote station has no enabled SecurityService.", false);
    service.setEnabled(true);

    server.setChannelServed("securityDashboard", false);
    assertImportFails("The remote station serves no security dashboard channel.", true);
    server.setChannelServed("securityDashboard", true);

    // With the server closed the connection is refused; a new listener on the same port lets the
    // last import succeed.
    server.close();
    assertImportFails("Could not connect to the remote station: Connection refused: localhost:4911", true);
    server = FoxServer.listen(station, 4911);
    runImport();
    assertTrue(ext.getDataImporter().remoteStationSupported.get());
    assertFalse(ext.getDashboardData().isNull());
  }

  @Test public void oneDashboardExtPerStationAndOnlyUnderStations()
  {
    try
    {
      // A second ext under the same station is refused with the one-per-station message.
      remote.add("second", new BSecurityDashboardDeviceExt());
      fail();
    }
    catch (IllegalChildException e)
    {
      assertEquals("A station holds only one nss:SecurityDashboardDeviceExt.", e.getMessage());
    }
    try
    {
      new BFolder().add("dashboard", new BSecurityDashboardDeviceExt());
      fail();
    }
    catch (IllegalParentException e)
    {
      // The refused add left no child named second under the station.
      assertNull(remote.get("second"));
    }
  }

  private Integer httpsPort()
    throws Exception
  {
    // Reads the private remoteHttpsPort field, which refreshHttpsPort sets.
    java.lang.reflect.Field f = BSecurityDashboardDeviceExt.class.getDeclaredField("remoteHttpsPort");
    f.setAccessible(true);
    return (Integer)f.get(ext);
  }

  private void assertImportFails(String cause, boolean stillSupported)
    throws Exception
  {
    // Setting the flag first lets the check show whether this failure clears it.
    ext.getDataImporter().remoteStationSupported.set(true);
    runImport();
    assertEquals(cause, ext.getDataImporter().getFaultCause());
    assertEquals(stillSupported, ext.getDataImporter().remoteStationSupported.get());
  }

  private void runImport()
    throws Exception
  {
    BSecurityDashboardDataImport importer = ext.getDataImporter();
    // The last attempt time before the run shows when a new attempt has begun.
    long before = importer.getLastAttempt().getMillis();
    importer.execute();
    // Polls every 20 ms, up to 100 times (about 2 s), until the importer is idle and its last
    // attempt has moved on; checking the time too stops an importer that is still idle before it
    // starts from ending the wait early.
    for (int i = 0; i < 100 && (importer.getState() != BDescriptorState.idle || importer.getLastAttempt().getMillis() == before); i++)
      Thread.sleep(20);
    assertEquals(BDescriptorState.idle, importer.getState());
  }

  private static JSONObject dashboard(String type, int version)
  {
    // One section holding one subsection of the given type and version; the last step parses the
    // text again, giving a fresh object.
    JSONArray subs = new JSONArray();
    subs.put(new JSONObject().put("subsectionProviderType", type).put("subsectionVersion", version));
    JSONArray sections = new JSONArray();
    sections.put(new JSONObject().put("subsections", subs));
    return new JSONObject(new JSONObject().put("sections", sections).toString());
  }

  private static String read(BOrd ord)
    throws IOException
  {
    // Reads the file an ord names and decodes its bytes as UTF-8.
    try (InputStream in = ((BIFile)ord.get()).getInputStream())
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** A module jar in the modules folder with one class entry, its version and permission groups. */
  private static File jar(String part, String version, String groups)
    throws IOException
  {
    // The version goes in as Implementation-Version and the groups as Permission-Groups, which is
    // left out when groups is null; the file lands in whatever folder baja.modulesDir names at
    // call time.
    Manifest mf = new Manifest();
    mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    mf.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
    if (groups != null) mf.getMainAttributes().putValue("Permission-Groups", groups);
    File f = new File(System.getProperty("baja.modulesDir"), part + ".jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), mf))
    {
      // One class entry under the part's name, whose bytes are just the name, gives the jar
      // content to sign.
      out.putNextEntry(new JarEntry(part + "/A.class"));
      out.write(part.getBytes(StandardCharsets.UTF_8));
    }
    return f;
  }

  /** Signs the jar in place with a new self-signed key. */
  private void sign(File jar)
    throws Exception
  {
    // keytool makes an EC key pair in a PKCS12 store beside the jars, valid for two days; a
    // nonzero exit fails the test.
    File ks = new File(tmp.getRoot(), jar.getName() + ".p12");
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "m", "-keyalg", "EC",
      "-dname", "CN=" + jar.getName(), "-validity", "2", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "secret1")
      .redirectErrorStream(true).start();
    assertEquals(0, p.waitFor());
    // The private key entry under alias m is read back with the store password.
    java.security.KeyStore store = java.security.KeyStore.getInstance(ks, "secret1".toCharArray());
    java.security.KeyStore.PrivateKeyEntry key = (java.security.KeyStore.PrivateKeyEntry)store.getEntry("m",
      new java.security.KeyStore.PasswordProtection("secret1".toCharArray()));
    File signed = new File(jar.getPath() + ".signed");
    try (java.util.zip.ZipFile in = new java.util.zip.ZipFile(jar); OutputStream out = new FileOutputStream(signed))
    {
      new jdk.security.jarsigner.JarSigner.Builder(key).build().sign(in, out);
    }
    // The signed copy is renamed over the original, so the module keeps its file name.
    assertTrue(signed.renameTo(jar));
  }
}
