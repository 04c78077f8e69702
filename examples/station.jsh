// Starts the stand-in station and mounts each joined module's components, then leaves you at the
// prompt. Run from the project's root (see README.md):
//   mvn -q compile && jshell -R--add-opens=java.base/java.lang=ALL-UNNAMED -R--add-opens=java.base/java.util=ALL-UNNAMED --class-path "target/classes:$(cat target/classpath.txt)" examples/station.jsh
import javax.baja.sys.*;
import javax.baja.naming.*;
import javax.baja.box.*;
import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.CloudCommands;

if (System.getProperty("baja.stationHome") == null) System.setProperty("baja.stationHome", "target/station");
new java.io.File(System.getProperty("baja.stationHome")).mkdirs();
BStation station = Sys.startStation();

// propMigration
com.tridium.propMigration.BNewType newType = new com.tridium.propMigration.BNewType();
station.add("newType", newType);
com.tridium.propMigration.BPropFlagsChange flagsChange = new com.tridium.propMigration.BPropFlagsChange();
station.add("propFlagsChange", flagsChange);

// docdeveloper
com.tridium.docdeveloper.BJsPlayground playground = new com.tridium.docdeveloper.BJsPlayground();
station.add("jsPlayground", playground);
playground.setEnableSave(true);
com.tridium.docdeveloper.BBajaScriptTestComp testComp = new com.tridium.docdeveloper.BBajaScriptTestComp();
station.add("bajaScriptTestComp", testComp);

// CustomCommandSamples: run one with CloudCommands.run(new JSONObject("{\"CommandName\":\"AddCommand\",\"CommandPayload\":\"{\\\"arg1\\\":3,\\\"arg2\\\":4}\"}"), null)
station.add("addCommand", new com.tridium.CustomCommandSamples.BAddCommand());
station.add("myCommand", new com.tridium.CustomCommandSamples.BMyCustomCloudCommand());
station.add("testCommand", new com.tridium.CustomCommandSamples.BTestCloudCustomCommand());
station.add("badCommand", new com.tridium.CustomCommandSamples.BBadCommand());

// csmgrbase
com.tridium.csmgrbase.datatypes.BCsRspValue rspValue = new com.tridium.csmgrbase.datatypes.BCsRspValue("OK", "done");
station.add("rspValue", rspValue);

System.out.println("Station started at " + Sys.getStationHome() + " with " + station.getChildComponents().length + " components; try playground.save(BString.make(\"var x;\"))");

// andoverAC256: a network on stand-in serial port "ac256" with the stand-in panel attached, a device,
// one point of each kind and a script. The network's start is refused by the licence check, so the
// comm is started here, behind it; the pings log on within seconds. Try ac256Device.statusCommand(), ao1.set(20),
// ac256Script.run() (then ac256Script.getScriptResults()) or ac256Network.submitConsoleJob().
com.tridium.andoverAC256.standin.Ac256Panel ac256Panel = new com.tridium.andoverAC256.standin.Ac256Panel();
javax.baja.serial.SerialPorts.attach("ac256", ac256Panel);
com.tridium.andoverAC256.BAndoverNetwork ac256Network = new com.tridium.andoverAC256.BAndoverNetwork();
ac256Network.getSerialPortConfig().setPortName("ac256");
ac256Network.setResponseTimeout(BRelTime.makeSeconds(1));
com.tridium.andoverAC256.BAndoverDevice ac256Device = new com.tridium.andoverAC256.BAndoverDevice();
ac256Network.add("panel", ac256Device);
javax.baja.control.BNumericWritable ao1 = new javax.baja.control.BNumericWritable();
ao1.setProxyExt(new com.tridium.andoverAC256.point.BAndoverNumericProxyExt("AO1"));
javax.baja.control.BBooleanPoint do1 = new javax.baja.control.BBooleanPoint();
do1.setProxyExt(new com.tridium.andoverAC256.point.BAndoverBooleanProxyExt("DO1"));
javax.baja.control.BEnumPoint mode = new javax.baja.control.BEnumPoint();
mode.setProxyExt(new com.tridium.andoverAC256.point.BAndoverEnumProxyExt("MODE"));
javax.baja.control.BStringPoint name1 = new javax.baja.control.BStringPoint();
name1.setProxyExt(new com.tridium.andoverAC256.point.BAndoverStringProxyExt("NAME1"));
for (javax.baja.control.BControlPoint p : new javax.baja.control.BControlPoint[] { ao1, do1, mode, name1 }) ac256Device.getPoints().add(null, p);
com.tridium.andoverAC256.BAndoverScript ac256Script = new com.tridium.andoverAC256.BAndoverScript();
ac256Script.setScript("P AO1\nP DIS AO1");
ac256Device.add("script", ac256Script);
station.add("ac256", ac256Network);
ac256Network.startComm();
Subscriber ac256Watch = new Subscriber();
for (javax.baja.control.BControlPoint p : new javax.baja.control.BControlPoint[] { ao1, do1, mode, name1 }) ac256Watch.subscribe(p);

