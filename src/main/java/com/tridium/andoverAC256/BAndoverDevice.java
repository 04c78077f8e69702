package com.tridium.andoverAC256;

import com.tridium.andoverAC256.datatypes.BAndoverBackupConfig;
import com.tridium.andoverAC256.datatypes.BAndoverBackupRecord;
import com.tridium.andoverAC256.datatypes.BAndoverPointDiscoveryConfig;
import com.tridium.andoverAC256.datatypes.BAndoverRestoreConfig;
import com.tridium.andoverAC256.datatypes.BAndoverSetOptionsConfig;
import com.tridium.andoverAC256.datatypes.BPrintStatusReadings;
import com.tridium.andoverAC256.datatypes.BProgramReloadSettings;
import com.tridium.andoverAC256.enums.BAndoverDeviceTypeEnum;
import com.tridium.andoverAC256.enums.BAndoverPromptEnum;
import com.tridium.andoverAC256.job.BAndoverBackupControllerJob;
import com.tridium.andoverAC256.job.BAndoverDiscoverPointsJob;
import com.tridium.andoverAC256.job.BAndoverRestoreControllerJob;
import com.tridium.andoverAC256.job.BAndoverSetOptionsJob;
import com.tridium.andoverAC256.messages.AndoverDataResponse;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverReceivedMessage;
import com.tridium.andoverAC256.messages.AndoverStatusResponse;
import com.tridium.andoverAC256.messages.AndoverStringResponse;
import com.tridium.andoverAC256.point.BAndoverPointDeviceExt;
import com.tridium.basicdriver.BBasicDevice;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BAndoverDevice is the model for an Andover panel.  This device handles the
 * backup, restore, program reload, set options and point discovery operations.
 */
