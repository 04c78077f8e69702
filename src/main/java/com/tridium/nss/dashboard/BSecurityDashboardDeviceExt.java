/*
 * Attaches to each station under the Niagara network and serves that station's security dashboard
 * to the supervisor as JSON. getSystemDashboardData and refreshSystemDashboardData first check
 * that the dashboard is licensed and operational and that the caller has admin read. They then use
 * the child data importer's state and the cached dashboardData property to choose between a
 * status-only reply, a full data reply, or starting an import. Each reply carries a link to the
 * station's dashboard view, chosen from the security service's link mode and whether the caller is
 * a Workbench browser. Full replies also compare every subsection provider's version with the
 * supervisor's copy of that type.
 */
package com.tridium.nss.dashboard;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.fox.sys.data.BDataChannel;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.nd.BINiagaraDeviceExt;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nss.BSecurityService;
import com.tridium.nss.BSystemDashboardStationLinkMode;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentList;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.driver.BDevice;
import javax.baja.driver.util.BDescriptorDeviceExt;
import javax.baja.driver.util.BDescriptorState;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.PermissionException;
import javax.baja.security.dashboard.BISecurityDashboardItemProvider;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIMixIn;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalChildException;
import javax.baja.sys.IllegalParentException;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Slot;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BIRestrictedComponent;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 * BSecurityDashboardDeviceExt defines a NiagaraNetwork station's system security dashboard.
 * Only one of these exists for each station in the NiagaraNetwork.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "niagaraDriver:NiagaraStation" }
  )
)
@NiagaraProperties({
  // Hidden, read-only cache of the last imported dashboard; started() may clear TRANSIENT so the
  // cache is saved with the station.
  @NiagaraProperty(
    name = "dashboardData",
    type = "BDashboardData",
    flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN,
    defaultValue = "BDashboardData.DEFAULT"
  ),
  @NiagaraProperty(
    name = "dataImporter",
    type = "BSecurityDashboardDataImport",
    defaultValue = "new BSecurityDashboardDataImport()"
  )
})
public final class BSecurityDashboardDeviceExt extends BDescriptorDeviceExt
  implements BIMixIn, BINiagaraDeviceExt, BIRestrictedComponent, BFoxClientConnection.Interest, BIStationSecurityDashboard {
////////////////////////////////////////////////////////////////
// Property "dashboardData"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code dashboardData} property.
   * @see #getDashboardData
   * @see #setDashboardData
   */
  public static final Property dashboardData = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, BDashboardData.DEFAULT, null);

  /**
   * Get the {@code dashboardData} property.
   * @see #dashboardData
   */
  public BDashboardData getDashboardData() { return (BDashboardData)get(dashboardData); }

  /**
   * Set the {@code dashboardData} property.
   * @see #dashboardData
   */
  public void setDashboardData(BDashboardData v) { set(dashboardData, v, null); }