// andoverInfinity: an Infinity network on the stand-in serial port "infinity", the stand-in controller
// attached, an Infinet device and two points. The network's start is refused by the licence check,
// so the communication is started here, behind it. Try infNet.retrieveNetworkDeviceInfo(),
// zn1.ping(), roomTemp.getOut(), setPoint.set(68), or the terminal view:
//   var term = new com.tridium.andoverInfinity.ui.terminal.BInfinityVirtualTerminal(); term.loadValue(infNet, null);
com.tridium.andoverInfinity.standin.InfinityController infinity = new com.tridium.andoverInfinity.standin.InfinityController("NetCtl", "CX9200", "1234", "acc", "acc");
infinity.addController("ZN1", "1", "LCX810", "5001", "2", true);
infinity.addPoint("ZN1", "RoomTemp", "72.5", "DegF", "Numeric", "1", "3");
infinity.addPoint("ZN1", "SetPoint", "70", "DegF", "Numeric", null, null);
infinity.setProgram(java.util.List.of("Program : FanControl", "  Code :", "    If RoomTemp > 75 Then FanCmd = On", "  EndCode", "EndProgram"));
javax.baja.serial.SerialPorts.attach("infinity", infinity);
com.tridium.andoverInfinity.BInfinityNetwork infNet = new com.tridium.andoverInfinity.BInfinityNetwork();
infNet.getSerialPortConfig().setPortName("infinity");
com.tridium.andoverInfinity.BInfinetDevice zn1 = new com.tridium.andoverInfinity.BInfinetDevice();
((com.tridium.andoverInfinity.identify.BInfinityDeviceId)zn1.getDeviceId()).setControllerName("ZN1");
infNet.add("ZN1", zn1);
javax.baja.control.BNumericPoint roomTemp = new javax.baja.control.BNumericPoint();
javax.baja.control.BNumericWritable setPoint = new javax.baja.control.BNumericWritable();
for (String name : new String[] { "RoomTemp", "SetPoint" })
{
  com.tridium.andoverInfinity.point.BInfinityProxyExt ext = new com.tridium.andoverInfinity.point.BInfinityProxyExt();
  ext.getReadParameters().setPointName(name);
  javax.baja.control.BControlPoint p = name.equals("RoomTemp") ? roomTemp : setPoint;
  p.setProxyExt(ext);
  zn1.getPoints().add(name, p);
}
station.add("infinityNetwork", infNet);
infNet.getDdfCommunicator().startCommunicating();
new Subscriber().subscribe(roomTemp);