public class BAndoverDevice
        extends BBasicDevice
        implements AndoverMessageConst
{
  ////////////////////////////////////////////////////////////////
// Property: deviceType
////////////////////////////////////////////////////////////////
  /**
   * This property indicates the type of Andover controller this is.
   */
  public static final Property deviceType = newProperty(Flags.HIDDEN, BAndoverDeviceTypeEnum.ac256, null);

  public BAndoverDeviceTypeEnum getDeviceType()
  {
    return (BAndoverDeviceTypeEnum)get(deviceType);
  }

  public void setDeviceType(BAndoverDeviceTypeEnum v)
  {
    set(deviceType, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: devicePassword
////////////////////////////////////////////////////////////////

  /**
   * This property is the password sent first to start communications
   * with the panel at the terminal (i.e. S Port or P Port) level.
   */
  public static final Property devicePassword = newProperty(0, "&ne222", null);

  public String getDevicePassword()
  {
    return getString(devicePassword);
  }

  public void setDevicePassword(String v)
  {
    setString(devicePassword, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: builtInUserPassword
////////////////////////////////////////////////////////////////

  /**
   * This property is the password required to enter at user level on the Andover
   * panel.
   */
  public static final Property builtInUserPassword = newProperty(0, "santa", null);

  public String getBuiltInUserPassword()
  {
    return getString(builtInUserPassword);
  }

  public void setBuiltInUserPassword(String v)
  {
    setString(builtInUserPassword, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: configuredUserPassword
////////////////////////////////////////////////////////////////

  /**
   * This property is the personal password configured for the user on the panel.
   */
  public static final Property configuredUserPassword = newProperty(Flags.HIDDEN, "none", null);

  public String getConfiguredUserPassword()
  {
    return getString(configuredUserPassword);
  }

  public void setConfiguredUserPassword(String v)
  {
    setString(configuredUserPassword, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: commInitialized
////////////////////////////////////////////////////////////////

  /**
   * This property indicates that communications have been established
   * with the Andover Controller and it is now possible to send commands
   * and receive responses.
   */
  public static final Property commInitialized = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  public boolean getCommInitialized()
  {
    return getBoolean(commInitialized);
  }

  public void setCommInitialized(boolean v)
  {
    setBoolean(commInitialized, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: promptStatus
////////////////////////////////////////////////////////////////

  /**
   * This property indicates at what command prompt the panel currently is.
   * For example, PPrompt is displayed when the user is logged onto the panel
   * via the P Port and is waiting for a panel command or script to be entered
   */
  public static final Property promptStatus = newProperty(67, BAndoverPromptEnum.UnknownPrompt, null);

  public BEnum getPromptStatus()
  {
    return (BEnum)get(promptStatus);
  }

  public void setPromptStatus(BEnum v)
  {
    set(promptStatus, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: currentDomain
////////////////////////////////////////////////////////////////

  /**
   * This property indicates which panel domain is currently selected.
   * This can only be > 0 for devices that support the "DOM n" keyword.
   */
  public static final Property currentDomain = newProperty(67, 0, null);

  public int getCurrentDomain()
  {
    return getInt(currentDomain);
  }

  public void setCurrentDomain(int v)
  {
    setInt(currentDomain, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: printStatusReadings
////////////////////////////////////////////////////////////////

  /**
   * This complex property indicates most of the configuration and status
   * information that is produced from the Andover 'status' command when entered
   * on the panel non-domain prompt.
   */
  public static final Property printStatusReadings = newProperty(67, new BPrintStatusReadings(), null);

  public BPrintStatusReadings getPrintStatusReadings()
  {
    return (BPrintStatusReadings)get(printStatusReadings);
  }

  public void setPrintStatusReadings(BPrintStatusReadings v)
  {
    set(printStatusReadings, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: jaceDateTime
////////////////////////////////////////////////////////////////

  /**
   * This property indicates the station date and time at the last
   * status reading from the Andover panel.
   */
  public static final Property jaceDateTime = newProperty(67, "-", null);

  public String getJaceDateTime()
  {
    return getString(jaceDateTime);
  }

  public void setJaceDateTime(String v)
  {
    setString(jaceDateTime, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: automaticallySetTime
////////////////////////////////////////////////////////////////

  /**
   * This property indicates whether or not the station should
   * attempt to set time on the controller periodically.
   */
  public static final Property automaticallySetTime = newProperty(0, true, null);

  public boolean getAutomaticallySetTime()
  {
    return getBoolean(automaticallySetTime);
  }

  public void setAutomaticallySetTime(boolean v)
  {
    setBoolean(automaticallySetTime, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: syncTimeFrequency
////////////////////////////////////////////////////////////////

  /**
   * This property indicates how often to set the server and controller
   * times to be in sync.
   */
  public static final Property syncTimeFrequency =
          newProperty(0, BRelTime.makeHours(1), BFacets.make("min",  BRelTime.makeMinutes(1)));

  public BRelTime getSyncTimeFrequency()
  {
    return (BRelTime)get(syncTimeFrequency);
  }

  public void setSyncTimeFrequency(BRelTime v)
  {
    set(syncTimeFrequency, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: automaticallyReloadProgram
////////////////////////////////////////////////////////////////

  /**
   * This property indicates whether or not the Andover panel should
   * automatically be re-loaded with its last domain 0 backup in the case
   * that the program in the controller is lost.
   * <p/>
   * Only the domain 0 program is automatically reloaded.
   */
  public static final Property automaticallyReloadProgram = newProperty(0, true, null);

  public boolean getAutomaticallyReloadProgram()
  {
    return getBoolean(automaticallyReloadProgram);
  }

  public void setAutomaticallyReloadProgram(boolean v)
  {
    setBoolean(automaticallyReloadProgram, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: programReloadSettings
////////////////////////////////////////////////////////////////

  /**
   * Program re-load settings that are used in the case that the Andover
   * controller lost its program and asks for its startup settings.
   */
  public static final Property programReloadSettings = newProperty(0, new BProgramReloadSettings(), null);

  public BProgramReloadSettings getProgramReloadSettings()
  {
    return (BProgramReloadSettings)get(programReloadSettings);
  }

  public void setProgramReloadSettings(BProgramReloadSettings v)
  {
    set(programReloadSettings, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: automaticallySetOptions
////////////////////////////////////////////////////////////////

  /**
   * This property indicates whether or not option settings should be
   * sent automatically to the panels at connection.
   */
  public static final Property automaticallySetOptions = newProperty(0, true, null);

  public boolean getAutomaticallySetOptions()
  {
    return getBoolean(automaticallySetOptions);
  }

  public void setAutomaticallySetOptions(boolean v)
  {
    setBoolean(automaticallySetOptions, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: optionCommandSettings
////////////////////////////////////////////////////////////////

  /**
   * This complex property is the options setting which is sent
   * when the controller asks for its system options.
   */
  public static final Property optionCommandSettings = newProperty(0, new BAndoverSetOptionsConfig(), null);

  public BAndoverSetOptionsConfig getOptionCommandSettings()
  {
    return (BAndoverSetOptionsConfig)get(optionCommandSettings);
  }

  public void setOptionCommandSettings(BAndoverSetOptionsConfig v)
  {
    set(optionCommandSettings, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: monitorPoint
////////////////////////////////////////////////////////////////

  /**
   * This property is the point that is read on each ping to check that the panel responds.
   */
  public static final Property monitorPoint = newProperty(0, "F1", null);

  public String getMonitorPoint()
  {
    return getString(monitorPoint);
  }

  public void setMonitorPoint(String v)
  {
    setString(monitorPoint, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: useSPort
////////////////////////////////////////////////////////////////

  /**
   * This property indicates that the S port is being used instead of the P port.
   */
  public static final Property useSPort = newProperty(0, false, null);

  public boolean getUseSPort()
  {
    return getBoolean(useSPort);
  }

  public void setUseSPort(boolean v)
  {
    setBoolean(useSPort, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: points
////////////////////////////////////////////////////////////////

  /**
   * This property is the folder containing discovered points which can be imported into
   * user configurable point folders.
   */
  public static final Property points = newProperty(0, new BAndoverPointDeviceExt(), null);

  public BAndoverPointDeviceExt getPoints()
  {
    return (BAndoverPointDeviceExt)get(points);
  }

  public void setPoints(BAndoverPointDeviceExt v)
  {
    set(points, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: backupList
////////////////////////////////////////////////////////////////

  /**
   * This property contains a list of all of the available backup files in the
   * ./backups/ directory of the station.
   */
  public static final Property backupList = newProperty(Flags.HIDDEN, new BAndoverBackupFolder(), null);

  public BAndoverBackupFolder getBackupList()
  {
    return (BAndoverBackupFolder)get(backupList);
  }

  public void setBackupList(BAndoverBackupFolder v)
  {
    set(backupList, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Property: supportsDomainKeyword
////////////////////////////////////////////////////////////////

  /**
   * This property indicates if the "dom x" keyword is supported by the
   * Andover panel.  If this is false, then only domain zero can be accessed.
   */
  public static final Property supportsDomainKeyword = newProperty(0, true, null);

  public boolean getSupportsDomainKeyword()
  {
    return getBoolean(supportsDomainKeyword);
  }

  public void setSupportsDomainKeyword(boolean v)
  {
    setBoolean(supportsDomainKeyword, v, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: submitDiscoverPointsJob
////////////////////////////////////////////////////////////////

  /**
   * This action is used to initiate a point discovery job.  Point discovery
   * is used to determine what points/variables are currently defined in the
   * running Andover panel.  Any discovered points will show up in the 'points'
   * subfolder of this device.
   */
  public static final Action submitDiscoverPointsJob =
          newAction(Flags.HIDDEN, new BAndoverPointDiscoveryConfig(), null);

  public BOrd submitDiscoverPointsJob(BAndoverPointDiscoveryConfig params)
  {
    return (BOrd)invoke(submitDiscoverPointsJob, params, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: submitBackupControllerJob
////////////////////////////////////////////////////////////////

  /**
   * This action is used to initiate a controller backup job.  The backup job
   * will attempt to connect to the controller and extract the entire program
   * portion of the Andover controller for storage within a file in the ./backups/
   * directory of the station.
   */
  public static final Action submitBackupControllerJob =
          newAction(Flags.HIDDEN, new BAndoverBackupConfig(), null);

  public BOrd submitBackupControllerJob(BAndoverBackupConfig params)
  {
    return (BOrd)invoke(submitBackupControllerJob, params, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: submitRestoreControllerJob
////////////////////////////////////////////////////////////////
  /**
   * This action is used to initiate a job to restore a controller from a
   * backup file that was previously created (via the submitBackupControllerJob).
   */
  public static final Action submitRestoreControllerJob =
          newAction(Flags.HIDDEN, new BAndoverRestoreConfig(), null);

  public BOrd submitRestoreControllerJob(BAndoverRestoreConfig params)
  {
    return (BOrd)invoke(submitRestoreControllerJob, params, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: deleteBackupFile
////////////////////////////////////////////////////////////////

  /**
   * This action permits removal of the physical backup file from the file
   * system, not just from the station.
   */
  public static final Action deleteBackupFile = newAction(132, BOrd.make(""), null);

  public void deleteBackupFile(BOrd fileOrd)
  {
    invoke(deleteBackupFile, fileOrd, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: submitSetOptionsJob
////////////////////////////////////////////////////////////////
  public static final Action submitSetOptionsJob = newAction(132, new BAndoverSetOptionsConfig(), null);

  public BOrd submitSetOptionsJob(BAndoverSetOptionsConfig params)
  {
    return (BOrd)invoke(submitSetOptionsJob, params, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: statusCommand
////////////////////////////////////////////////////////////////
  public static final Action statusCommand = newAction(0, null);

  public void statusCommand()
  {
    invoke(statusCommand, null, null);
  }

  ////////////////////////////////////////////////////////////////
// Action: syncTime
////////////////////////////////////////////////////////////////
  public static final Action syncTime = newAction(0, null);

  public void syncTime()
  {
    invoke(syncTime, null, null);
  }

  ////////////////////////////////////////////////////////////////
// Topic: logonSuccessful
////////////////////////////////////////////////////////////////
  public static final Topic logonSuccessful = newTopic(0, null);

  public void fireLogonSuccessful(BValue event)
  {
    fire(logonSuccessful, event, null);
  }

  //////////////////////////////////////////////////////////////////
//  Type
//////////////////////////////////////////////////////////////////

  @Override
  public Type getType()
  { return TYPE; }

  public Type getNetworkType()
  { return BAndoverNetwork.TYPE; }

  public static final Type TYPE = Sys.loadType(BAndoverDevice.class);

  ////////////////////////////////////////////////////////////////
  // Access
  ////////////////////////////////////////////////////////////////

  /**
   * Cast the network as an andover network.
   */
  public BAndoverNetwork andoverNetwork() { return (BAndoverNetwork)getNetwork(); }

  ///////////////////////////////////////////////////////////////
//Logging
  ////////////////////////////////////////////////////////////////
  public Log getAcLog() { return andoverNetwork().getAcLog(); }

  ////////////////////////////////////////////////////////////////
// BasicDevice
////////////////////////////////////////////////////////////////

  @Override
  public void started()
          throws Exception
  {
    setFlags(upload, Flags.HIDDEN);
    setFlags(download, Flags.HIDDEN);

    // A panel without the DOM keyword can only be in domain 0, so a saved nonzero domain is
    // cleared before the device starts.
    if (getSupportsDomainKeyword() == false)
    {
      setCurrentDomain(0);
    }

    super.started();

    // This fills the backup list at start, so it is available before any automatic reload needs
    // it.
    getBackupFileList();

    if (getAutomaticallySetTime())
      timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
  }

  @Override
  public void changed(Property prop, Context cx)
  {
    super.changed(prop, cx);

    // Changes made before the device is running are ignored; started() does the first scheduling.
    if (isRunning() == false)
      return;

    // Any change to the period or the enable flag cancels the old ticket first, so at most one
    // periodic sync is scheduled.
    if ((prop == syncTimeFrequency) || (prop == automaticallySetTime))
    {
      if (timeSyncTicket != null) timeSyncTicket.cancel();
      if (getAutomaticallySetTime())
        timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
    }
  }

  @Override
  public void stopped()
          throws Exception
  {
    super.stopped();

    // The ticket is also nulled, so a later changed() or restart does not cancel a stale ticket.
    if (timeSyncTicket != null) timeSyncTicket.cancel();
    timeSyncTicket = null;
  }

  ////////////////////////////////////////////////////////////////
// Backup and Restore
////////////////////////////////////////////////////////////////

  public void getBackupFileList()
  {
    BDirectory directory;
    try
    {
      // The ^backups directory under the station file space is created if absent. If that fails,
      // the list is left as it was.
      BFileSpace space = (BFileSpace)BOrd.make("file:").get();
      directory = space.makeDir(new FilePath("^backups"), null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }

    // Records are rebuilt from the directory each time, so removed files drop out of the list.
    getBackupList().removeAll();

    BIFile[] kids = directory.listFiles();
    for (int i = 0; i < kids.length; i++)
    {
      BAndoverBackupRecord rec = new BAndoverBackupRecord();
      rec.setTimestamp(kids[i].getLastModified());
      rec.setPath(kids[i].getFileName());
      rec.setOrd(kids[i].getOrdInSpace());
      // Records are added as read-only and transient, so they are never saved with the station and
      // are rebuilt at every start.
      getBackupList().add(null, rec, Flags.READONLY | Flags.TRANSIENT);
    }
    // This notifies views showing the backup table that its rows changed.
    getBackupList().fireTableUpdated(BString.make(""));
  }


  ////////////////////////////////////////////////////////////////
// Action methods
////////////////////////////////////////////////////////////////

  public BOrd doSubmitDiscoverPointsJob(BAndoverPointDiscoveryConfig params, Context cx)
  {
    return new BAndoverDiscoverPointsJob(this, params).submit(cx);
  }

  public BOrd doSubmitBackupControllerJob(BAndoverBackupConfig params, Context cx)
  {
    return new BAndoverBackupControllerJob(this, params).submit(cx);
  }

  public BOrd doSubmitRestoreControllerJob(BAndoverRestoreConfig params, Context cx)
  {
    return new BAndoverRestoreControllerJob(this, params).submit(cx);
  }

  public void doDeleteBackupFile(BOrd fileOrd)
  {
    BIFile deleteFile = (BIFile)fileOrd.get();
    try
    {
      // A failed delete is ignored. The list is re-read either way, so it shows what is actually
      // on disk.
      deleteFile.delete();
    }
    catch (Exception e)
    {/* n/a */}

    getBackupFileList(); // Re-read dir
  }

  public BOrd doSubmitSetOptionsJob(BAndoverSetOptionsConfig params, Context cx)
  {
    return new BAndoverSetOptionsJob(this, params).submit(cx);
  }

  ////////////////////////////////////////////////////////////////
// automatic driver pings to andover devices
////////////////////////////////////////////////////////////////

  public void doStatusCommand()
  {
    if (getStatus().isDisabled())
      return;

    // The exchange is posted to the network's async queue, so the action returns before the panel
    // has replied.
    andoverNetwork().postAsync(new Runnable()
    {
      @Override
      public void run()
      {
        AndoverStatusResponse rsp = null;
        AndoverGenericRequest req = new AndoverGenericRequest("P STATUS\n", 1);
        if (getAcLog().isTraceOn())
          getAcLog().trace(req.toString());
        rsp = (AndoverStatusResponse)BAndoverDevice.this.andoverNetwork().sendSync(req, getStatusTimeout(),
                1);
        if (rsp == null)
        {
          return;
        }

        if (getAcLog().isTraceOn())
          getAcLog().trace(rsp.toString());

        // A reply with an exception code is dropped before any status is stored, and the hour
        // below is not recorded.
        if (rsp.exceptionCode != 0)
          return;

        setStatusData(rsp);

        // record the hour of this status update
        lastStatusUpdateHour = BAbsTime.now().getHour();

        // the panel asks for the time, so send it
        if (rsp.message.indexOf("Enter System Time") != -1)
          sendSyncTime();

        // A status reply can also ask for the system options, in which case the options job is
        // started through the action.
        if (rsp.message.indexOf("Set System Options") != -1)
          submitSetOptionsJob(getOptionCommandSettings());
      }
    });
  }

  private BRelTime getStatusTimeout()
  {
    int statusTimeout = 20;
    // The baud-rate enum's ordinal is matched directly against baud values, and the timeout
    // doubles each time the rate halves: 2400 gives 20 seconds, 1200 gives 40 and 300 gives 160.
    // Both 9600 and 19200 get 5 seconds. Any ordinal not listed falls back to 20 seconds.
    int baud = andoverNetwork().getSerialPortConfig().getBaudRate().getOrdinal();
    switch (baud)
    {
      case 9600:
      case 19200:
        statusTimeout = 5;
        break;
      case 4800:
        statusTimeout = 10;
        break;
      case 2400:
        statusTimeout = 20;
        break;
      case 1200:
        statusTimeout = 40;
        break;
      case 600:
        statusTimeout = 80;
        break;
      case 300:
        statusTimeout = 160;
        break;
      case 110:
        statusTimeout = 320;
        break;
      default:
        statusTimeout = 20;
        break;
    }

    return BRelTime.makeSeconds(statusTimeout);
  }

  private String getJaceDateTimeString()
  {
    // format: 2008 MAR 12 WED   8 15 32
    BAbsTime jDate = BAbsTime.now();
    // Values under 10 get a leading space instead of a zero. Day 5 becomes " 5" and 8:05:07
    // becomes " 8  5  7". Month and weekday are the first three letters of their tags in upper
    // case.
    int jDay = jDate.getDay();
    int jHour = jDate.getHour();
    int jMinute = jDate.getMinute();
    int jSecond = jDate.getSecond();
    String jYearString = String.valueOf(jDate.getYear()); // "2000", "2043"
    String jMonthString = (jDate.getMonth().getTag().toUpperCase()).substring(0, 3); // "MAR", "DEC"
    String jDayString = String.valueOf(jDate.getDay()); // "12", "31"
    String jDayOfWeekString = (jDate.getWeekday().getTag().toUpperCase()).substring(0, 3); // "WED"
    String jHourString = String.valueOf(jDate.getHour());  // "8", "23"
    String jMinuteString = String.valueOf(jDate.getMinute());
    String jSecondString = String.valueOf(jDate.getSecond());

    if (jDay < 10) jDayString = " " + jDayString;
    if (jHour < 10) jHourString = " " + jHourString;
    if (jMinute < 10) jMinuteString = " " + jMinuteString;
    if (jSecond < 10) jSecondString = " " + jSecondString;

    return (jYearString + " " + jMonthString + " " + jDayString + " " + jDayOfWeekString +
            "  " + jHourString + " " + jMinuteString + " " + jSecondString);
  }

  // send the set time command to the controller
  public void doSyncTime()
  {
    andoverNetwork().postAsync(new Runnable()
    {
      @Override
      public void run()
      {
        BAndoverDevice.this.sendSyncTime();
      }
    });
  }

  private boolean sendSyncTime()
  {
    String jaceDateTimeString = getJaceDateTimeString();

    // The panel is sent the station's current time. The reply's content is not checked; only the
    // fact that one came back counts.
    AndoverGenericRequest setTimeReq = new AndoverGenericRequest("set time " + jaceDateTimeString + "\n", 12);
    AndoverStringResponse setTimeRsp = (AndoverStringResponse)andoverNetwork().sendSync(setTimeReq);
    if (setTimeRsp == null)
      return false;

    // This holds the day of year of the last answered set-time command. A send that gets no reply
    // leaves it unchanged.
    lastTimeSyncDay = BAbsTime.now().getDayOfYear();

    return true;
  }

  public void doPing()
  {
    getAcLog().trace("ping at " + BAbsTime.now());

    // Nothing can be sent until the serial port status is ok, so the ping fails without contacting
    // the panel.
    if (!andoverNetwork().getSerialPortConfig().getStatus().equals(BStatus.ok))
    {
      pingFail("can't ping because serial port not initialized");
      return;
    }

    // While a reload is pending the ping always fails, even when the logon below succeeds. The
    // device therefore stays down until reloadRequired is cleared through setReloadRequired.
    if (reloadRequired == true)
    {
      initCommunications();

      pingFail("waiting for panel to re-load");
      return;
    }

    AndoverDataResponse rsp = null;
    AndoverGenericRequest req = new AndoverGenericRequest("P " + getMonitorPoint() + "\n", 4);

    // A missing reply to the monitor point read triggers a full logon. The ping counts as ok if
    // that logon succeeds, so a panel that dropped the session recovers on the next ping.
    rsp = (AndoverDataResponse)andoverNetwork().sendSync(req);
    if (rsp == null)
    {
      if (this.initCommunications() == true)
        pingOk();
      else
        pingFail("no response");

      return;
    }
    pingOk();
  }

  public void setStatusData(AndoverStatusResponse rsp)
  {
    // Only domain 0 status is stored. A reply from any other domain leaves every property
    // unchanged.
    if (rsp.getDomain() != 0)
      return;

    setPromptStatus(rsp.getPrompt());

    String jaceDateTime = getJaceDateTimeString();
    setJaceDateTime(jaceDateTime);

    String andoverDateTime = rsp.getAndoverDateTime();

    // Prompt and station time are updated even when the reply carries an exception code. The panel
    // readings below are taken only from replies without one.
    if (rsp.exceptionCode != 0)
      return;

    getPrintStatusReadings().setAndoverDateTime(andoverDateTime);

    // if we have a panel that supports the domain keyword, set the domain prop to it
    if (getSupportsDomainKeyword())
      setCurrentDomain(rsp.getDomain());
    else
      setCurrentDomain(0);

    getPrintStatusReadings().setUnitNumber(rsp.getUnitNumber());
    getPrintStatusReadings().setNumberAttachedIOUs(rsp.getNumberIOUs());
    getPrintStatusReadings().setIouCommFaults(rsp.getIOUCommFaults());
    getPrintStatusReadings().setIouOverrides(rsp.getIOUOverrides());

    getPrintStatusReadings().setNumberLCUs(rsp.getNumberLCUs());
    getPrintStatusReadings().setLCUCommFaults(rsp.getLCUCommFaults());

    getPrintStatusReadings().setDisabledVarClasses(rsp.getDisabledVars());
    getPrintStatusReadings().setNumberFailures(rsp.getNumberFailures());
  }

  // ******************************************************************************
  // Purpose  : Send Andover Logon prompt sequence to panel. Also sends
  //            any necessary user interaction required on panel logon.
  // Returns  : true if communications were initialized, false otherwise
  //*******************************************************************************

  public boolean initCommunications()
  {
    getAcLog().trace("initCommunications");

    AndoverReceivedMessage signOnRspStep1 = null;

    getAcLog().trace("sending devicePassword");
    String signOnString;
    // On the S port the device password goes first and a newline follows it. On the P port the
    // newline goes first and the password is sent with no trailing newline.
    if (getUseSPort())
      signOnString = getDevicePassword() + "\n";
    else
      signOnString = "\n" + getDevicePassword();

    AndoverGenericRequest reqStep1 = new AndoverGenericRequest(signOnString, 12);
    // State 1 is set before the first send, and both step 1 failures return with it still in
    // place.
    setDriverState(1);
    signOnRspStep1 = (AndoverStringResponse)andoverNetwork().sendSync(reqStep1,
            andoverNetwork().getResponseTimeout(), 2);
    if (signOnRspStep1 == null)
    {
      if (getAcLog().isTraceOn())
        getAcLog().trace("no response to logon step 1");
      return false;
    }

    // The sign-on continues only when a P prompt follows the device password. Any other prompt
    // ends it with false.
    if (signOnRspStep1.getPrompt() != BAndoverPromptEnum.PPrompt)
    {
      if (getAcLog().isTraceOn())
        getAcLog().trace("error, expecting a P Prompt but received a " + signOnRspStep1.getPrompt());
      return false;
    }

    // State 2 holds only while the user password is in flight. Every return below this point sets
    // it back to 1.
    setDriverState(2);

    AndoverGenericRequest reqStep2 = new AndoverGenericRequest(getBuiltInUserPassword() + "\n", 1);
    // The panel answers the user password with a status report. The reply is therefore parsed as a
    // status response and waits the baud-scaled status timeout rather than the network response
    // timeout.
    AndoverStatusResponse signOnRspStep2 = (AndoverStatusResponse)andoverNetwork().sendSync(reqStep2, getStatusTimeout(), 0);

    if (signOnRspStep2 == null)
    {
      if (getAcLog().isTraceOn())
        getAcLog().trace("null step 2 logon");
      setDriverState(1);
      return false;
    }

    // a response ending in '?' means the panel lost its program and is prompting
    if (signOnRspStep2.message.endsWith("?"))
    {
      // From here the method always returns false, so the caller treats the logon as failed.
      // reloadRequired stays true until setReloadRequired(false) is called, and until then every
      // doPing only repeats this logon.
      setReloadRequired(true);
      getAcLog().warning("Andover panel program lost!");

      // the panel may ask for the number of IOUs and LCUs; answer with the configured values
      int numIOUs = getProgramReloadSettings().getLBusIousAtStartup();
      int numLCUs = getProgramReloadSettings().getAcnetLCUsAtStartup();

      // After the IOU count the panel may follow up with an LCU prompt. A null reply here is only
      // logged, and this branch still ends in failure.
      if (signOnRspStep2.message.indexOf("Number of IOU") != -1)
      {
        getAcLog().trace("setting L-Bus Number of IOUs:" + numIOUs);

        AndoverGenericRequest answer1 = new AndoverGenericRequest("" + numIOUs + "\n", 12);
        AndoverStringResponse response1 = (AndoverStringResponse)andoverNetwork().sendSync(answer1, BRelTime.makeSeconds(5),
                0);

        if (response1 == null)
        {
          getAcLog().trace("error, expected additional prompts to set number LCUs");
        }
        else if (response1.message.indexOf("Number of LCU") != -1)
        {
          getAcLog().trace("setting ACNET Number of LCUs:" + numLCUs);

          answer1 = new AndoverGenericRequest("" + numLCUs + "\n", 12);

          response1 = (AndoverStringResponse)andoverNetwork().sendSync(answer1, BRelTime.makeSeconds(5), 0);
        }
      }

      // This covers a lost-program reply that asks for the LCU count directly. The panel's replies
      // to these answers are not checked.
      if (signOnRspStep2.message.indexOf("Number of LCU") != -1)
      {
        getAcLog().trace("setting ACNET Number of LCUs:" + numLCUs);

        AndoverGenericRequest answer1 = new AndoverGenericRequest("" + numLCUs + "\n", 12);

        AndoverStringResponse response1 = (AndoverStringResponse)andoverNetwork().sendSync(answer1, BRelTime.makeSeconds(6), 0);
      }

      setDriverState(1);
      return false;
    }

    // Status data is stored before the prompts are handled. Prompt and panel time therefore
    // reflect this logon even when it fails further down.
    setStatusData(signOnRspStep2);

    // the panel may be asking for its system options or the time; answer those prompts
    if (signOnRspStep2.message.indexOf("Set System Options") != -1)
      doSubmitSetOptionsJob(getOptionCommandSettings(), null);

    // Both prompt checks can fire on one reply. The time is sent through the async queue, while
    // the options job is submitted directly.
    if (signOnRspStep2.message.indexOf("Enter System Time") != -1)
      doSyncTime();

    if (reloadRequired)
    {
      if (getAutomaticallyReloadProgram())
      {
        getAcLog().trace("STARTING RELOAD PROCESS...");
        getBackupFileList();
        // The list is re-read from disk first, so a backup written since start is also considered.
        BAndoverBackupRecord[] backupList = getBackupList().getChildren(BAndoverBackupRecord.class);

        BAndoverBackupRecord mostRecentBackup = null;
        // Only files whose name contains "_dom0_" qualify, since only domain 0 is reloaded.
        // Starting from BAbsTime.NULL lets the first match win. Because isAfter is strict, the
        // earlier-listed record is kept when two timestamps are equal.
        BAbsTime fileTime = BAbsTime.NULL;

        for (int i = 0; i < backupList.length; i++)
        {
          String filepath = backupList[i].getPath();
          if (filepath.indexOf("_dom0_") != -1)
          {
            if (backupList[i].getTimestamp().isAfter(fileTime))
            {
              fileTime = backupList[i].getTimestamp();
              mostRecentBackup = backupList[i];
            }
          }
        }

        // With no domain 0 backup the panel stays without a program, and each later ping repeats
        // this search.
        if (mostRecentBackup == null)
        {
          getAcLog().warning("ERROR: no backups available, cannot reload controller!");
        }
        else
        {
          BAndoverRestoreConfig config = new BAndoverRestoreConfig();
          config.setRestoreDialog("Restoring Domain 0");
          config.setFileName(mostRecentBackup.getPath());
          config.setTimestamp(mostRecentBackup.getTimestamp());
          // The restore always targets domain 0 from the chosen file, and the job is submitted
          // without a user context.
          config.setDomain(0);
          config.setOrd(mostRecentBackup.getOrd());
          doSubmitRestoreControllerJob(config, null);

          getAcLog().trace("auto reload is enabled, reloading controller program from " +
                  mostRecentBackup.getPath());
        }
      }
      else
      {
        getAcLog().warning("auto reload is not enabled, a backup configuration will not be downloaded to the controller");
      }

      // The reload path also ends in failure. The prompt is marked unknown because the logon was
      // not completed.
      setPromptStatus(BAndoverPromptEnum.UnknownPrompt);
      setDriverState(1);
      return false;
    }
    else if (signOnRspStep2.isError())
    {
      getAcLog().trace("error sending personal password to panel");

      setPromptStatus(BAndoverPromptEnum.UnknownPrompt);
      setDriverState(1);
      return false;
    }
    else
    {
      getAcLog().trace("sucessfully initialized communications to Andover panel");
      setStatusData(signOnRspStep2);

      setDriverState(1);
      // commInitialized is set true only here. It is transient, so it starts
      // false again after a station restart.
      setCommInitialized(true);

      // Subscribers to logonSuccessful receive an empty string as the event.
      fireLogonSuccessful(BString.make(""));
      return true;
    }
  }

  /////////////////////////////////////////////////////////////////
//Local methods.
  ////////////////////////////////////////////////////////////////

  // Passes the driver state on to the network.
  public void setDriverState(int state)
  {
    andoverNetwork().setDriverState(state);
  }

  /////////////////////////////////////////////////////////////////
//Support methods
  ////////////////////////////////////////////////////////////////

  int lastTimeSyncDay = -1;
  /**
   * Like lastTimeSyncDay above, -1 means "not yet". This field holds the hour of the last status
   * reply stored by doStatusCommand.
   */
  int lastStatusUpdateHour = -1;
  Object monitorObject = new Object();

  ////////////////////////////////////////////////////////////////
// support routines for domain mode
////////////////////////////////////////////////////////////////

  /*
   * Set domain by sending the "DOM n" command.
   * Return the current domain after the DOM command has finished or -1 on error.
   */

  public int setDomain(int domain)
  {
    // calling setDomain on a device that does not support the domain keyword
    // is equivalent to calling domain 0
    if (getSupportsDomainKeyword() == false)
      return 0;

    try
    {
      AndoverGenericRequest domainReq = new AndoverGenericRequest("DOM " + domain + "\n", 12);

      AndoverStringResponse domainRsp = (AndoverStringResponse)andoverNetwork().sendSync(domainReq);

      if (domainRsp == null)
      {
        if (getAcLog().isTraceOn())
          getAcLog().trace("    ERROR: could not set to domain " + domain);

        // A null reply, an error reply and an exception all return -1 and leave currentDomain
        // unchanged.
        return -1;
      }

      if (domainRsp.isError())
      {
        if (getAcLog().isTraceOn())
          getAcLog().trace("    ERROR: could not set to domain " + domain);
        return -1;
      }

      // lock in the current domain to the station
      setCurrentDomain(domainRsp.getDomain());

      // The stored and returned domain come from the reply, not from the request. A panel that
      // lands in another domain is therefore recorded where it actually is.
      return domainRsp.getDomain();
    }
    catch (Exception e)
    {
      if (getAcLog().isTraceOn())
        getAcLog().warning("ERROR setting domain to " + domain + ": " + e);

      return -1;
    }
  }

  public void setReloadRequired(boolean required)
  {
    reloadRequired = required;
  }


  boolean isFirstPing = false;
  private boolean reloadRequired = false;
  private Clock.Ticket timeSyncTicket;
}