////////////////////////////////////////////////////////////////
// Property "dataImporter"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code dataImporter} property.
   * @see #getDataImporter
   * @see #setDataImporter
   */
  public static final Property dataImporter = newProperty(0, new BSecurityDashboardDataImport(), null);

  /**
   * Get the {@code dataImporter} property.
   * @see #dataImporter
   */
  public BSecurityDashboardDataImport getDataImporter() { return (BSecurityDashboardDataImport)get(dataImporter); }

  /**
   * Set the {@code dataImporter} property.
   * @see #dataImporter
   */
  public void setDataImporter(BSecurityDashboardDataImport v) { set(dataImporter, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSecurityDashboardDeviceExt.class);

  @Override
  public final AgentList getAgents(Context cx) {
    // Moves the security dashboard view to the front of the inherited agent list.
    AgentList list = super.getAgents(cx);
    list.toTop("nss:SecurityDashboardView");
    return list;
  }

  /**
   * Updates the system dashboard data object and returns the system dashboard data.
   *
   * @return JSONObject - The latest JSON representation of the system's security dashboard data. Returns null if data not present.
   */
  public JSONObject getSystemDashboardData(String lastDataTimestamp, Context cx) {
    // SystemDashboard feature is not licensed/supported
    if (!isRunning() || isSystemSecurityDashboardUnoperational()) {
      // Not running, unlicensed or security service not operational gives null rather than an
      // error; getStationDashboardData passes that null on.
      return null;
    }

    // Check user permissions
    if (!getPermissions(cx).hasAdminRead()) {
      // The permission check comes after the operational check, so an unusable dashboard returns
      // null even to callers without admin read.
      throw new PermissionException(cx.getUser() + " does not have admin read permissions on the extension.");
    }

    // The importer must be enabled, not fatally faulted, and must have flagged the remote station
    // as supported; otherwise the else branch returns null.
    if(!getDataImporter().isDisabled() && !getDataImporter().isFatalFault() && getDataImporter().remoteStationSupported.get()) {
      final BDashboardData currentDashboardData = getDashboardData();
      final BStatus deviceStatus = getDevice().getStatus();
      final String refreshStatus = getRefreshStatus();

      // An unreachable station never starts an import; only cached data or status is served.
      if(isStationUnavailable()) {
        if (currentDashboardData.isNull()) {
          // don't have a dashboard to return AND can't contact the station
          return makeStationStatusOnlyResponse(getDataImporter().getStatus(), cx);
        }

        // A timestamp equal to the cached one means the client already holds this data, so only
        // status goes back; a null or older timestamp gets the full data.
        return currentDashboardData.getTimestamp().equals(lastDataTimestamp)
                ? makeStatusOnlyResponse(deviceStatus, refreshStatus, cx)
                : makeDataResponse(deviceStatus, refreshStatus, currentDashboardData, cx);
      }

      // the client has no data yet:
      // return latest data, but don't kick off an update
      if(lastDataTimestamp == null && !currentDashboardData.isNull()) {
        // A client's first poll gets cached data straight away, without triggering a new import.
        return makeDataResponse(deviceStatus, refreshStatus, currentDashboardData, cx);
      }

      // if the data importer's state is not idle, we have an update(ing) already in progress.
      if (getDataImporter().getState() != BDescriptorState.idle) {
        // While the importer is busy the reply says inProgress, whatever getRefreshStatus would
        // report.
        return makeStatusOnlyResponse(deviceStatus, "inProgress", cx);
      }

      // No current dashboard data, kick off an update
      if (currentDashboardData.isNull()) {
        // No cache yet: start an import and tell the client to poll again.
        refreshSystemDashboardData(cx);
        return makeStatusOnlyResponse(deviceStatus, "inProgress", cx);
      }

      // We have a dashboard AND the client needs the data
      return currentDashboardData.getTimestamp().equals(lastDataTimestamp)
              ? makeStatusOnlyResponse(deviceStatus, refreshStatus, cx)
              : makeDataResponse(deviceStatus, refreshStatus, currentDashboardData, cx);
    }
    else {
      return null;
    }
  }

  /**
   * If the System Security Dashboard is operational, refresh its data.
   * @return the refresh status, or null if the dashboard is not operational
   */
  public JSONObject refreshSystemDashboardData(Context cx) {
    // Uses the same gates as getSystemDashboardData, except the importer's disabled, fault and
    // supported checks.
    if (!isRunning() || isSystemSecurityDashboardUnoperational()) {
      return null;
    }

    if (!getPermissions(cx).hasAdminRead()) {
      throw new PermissionException(cx.getUser() + " does not have admin read permissions on the extension.");
    }

    // Reports only the importer's status; no import is attempted while the station is down,
    // faulted, disabled or the importer is unoperational.
    if (isStationUnavailable()) {
      return makeStationStatusOnlyResponse(getDataImporter().getStatus(), cx);
    }

    // Asks the importer to run; the reply is inProgress and later polls of getSystemDashboardData
    // pick up the new data by its changed timestamp.
    getDataImporter().execute();

    return makeRefreshInProgress(cx);
  }

  // Reply keys: refreshStatus, stationName, and ord only when a link could be built.
  private JSONObject makeRefreshInProgress(Context cx) {
    JSONObject json = new JSONObject();
    json.put("refreshStatus", "inProgress");
    json.put("stationName", getStationName());
    getStationDashboardViewOrd(cx).ifPresent(ord -> json.put("ord", ord));
    return json;
  }

  // The station name is the name of the parent device.
  private String getStationName() {
    return getDevice().getName();
  }

  // Used when the station is unavailable and nothing is cached, so there is no refreshStatus or
  // dashboard payload.
  private JSONObject makeStationStatusOnlyResponse(BStatus stationStatus, Context cx) {
    JSONObject json = new JSONObject();
    json.put("stationName", getStationName());
    getStationDashboardViewOrd(cx).ifPresent(ord -> json.put("ord", ord));
    json.put("stationStatus", statusToString(stationStatus));
    return json;
  }

  // Status reply without a dashboard payload; the client keeps the copy it already has.
  private JSONObject makeStatusOnlyResponse(BStatus stationStatus, String refreshStatus, Context cx) {
    JSONObject json = new JSONObject();
    json.put("stationName", getStationName());
    getStationDashboardViewOrd(cx).ifPresent(ord -> json.put("ord", ord));
    json.put("stationStatus", statusToString(stationStatus));
    json.put("refreshStatus", refreshStatus);
    return json;
  }

  // Full reply; the same serialized dashboard is also scanned for provider version mismatches, and
  // versionStatuses is added only when one is found.
  private JSONObject makeDataResponse(BStatus stationStatus, String refreshStatus, BDashboardData dashboardData, Context cx) {
    JSONObject json = new JSONObject();
    json.put("stationName", getStationName());
    getStationDashboardViewOrd(cx).ifPresent(ord -> json.put("ord", ord));
    json.put("stationStatus", statusToString(stationStatus));
    json.put("refreshStatus", refreshStatus);

    JSONObject dashboardJSON = dashboardData.toJSON();
    json.put("stationDashboardData", dashboardJSON);

    // Add version info if it differs from the supervisor
    getVersionStatuses(dashboardJSON).ifPresent(vs -> json.put("versionStatuses", vs));

    return json;
  }

  // Remote link mode plus Workbench gives a fox ord to the remote station, remote mode in a
  // browser gives an https URL, and any other case gives an ord through this extension.
  private Optional<String> getStationDashboardViewOrd(Context cx) {
    // A null context counts as a non-Workbench caller.
    boolean workbenchBrowser = cx != null && cx.getFacets().getb("workbenchBrowser", false);
    boolean remoteLink = false;
    // Without a security service the link stays local.
    Optional<BIService> service = Sys.findService(BSecurityService.TYPE);
    if (service.isPresent()) {
      if (((BSecurityService)service.get()).getStationLinkConfig() == BSystemDashboardStationLinkMode.remote) {
        remoteLink = true;
      }
    }
    return (remoteLink)
            ? workbenchBrowser
            ? getRemoteHostSecurityDashboardViewFoxOrd()
            : getRemoteHostSecurityDashboardViewHttpUri()
            : getDeviceExtSecurityDashboardViewOrd();
  }

  // Builds host ord plus "foxs:port" or "fox:port" plus the remote dashboard ord; any failure is
  // logged and yields an empty Optional, so the reply has no ord.
  private Optional<String> getRemoteHostSecurityDashboardViewFoxOrd() {
    try {
      final BFoxClientConnection clientConnection = getClientConnection();
      final BOrd foxBase = BOrd.make(clientConnection.getRemoteHost().getAbsoluteOrd(),
              clientConnection.getUseFoxs()
                      ? BOrd.make("foxs:" + clientConnection.getPort())
                      : BOrd.make("fox:" + clientConnection.getPort()));
      return Optional.of(BOrd.make(foxBase, SECURITY_SERVICE_DASHBOARD_VIEW_ORD).toString());
    } catch (Exception e) {
      final BDevice device = getDevice();
      final String message = "Could not get security dashboard view ord for remote station "
              + (device != null ? device.getName() : "");
      // Logs at FINE when fine logging is on, otherwise at INFO.
      final Level level = LOGGER.isLoggable(Level.FINE) ? Level.FINE : Level.INFO;
      if(LOGGER.isLoggable(level)) {
        LOGGER.log(level, message);
      }
      return Optional.empty();
    }
  }

  private Optional<String> getRemoteHostSecurityDashboardViewHttpUri() {
    return getHttpsPort().map(httpsPort ->
      "https://" + getClientConnection().getRemoteHost().getHostname() +
      ":" + httpsPort +
      "/ord/" + SECURITY_SERVICE_DASHBOARD_VIEW_ORD);
  }

  // Local link: this extension's ord in the host with the dashboard view appended.
  private Optional<String> getDeviceExtSecurityDashboardViewOrd() {
    return Optional.of(BOrd.make(getOrdInHost(), DASHBOARD_VIEW_ORD).toString());
  }

  private synchronized Optional<Integer> getHttpsPort() {
    // A null port is never cached, whether it was never looked up or the last lookup failed. After
    // a failure, every later call opens a new fox connection and tries again. Callers wait for a
    // lookup in progress, so none sees the port cleared by it or loses its connection to it.
    if (remoteHttpsPort == null) {
      refreshHttpsPort();
    }
    return Optional.ofNullable(remoteHttpsPort);
  }

  // Clears the cached port first, so any failure below leaves it null and getHttpsPort retries on
  // its next call.
  synchronized void refreshHttpsPort() {
    remoteHttpsPort = null;
    try {
      try {
        // Registers this extension as an interest on the station connection for the length of the
        // lookup; if connecting fails it returns, and the finally block still runs.
        getClientConnection().engageNoRetry(this);
      } catch (Exception e) {
        if(LOGGER.isLoggable(Level.FINE)) {
          LOGGER.log(Level.FINE, "Could not connect to NiagaraNetwork station <" + getNiagaraStation().getName()
                  + "> to determine HTTPS port. Security dashboard link will be disabled", e);
        }
        return;
      }
      // The BQL query is resolved over the station connection's data channel.
      BDataChannel dataChannel = (BDataChannel)getNiagaraStation().getClientConnection().getChannels().get("data", BDataChannel.TYPE);
      // Selects the public HTTPS port of a web service that has HTTPS enabled; with no matching
      // row the cursor is empty and the port stays null.
      final BOrd query = BOrd.make("station:|slot:/Services|bql:select httpsPort.publicServerPort from web:WebService where httpsEnabled = true");
      final BITable<?> table = (BITable<?>)dataChannel.resolve(query);
      final ColumnList columns = table.getColumns();
      // Only the first column of the first row is read.
      final Column firstColumn = columns.get(0);
      try (TableCursor<?> cursor = table.cursor()) {
        if (cursor.next()) {
          // A cell that cannot be read as a BInteger throws, and the outer catch logs it with the
          // port left null.
          remoteHttpsPort = cursor.cell(firstColumn).as(BInteger.class).getInt();
        }
      }
    } catch (Exception e) {
      if(LOGGER.isLoggable(Level.FINE)) {
        LOGGER.log(Level.FINE, "Could not determine HTTPS port for NiagaraNetwork station <" + getNiagaraStation().getName() + ">. Security dashboard link will be disabled", e);
      }
    } finally {
      // Disengages only when engaged, so a failed engage is not followed by a disengage.
      if (getClientConnection().isEngaged(this)) {
        getClientConnection().disengage(this);
      }
    }
  }

  // Sorts each distinct provider type into one of three lists. Supervisor version 2 and remote 3
  // puts the type in supervisorOutOfDate; 3 and 2 puts it in remoteOutOfDate; equal versions put
  // it nowhere.
  private static Optional<JSONObject> getVersionStatuses(JSONObject dashboardJSON) {
    if (!dashboardJSON.has("sections")) {
      return Optional.empty();
    }

    final JSONArray remoteOutOfDate = new JSONArray();
    final JSONArray supervisorOutOfDate = new JSONArray();
    final JSONArray supervisorMissingType = new JSONArray();
    // Each type is compared once, using the version of its first subsection; later subsections of
    // that type are skipped.
    final Set<String> typesChecked = new HashSet<>();
    final JSONArray sections = dashboardJSON.getJSONArray("sections");

    for(int i = 0; i < sections.length(); i++) {
      JSONObject section = sections.getJSONObject(i);
      JSONArray subsections = section.getJSONArray("subsections");

      for (int j = 0; j < subsections.length(); j++) {
        final JSONObject subsection = subsections.getJSONObject(j);
        final String type = subsection.getString("subsectionProviderType");

        if (!typesChecked.contains(type)) {
          typesChecked.add(type);
          try {
            // Any exception in this block, including a type that cannot be instantiated here or a
            // missing subsectionVersion, puts the type in supervisorMissingType.
            BObject typeInstance = BTypeSpec.make(type).getInstance();
            if (typeInstance instanceof BISecurityDashboardItemProvider) {
              int supervisorVersion = ((BISecurityDashboardItemProvider) typeInstance).getSecurityDashboardItemsVersion();
              int remoteVersion = subsection.getInt("subsectionVersion");

              if (supervisorVersion < remoteVersion) {
                supervisorOutOfDate.put(type);
              }
              else if (supervisorVersion > remoteVersion) {
                remoteOutOfDate.put(type);
              }
            }
            else {
              if (LOGGER.isLoggable(Level.FINE)) {
                String sectionHeaderLexiconKey = getHeaderLexiconKey(section);
                LOGGER.fine("Security dashboard subsection within section " + sectionHeaderLexiconKey +
                        " is of type " + type + " and is not an instance of BISecurityDashboardItemProvider on the supervisor.");
              }
              // A type that exists on the supervisor but is not a dashboard item provider counts
              // as the supervisor being out of date.
              supervisorOutOfDate.put(type);
            }
          } catch (Exception e) {
            supervisorMissingType.put(type);
          }
        }
      }
    }

    // Only non-empty lists become keys; if every version matches, the result is empty and the
    // reply gets no versionStatuses.
    JSONObject versionStatuses = new JSONObject();
    if (remoteOutOfDate.length() > 0) {
      versionStatuses.put("remoteOutOfDate", remoteOutOfDate);
    }
    if (supervisorOutOfDate.length() > 0) {
      versionStatuses.put("supervisorOutOfDate", supervisorOutOfDate);
    }
    if (supervisorMissingType.length() > 0) {
      versionStatuses.put("supervisorMissingType", supervisorMissingType);
    }
    if (versionStatuses.length() > 0) {
      return Optional.of(versionStatuses);
    }

    return Optional.empty();
  }

  // Gives an empty string when the header or its lexicon key is absent; used only in the fine log.
  private static String getHeaderLexiconKey(JSONObject section) {
    String lexiconKey = "";
    try {
      lexiconKey = section.getJSONObject("sectionHeader").getString("lexiconKey");
    } catch (Exception sectionHeaderNotPresent) {
      // no-op
    }
    return lexiconKey;
  }

  // Unavailable when the importer is unoperational or the station device is in fault, down or
  // disabled.
  private boolean isStationUnavailable() {
    return getDataImporter().isUnoperational() ||
           getDevice().isFault() ||
           getDevice().isDown() ||
           getDevice().isDisabled();
  }

  // Checks run in order disabled, fault, down, stale, so a status that is both down and stale
  // yields the down tag; otherwise the empty tag.
  private static String statusToString(BStatus status) {
    if(status.isDisabled()) {
      return status.getTag(BStatus.DISABLED);
    }
    else if(status.isFault()) {
      return status.getTag(BStatus.FAULT);
    }
    else if(status.isDown()) {
      return status.getTag(BStatus.DOWN);
    }
    else if(status.isStale()) {
      return status.getTag(BStatus.STALE);
    }

    return status.getEmptyTag();
  }

  // An idle importer whose last failure is newer than its last success gives "failed"; any other
  // idle case, including never run, gives "success"; any non-idle state gives "inProgress".
  private String getRefreshStatus() {
    if(getDataImporter().getState().equals(BDescriptorState.idle)) {
      if(!getDataImporter().getLastFailure().isNull() && getDataImporter().getLastFailure().isAfter(getDataImporter().getLastSuccess())) {
        return "failed";
      }
      else {
        return "success";
      }
    }

    return "inProgress";
  }

  // Reports unoperational when unlicensed, when the service is not operational, or when any
  // exception occurs, such as no security service being found.
  static boolean isSystemSecurityDashboardUnoperational() {
    try {
      if (!BSecurityService.isSystemSecurityDashboardLicensed()) {
        return true;
      }

      final BSecurityService securityService = (BSecurityService)Sys.getService(Sys.getType("nss:SecurityService"));
      return !securityService.isOperational();
    } catch (Exception e) { // ignore
    }

    return true;
  }

  // The parent check and the agent annotation restrict the parent to a NiagaraStation, which this
  // cast depends on.
  private BNiagaraStation getNiagaraStation() { return (BNiagaraStation)getDevice(); }
  private BFoxClientConnection getClientConnection() { return getNiagaraStation().getClientConnection(); }

  public String getDisplayNameInParent(Context cx) { return Lexicon.make(TYPE.getModule(), cx).getText("securityDashboardDeviceExt"); }

  /** Does nothing, here due to BFoxClientConnection.Interest usage */
  public void clientOpened() {}
  /** Does nothing, here due to BFoxClientConnection.Interest usage */
  public void clientClosed() {}
  /** Does nothing, here due to BFoxClientConnection.Interest usage */
  public void serverOpened() {}
  /** Does nothing, here due to BFoxClientConnection.Interest usage */
  public void serverClosed() {}

  @Override
  public void checkParentForRestrictedComponent(BComponent parent, Context cx) {
    // A parent that is not a NiagaraStation is rejected.
    if(!parent.getType().is(BNiagaraStation.TYPE)) {
      throw new IllegalParentException("baja", "IllegalParentException.parentAndChild", new Object[] { parent.getType(), getType() });
    }
    // ensure only child of this type under parent
    // (1 dashboard per station)
    SlotCursor<Property> slots = parent.getProperties();
    // Steps only through properties holding this class; finding any other instance throws, so a
    // station keeps one dashboard extension.
    while(slots.next(BSecurityDashboardDeviceExt.class)) {
      if(slots.get() != this) {
        throw new IllegalChildException("nss", "securityDashboardDeviceExt.duplicateDashboardExt", new Object[] { getType() });
      }
    }
  }

  @Override
  public void started() throws Exception {
    super.started();

    BSecurityService securityService;
    try {
      // Starting fails with a localized message when no security service exists.
      securityService = (BSecurityService)Sys.getService(Sys.getType("nss:SecurityService"));
    } catch (ServiceNotFoundException snfe) {
      throw new ServiceNotFoundException(Lexicon.make("nss").get("securityDashboardDeviceExt.noSecurityService"), snfe);
    }

    // Finds the slot by the name the cached dashboard data holds in this extension.
    Slot dashboardDataSlot = getSlot(getDashboardData().getName());
    int dashboardDataSlotFlags = getFlags(dashboardDataSlot);
    // Saving to the bog clears TRANSIENT so the cache persists; otherwise TRANSIENT is set again,
    // since the flag may have been cleared earlier.
    if(securityService.getSaveDashboardDataToBog()) {
      setFlags(dashboardDataSlot, dashboardDataSlotFlags & (~Flags.TRANSIENT), null);
    }
    else {
      setFlags(dashboardDataSlot, dashboardDataSlotFlags | Flags.TRANSIENT, null);
    }

  }

  @Override
  public boolean isStationDashboardEnabled() {
    // The same gates as getSystemDashboardData, without the running and permission checks.
    return !isSystemSecurityDashboardUnoperational() && !getDataImporter().isFatalFault()&& !getDataImporter().isDisabled() && getDataImporter().remoteStationSupported.get();
  }

  @Override
  public JSONObject getStationDashboardData(Context cx) {
    // A null timestamp returns cached data at once, or starts an import when there is none; an
    // import reply has no stationDashboardData, so this returns null.
    JSONObject systemDashboardData = getSystemDashboardData(null, cx);
    if (systemDashboardData == null) {
      return null;
    }
    JSONObject stationDashboardData = systemDashboardData.optJSONObject("stationDashboardData");
    if (stationDashboardData == null) {
      return null;
    }
    // Replace each section's ord with the default ord
    JSONArray sections = (JSONArray) stationDashboardData.get("sections");
    for (int i = 0; i < sections.length(); i++) {
      JSONObject section = sections.getJSONObject(i);
      // Every section's ord is replaced with the string of BOrd.DEFAULT.
      section.put("ord", BOrd.DEFAULT.toString(null));
    }
    return stationDashboardData;
  }

  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("shield.png");

  // Absolute ord to the remote station's security service dashboard view, opened in station mode.
  private static final BOrd SECURITY_SERVICE_DASHBOARD_VIEW_ORD = BOrd.make("station:|service:nss:SecurityService|view:nss:SecurityDashboardView?selectedMode=stationView");
  // Relative view ord appended to this extension's own ord for local links.
  private static final BOrd DASHBOARD_VIEW_ORD = BOrd.make("view:nss:SecurityDashboardView?selectedMode=stationView");

  private static final Logger LOGGER = Logger.getLogger("securityDashboard");

  // Cached HTTPS port of the remote station, read and written only inside synchronized methods;
  // null means unknown.
  private Integer remoteHttpsPort;

}