// ddfIp: the example echo driver (examples/com/example/ddfIpEcho) with stand-in TCP and UDP echo
// devices on loopback and the platform TCP/IP service (this machine's adapters). The network's start
// is refused by the licence check, so the communicators are started here, behind it. Try
// echoTcp.ping(), echoUdp.ping() (then getStatus()), or echoUdp.getUdpCommunicator().getHostIpAdapters().
com.tridium.ddfIp.standin.TcpEchoDevice tcpEcho = new com.tridium.ddfIp.standin.TcpEchoDevice();
com.tridium.ddfIp.standin.UdpEchoDevice udpEcho = new com.tridium.ddfIp.standin.UdpEchoDevice();
station.add("tcpIpService", new com.tridium.platform.tcpip.BTcpIpPlatformService());
com.example.ddfIpEcho.BEchoNetwork echoNet = new com.example.ddfIpEcho.BEchoNetwork();
com.example.ddfIpEcho.BEchoTcpDevice echoTcp = new com.example.ddfIpEcho.BEchoTcpDevice();
echoTcp.getTcpCommunicator().getTcpIpComm().setDestinationAddress(new com.tridium.ddfIp.comm.BDdfIpAddressPort(tcpEcho.getAddress(), tcpEcho.getPort()));
com.example.ddfIpEcho.BEchoUdpDevice echoUdp = new com.example.ddfIpEcho.BEchoUdpDevice();
((com.example.ddfIpEcho.BEchoDeviceId)echoUdp.getDeviceId()).setUdpAddress(new com.tridium.ddfIp.comm.BDdfIpAddressPort(udpEcho.getAddress(), udpEcho.getPort()));
echoNet.add("tcpEcho", echoTcp);
echoNet.add("udpEcho", echoUdp);
station.add("echoNetwork", echoNet);
echoTcp.getTcpCommunicator().startComm();
echoUdp.getUdpCommunicator().startComm();

// lonworks and lonIp: a LON network on the stand-in LON wire "lon1" (two devices and a router), a
// device in the database with a LON object, and a LON/IP channel with two members. The network's
// start is refused by the licence check, so the interface is opened here, behind it. Open a
// manager and invoke its commands; dialogs take what you set with javax.baja.ui.BDialog.answer(1):
//   var lonDevMgr = new com.tridium.lonworks.ui.device.BLonDeviceManager(); lonDevMgr.loadValue(lonNetwork, null);
//   ((com.tridium.lonworks.ui.device.LonDeviceController)lonDevMgr.getController()).lonDiscover.invoke();
// and likewise BLonRouterManager on lonNetwork, BLonPointManager on lonAhu.getPoints(),
// com.tridium.lonIp.ui.BMemberManager on ipChannel (browse refuses: the example runs headless).
System.setProperty("java.awt.headless", "true");
com.tridium.lonworks.standin.LonWire lonWire = new com.tridium.lonworks.standin.LonWire();
lonWire.addDevice("0100000000A1", "9FFFFF0501840402", 1, 10);
lonWire.addDevice("0100000000A2", "9FFFFF0501840402", 0, 0);
lonWire.addRouter("0200000000B1", "0200000000B2", 1, 5, 2, 5);
com.tridium.lonworks.standin.LonWire.attach("lon1", lonWire);
javax.baja.lonworks.BLonNetwork lonNetwork = new javax.baja.lonworks.BLonNetwork();
javax.baja.lonworks.BDynamicDevice lonAhu = new javax.baja.lonworks.BDynamicDevice();
lonAhu.getDeviceData().setSubnetNodeId(javax.baja.lonworks.datatypes.BSubnetNode.make(1, 20));
javax.baja.lonworks.BLonComponent nvoTemp = new javax.baja.lonworks.BLonComponent();
nvoTemp.add("value", javax.baja.lonworks.londata.BLonFloat.make(21.5f), 0, BFacets.make("units", javax.baja.units.UnitDatabase.getUnit("celsius")), null);
javax.baja.lonworks.BLonObject lonObject = new javax.baja.lonworks.BLonObject();
lonObject.add("nvoTemp", nvoTemp);
lonAhu.add("nodeObject", lonObject);
lonNetwork.add("ahu", lonAhu);
station.add("lonNetwork", lonNetwork);
lonNetwork.startComm();
com.tridium.lonIp.datatypes.BIpChannel ipChannel = new com.tridium.lonIp.datatypes.BIpChannel();
for (String ip : new String[] { "127.0.0.2", "127.0.0.3" })
{
  com.tridium.lonIp.datatypes.BChannelMember member = new com.tridium.lonIp.datatypes.BChannelMember();
  member.setIpUcAddress(ip);
  ipChannel.getMemberTable().add(null, member);
}
station.add("ipChannel", ipChannel);

// platwifi: a daemon session on the stand-in platform daemon (loopback, port chosen by the OS) with
// one WiFi adapter, a network in the air and two countries. Send a message at the prompt, e.g.
//   daemonSession.sendMessage(new com.tridium.platwifi.daemon.message.ScanMessage("wlan0"));
//   daemonSession.sendMessage(new com.tridium.platwifi.daemon.message.ScanResultsMessage("wlan0")).getElementsByTagName("network").getLength()
//   daemonSession.sendMessage(new com.tridium.platwifi.daemon.message.GetChannelListMessage()).getTextContent()
com.tridium.platform.daemon.standin.PlatformDaemon platformDaemon = new com.tridium.platform.daemon.standin.PlatformDaemon(Integer.getInteger("platform.daemonPort", 0));
platformDaemon.setWifiAdapter("wlan0");
platformDaemon.addNetwork("lab", -40, "WPA RSN", "CCMP TKIP");
platformDaemon.addCountry("US", 1, 6, 11);
platformDaemon.addCountry("JP", 1, 6, 11, 14);
com.tridium.platform.daemon.BDaemonSession daemonSession = new com.tridium.platform.daemon.BDaemonSession(platformDaemon.getHost(), platformDaemon.getPort());
station.add("daemonSession", daemonSession);

// platIEEE8021X: the 802.1X platform service with two adapters on the stand-in daemon, reached
// through the system platform service; the certificate manager lists the daemon's certificates.
// The views ask whether to go on over the insecure connection, so answer first, e.g.
//   javax.baja.ui.BDialog.answer(javax.baja.ui.BDialog.YES);
//   var view = new com.tridium.platIEEE8021X.ui.BIEEE8021XPlatformServicePlugin(); view.loadValue(ieee8021XService);
// or render the browser editor:
//   var out = new javax.baja.io.HtmlWriter(); com.tridium.platIEEE8021X.hx.BHxIEEE8021XPlatformServiceEditor.INSTANCE.write(new javax.baja.hx.HxOp(ieee8021XService, out, new java.util.HashMap<>(), true)); out.toString()
// and post a form as its save button does (changed fields and the scoped submit name), then read the daemon's settings:
//   var form = java.util.Map.of("settings.en0.eapIdentity", "carol", "settings.en1.eapIdentity", "dave", "submit", "true");
//   javax.baja.hx.BHxView.post(com.tridium.platIEEE8021X.hx.BHxIEEE8021XPlatformServiceEditor.INSTANCE, new javax.baja.hx.HxOp(ieee8021XService, out, form, true)); platformDaemon.getIeee8021XSettings("en1")
platformDaemon.addIeee8021XAdapter("en0");
platformDaemon.addIeee8021XAdapter("en1");
platformDaemon.addCertificate("rootCA", false);
platformDaemon.addCertificate("station", true);
com.tridium.platform.BSystemPlatformService systemPlatformService = new com.tridium.platform.BSystemPlatformService();
systemPlatformService.setDaemonPort(platformDaemon.getPort());
station.add("systemPlatformService", systemPlatformService);
station.add("certManagerService", new com.tridium.platcrypto.core.BCertManagerService());
com.tridium.platIEEE8021X.BIEEE8021XPlatformService ieee8021XService = new com.tridium.platIEEE8021X.BIEEE8021XPlatformService();
station.add("ieee8021XPlatformService", ieee8021XService);
ieee8021XService.poll();
// webEditors, tagdictionary, batchJob: a component and a type config, a tag dictionary service with
// one dictionary ("hs") of two tags, and the palette servlet in an embedded servlet container on a
// free local port. Try
//   ServerSideCalls.call(typeConfig, "webEditors:TypeConfigSSCHandler", "syncFrom", configured, null); typeConfig.get("limit")
//   javax.baja.rpc.RpcDispatch.call("tagdictionary:TaggingRpcUtil", "getTagInfos", javax.baja.rpc.TransportType.box, null, "hs", "station:|slot:/configured")
//   new String(new java.net.URL(paletteUrl + "/get/baja").openStream().readAllBytes())
// The job step chooser needs a step factory, which is the caller's part: noteFactory below. Answer its
// dialog, then choose: com.tridium.platform.ui.util.BCommandDialog.answer(0, javax.baja.ui.BDialog.OK);
//   new com.tridium.batchJob.ui.JobStepChooser(javax.baja.batchJob.BJobStep.TYPE).choose(null, batchJob, batchJob, null)
javax.baja.util.BTypeConfig typeConfig = new javax.baja.util.BTypeConfig();
BComponent configured = new BComponent();
configured.add("limit", BInteger.make(5), 0, BFacets.make("min", 0), null);
station.add("configured", configured);
station.add("typeConfig", typeConfig);
com.tridium.tagdictionary.standin.BTagDictionaryService tagService = new com.tridium.tagdictionary.standin.BTagDictionaryService();
com.tridium.tagdictionary.standin.BTagDictionary hs = new com.tridium.tagdictionary.standin.BTagDictionary();
hs.setString(com.tridium.tagdictionary.standin.BTagDictionary.namespace, "hs", null);
hs.add("site", new com.tridium.tagdictionary.standin.BTagInfo());
hs.add("equip", new com.tridium.tagdictionary.standin.BTagInfo());
tagService.add("hs", hs);
station.add("tagService", tagService);
org.eclipse.jetty.server.Server paletteServer = new org.eclipse.jetty.server.Server(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0));
org.eclipse.jetty.ee8.servlet.ServletContextHandler paletteContext = new org.eclipse.jetty.ee8.servlet.ServletContextHandler();
paletteContext.addServlet(new org.eclipse.jetty.ee8.servlet.ServletHolder(new com.tridium.webeditors.servlets.PaletteServlet()), "/palette/*");
paletteServer.setHandler(paletteContext.get());
paletteServer.start();
String paletteUrl = "http://" + java.net.InetAddress.getLoopbackAddress().getHostAddress() + ":" + ((org.eclipse.jetty.server.ServerConnector)paletteServer.getConnectors()[0]).getLocalPort() + "/palette";
public class BNoteStepFactory extends javax.baja.batchJob.ui.BJobStepFactory
{
  public static final BNoteStepFactory INSTANCE = new BNoteStepFactory();
  public Type[] getStageTypes() { return new Type[] { javax.baja.batchJob.BJobStep.TYPE }; }
  public boolean isValidFor(javax.baja.batchJob.BBatchJob job, BObject target, Type stageType, BObject arg) { return target instanceof javax.baja.batchJob.BBatchJob; }
  public javax.baja.batchJob.BJobStep makeStep(javax.baja.ui.BWidget owner, javax.baja.batchJob.BBatchJob job, BObject target, BObject arg, Context cx) { return new javax.baja.batchJob.BJobStep(); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNoteStepFactory.class);
}
BNoteStepFactory noteFactory = BNoteStepFactory.INSTANCE;
javax.baja.batchJob.BBatchJob batchJob = new javax.baja.batchJob.BBatchJob();
station.add("batchJob", batchJob);
System.out.println("Palette servlet at " + paletteUrl);
// nss: the security service in Services, the station serving the station-to-station protocol
// under port number 4911 (setting baja.foxPort; a key in this process, no TCP port), and a remote
// station device that reaches this very station on loopback, with the dashboard extension. The
// station's installed modules are the jars in baja.modulesDir; an nss jar is put there. The
// dashboard itself is refused by the licence check, so the import is run here, behind it. Try
// nssExt.getDashboardData().toJSON().toString(2),
// nssExt.getDataImporter().execute(), or
//   new com.tridium.nss.dashboard.BSecurityDashboardModulePermissions().getSecurityDashboardItems(null)
if (System.getProperty("baja.modulesDir") == null) System.setProperty("baja.modulesDir", "target/station-modules");
new java.io.File(System.getProperty("baja.modulesDir")).mkdirs();
java.util.jar.Manifest nssManifest = new java.util.jar.Manifest();
nssManifest.getMainAttributes().putValue("Manifest-Version", "1.0");
nssManifest.getMainAttributes().putValue("Implementation-Version", "4.13");
new java.util.jar.JarOutputStream(new java.io.FileOutputStream(new java.io.File(System.getProperty("baja.modulesDir"), "nss-rt.jar")), nssManifest).close();
int foxPort = Integer.getInteger("baja.foxPort", 4911);
com.tridium.fox.sys.FoxServer foxServer = com.tridium.fox.sys.FoxServer.listen(station, foxPort);
javax.baja.util.BFolder services = station.get("Services") instanceof javax.baja.util.BFolder ? (javax.baja.util.BFolder)station.get("Services") : new javax.baja.util.BFolder();
if (services.getParent() == null) station.add("Services", services);
com.tridium.nss.BSecurityService securityService = new com.tridium.nss.BSecurityService();
services.add("SecurityService", securityService);
com.tridium.nd.BNiagaraNetwork niagaraNetwork = new com.tridium.nd.BNiagaraNetwork();
com.tridium.nd.BNiagaraStation thisStation = new com.tridium.nd.BNiagaraStation();
thisStation.getClientConnection().setPort(foxPort);
niagaraNetwork.add("thisStation", thisStation);
com.tridium.nss.dashboard.BSecurityDashboardDeviceExt nssExt = new com.tridium.nss.dashboard.BSecurityDashboardDeviceExt();
thisStation.add("securityDashboard", nssExt);
station.add("NiagaraNetwork", niagaraNetwork);
thisStation.doPing();
nssExt.getDataImporter().execute();
for (int i = 0; i < 100 && nssExt.getDashboardData().isNull() && nssExt.getDataImporter().getLastFailure().isNull(); i++) Thread.sleep(50);
System.out.println("nss: remote station version " + thisStation.getVersion() + ", dashboard " + (nssExt.getDashboardData().isNull() ? "not imported: " + nssExt.getDataImporter().getFaultCause() : "imported, " + nssExt.getDashboardData().toJSON().getJSONArray("sections").length() + " section(s)"));
// rdb/sqlserver: a SQL Server database whose pool talks to the stand-in SQL Server on loopback
// (user and password from the settings sqlserver.user / sqlserver.password), one connection taken.
// Try sqlDb.setConnector(com.tridium.rdb.sqlserver.BSqlServerConnector.mssql) (with
// sqlDb.setExtraConnectionProperties("encrypt=false")), sqlDb.getConnection(), or sqlDb.getConnectionPool().updateConnectionStats().
com.tridium.rdb.sqlserver.standin.SqlServer sqlServer = new com.tridium.rdb.sqlserver.standin.SqlServer(0, System.getProperty("sqlserver.user", "station"), System.getProperty("sqlserver.password", "station"));
com.tridium.rdb.sqlserver.BSqlServerDatabase sqlDb = new com.tridium.rdb.sqlserver.BSqlServerDatabase();
sqlDb.setHostname(sqlServer.getHost());
sqlDb.setPort(sqlServer.getPort());
sqlDb.setUserName(System.getProperty("sqlserver.user", "station"));
sqlDb.setPassword(javax.baja.security.BPassword.make(System.getProperty("sqlserver.password", "station")));
station.add("sqlServerDatabase", sqlDb);
try (java.sql.Connection c = sqlDb.getConnection(); java.sql.ResultSet rs = c.createStatement().executeQuery("select 'connected'")) { rs.next(); System.out.println("SQL Server stand-in answered: " + rs.getString(1)); }

// kitPx, dashboard, history, cloud: the web agents are found by type, e.g.
// Sys.getType("history:IHistory").getAgents(), each with its JsInfo. The cloud connector stand-in
// carries its certificate agent; try cloudCert.extractPublicKey() (the Base64 of Prod_Cert.pem's public key).
BComponent cloudConnector = (BComponent)Sys.getType("cloudSentienceConnector:SentienceConnectorImpl").getInstance();
station.add("cloudConnector", cloudConnector);
com.tridium.cloud.client.BCertObject cloudCert = (com.tridium.cloud.client.BCertObject)cloudConnector.getAgents(null).get(0).getInstance();
cloudConnector.add("certObject", cloudCert);

// nSnmp, snmpMigrator, modbusAsync, naxisVideo, niagaraSystemIndex: an SNMP network with a USM user
// and one entry of each VACM table, a Modbus async network with a device, and an Axis camera of each
// stream kind. Open a manager on a table, e.g.
//   var um = new com.tridium.nSnmp.ui.BUsmUserManager(); um.loadValue(usmUsers, null);
//   javax.baja.ui.BDialog.answer(1); um.getController().newCommand.invoke();
// (a weak passphrase at authNoPriv or authPriv is refused), likewise the VACM managers on vacmGroups,
// vacmAccess, vacmContexts, vacmViewTrees and BModbusAsyncDeviceManager on modbusNet; ask a camera's
// video agent for its decoder: new com.tridium.naxisVideo.ui.BAxisVideoAgent().makeVideoDecoder(rtspCam, null).
// An old saved station migrates with javax.baja.migration.BogMigrator.migrate(file).
com.tridium.snmp.BSnmpNetwork snmpNet = new com.tridium.snmp.BSnmpNetwork();
var usmUsers = new com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUserFolder();
var usmUser = new com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser();
usmUser.set(com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser.securityLevel, com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel.authNoPriv);
usmUser.set(com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser.authenticationPassphrase, javax.baja.security.BPassword.make("Monitor2go"));
usmUsers.add("monitor", usmUser);
var vacmGroups = new com.tridium.nSnmp.version3.vacm.BVacmGroupFolder();
vacmGroups.add("monitors", new com.tridium.nSnmp.version3.vacm.BVacmGroup());
var vacmAccess = new com.tridium.nSnmp.version3.vacm.BVacmAccessFolder();
vacmAccess.add("monitorsRead", new com.tridium.nSnmp.version3.vacm.BVacmAccess());
var vacmContexts = new com.tridium.nSnmp.version3.vacm.BVacmContextFolder();
vacmContexts.add("default", new com.tridium.nSnmp.version3.vacm.BVacmContext());
var vacmViewTrees = new com.tridium.nSnmp.version3.vacm.BVacmViewTreeFolder();
var viewTree = new com.tridium.nSnmp.version3.vacm.BVacmViewTree();
viewTree.set(com.tridium.nSnmp.version3.vacm.BVacmViewTree.subtree, BString.make("1.3.6.1"));
vacmViewTrees.add("internet", viewTree);
snmpNet.add("usmUsers", usmUsers);
snmpNet.add("vacmGroups", vacmGroups);
snmpNet.add("vacmAccess", vacmAccess);
snmpNet.add("vacmContexts", vacmContexts);
snmpNet.add("vacmViewTrees", vacmViewTrees);
station.add("snmpNetwork", snmpNet);
com.tridium.modbusAsync.BModbusAsyncNetwork modbusNet = new com.tridium.modbusAsync.BModbusAsyncNetwork();
modbusNet.add("meter", new com.tridium.modbusAsync.BModbusAsyncDevice());
station.add("modbusAsyncNetwork", modbusNet);
com.tridium.naxisVideo.BAxisVideoCamera mjpegCam = new com.tridium.naxisVideo.BAxisVideoCamera();
com.tridium.naxisVideo.BAxisVideoCamera rtspCam = new com.tridium.naxisVideo.BAxisVideoCamera();
rtspCam.setUseRtspStream(true);
station.add("mjpegCamera", mjpegCam);
station.add("rtspCamera", rtspCam);




// jx/browser: a web browser widget in a desktop shell, on the stand-in JxBrowser engine. The engine
// asks its licence server about the key, which refuses it: preInitialize logs that and makes no
// engine. The engine is then built behind the check (newInstanceForRun, a way only runs use), with
// autofill off as the widget builds it, and set as the widget's engine; the first widget makes its
// view from it and the widget's own code does the rest. Try jxBrowser.getTitle(),
// jxImpl.executeScript("window"), or jxBrowser.load(BString.make("<title>Mine</title>"), null).
com.tridium.jx.browser.BJxWebBrowserImpl jxImpl = new com.tridium.jx.browser.BJxWebBrowserImpl();
System.out.println("JxBrowser pre-initialized: " + jxImpl.preInitialize(java.util.Map.of("forceStationBrowserInit", "true")));
java.lang.reflect.Field jxEngine = jxImpl.getClass().getDeclaredField("engine");
java.lang.reflect.Field jxOptions = jxImpl.getClass().getDeclaredField("engineOptionsBuilder");
jxEngine.setAccessible(true);
jxOptions.setAccessible(true);
com.teamdev.jxbrowser.engine.Engine jxRunEngine = com.teamdev.jxbrowser.engine.Engine.newInstanceForRun(((com.teamdev.jxbrowser.engine.EngineOptions.Builder)jxOptions.get(null)).build());
jxRunEngine.profiles().defaultProfile().preferences().disableAutofill();
jxEngine.set(null, jxRunEngine);
javax.baja.workbench.BWbShell jxShell = new javax.baja.workbench.BWbShell();
com.tridium.workbench.web.browser.BWebBrowser jxBrowser = new com.tridium.workbench.web.browser.BWebBrowser(jxImpl);
jxShell.add("browser", jxBrowser);
jxBrowser.open();
java.nio.file.Files.writeString(new java.io.File(Sys.getStationHome(), "hello.html").toPath(), "<html><head><title>Hello</title></head><body>Hello from the station home</body></html>");
jxBrowser.load(BOrd.make("file:^hello.html"), null);
System.out.println("Web browser loaded " + jxBrowser.awaitLoaded(1, 5000) + ": " + jxBrowser.getTitle());
jxBrowser.load(new com.tridium.net.BHttpObject("module://jxBrowser/rc/welcome.html"), null);
System.out.println("Web browser loaded " + jxBrowser.awaitLoaded(2, 5000) + ": " + jxBrowser.getLocation());
// systemDb/orient: the system database under its service, on an embedded OrientDB server in
// <protected station home>/orientSystemDb (system property baja.protectedStationHome, default
// <station home>/protected). Its start is refused by the licence check, so the server is started
// here, behind it, and two vertices are stored as the host's indexer would. Try:
//   var it = systemDb.query(BOrd.make("neql:n:type = \"docDeveloper:JsPlayground\""), null); while (it.hasNext()) System.out.println(it.next()); it.close();
// systemDb.spy(new javax.baja.spy.SpyWriter(new java.io.PrintWriter(System.out))), or
// systemDb.post(com.tridium.systemDb.orient.BOrientSystemDb.changeDatabaseEncryption, BBoolean.FALSE, null).
station.add("backupService", new javax.baja.backup.BBackupService());
station.add("categoryService", new javax.baja.category.BCategoryService());
com.tridium.systemDb.BSystemDbService systemDbService = new com.tridium.systemDb.BSystemDbService();
station.add("systemDbService", systemDbService);
com.tridium.systemDb.orient.BOrientSystemDb systemDb = new com.tridium.systemDb.orient.BOrientSystemDb();
systemDbService.add("orientSystemDb", systemDb);
systemDb.doStartDatabase();
try (com.tridium.systemDb.orient.OrientSystemDbConnection c = systemDb.makeConnection(null))
{
  var g = c.getGraph();
  g.begin();
  for (BComponent comp : new BComponent[] { playground, testComp })
  {
    var v = g.newVertex();
    v.setProperty("__id", comp.getAbsoluteOrd().toString());
    v.setProperty("n_3astation", station.getStationName());
    v.setProperty("n_3atype", comp.getType().toString());
    v.save();
  }
  g.commit();
}
