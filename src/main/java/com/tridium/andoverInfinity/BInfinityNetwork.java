package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.comm.BInfinityCommunicator;
import com.tridium.andoverInfinity.comm.BInfinityLine;
import com.tridium.andoverInfinity.comm.BVt100;
import com.tridium.andoverInfinity.comm.CursorPosition;
import com.tridium.andoverInfinity.comm.Vt100Const;
import com.tridium.andoverInfinity.comm.req.BInfinityInitializeScreenRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityKeystrokeRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityPollForControllerInfoRequest;
import com.tridium.andoverInfinity.comm.req.BInfinityReloadInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySaveInfinetRequest;
import com.tridium.andoverInfinity.comm.req.BInfinitySetTimeRequest;
import com.tridium.andoverInfinity.discover.BInfinityDeviceDiscoveryPreferences;
import com.tridium.ddf.discover.BDdfDiscoveryPreferences;
import com.tridium.ddfSerial.BDdfSerialNetwork;
import com.tridium.util.ArrayUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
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
 * Andover Infinity installation
 */

public class BInfinityNetwork
        extends BDdfSerialNetwork
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "communicator"

    /**
     * Slot for the {@code communicator} property.
     * @see #getCommunicator
     * @see #setCommunicator
     */
    public static final Property communicator = newProperty(0, new BInfinityCommunicator(), null);

    /**
     * Get the {@code communicator} property.
     * @see #communicator
     */
    public BValue getCommunicator() { return (BValue)get(communicator); }

    /**
     * Set the {@code communicator} property.
     * @see #communicator
     */
    public void setCommunicator(BValue v) { set(communicator, v, null); }

    //endregion Property "communicator"

    //region Property "discoveryPreferences"

    /**
     * Slot for the {@code discoveryPreferences} property.
     * @see #getDiscoveryPreferences
     * @see #setDiscoveryPreferences
     */
    public static final Property discoveryPreferences = newProperty(0, new BInfinityDeviceDiscoveryPreferences(), null);

    /**
     * Get the {@code discoveryPreferences} property.
     * @see #discoveryPreferences
     */
    public BDdfDiscoveryPreferences getDiscoveryPreferences() { return (BDdfDiscoveryPreferences)get(discoveryPreferences); }

    /**
     * Set the {@code discoveryPreferences} property.
     * @see #discoveryPreferences
     */
    public void setDiscoveryPreferences(BDdfDiscoveryPreferences v) { set(discoveryPreferences, v, null); }

    //endregion Property "discoveryPreferences"

    //region Property "automaticallySetTime"

    /**
     * Slot for the {@code automaticallySetTime} property.
     * @see #getAutomaticallySetTime
     * @see #setAutomaticallySetTime
     */
    public static final Property automaticallySetTime = newProperty(0, true, null);

    /**
     * Get the {@code automaticallySetTime} property.
     * @see #automaticallySetTime
     */
    public boolean getAutomaticallySetTime() { return getBoolean(automaticallySetTime); }

    /**
     * Set the {@code automaticallySetTime} property.
     * @see #automaticallySetTime
     */
    public void setAutomaticallySetTime(boolean v) { setBoolean(automaticallySetTime, v, null); }

    //endregion Property "automaticallySetTime"

    //region Property "syncTimeFrequency"

    /**
     * Slot for the {@code syncTimeFrequency} property.
     * @see #getSyncTimeFrequency
     * @see #setSyncTimeFrequency
     */
    public static final Property syncTimeFrequency = newProperty(0, BRelTime.makeHours(1), BFacets.make("min", BRelTime.makeMinutes(1)));

    /**
     * Get the {@code syncTimeFrequency} property.
     * @see #syncTimeFrequency
     */
    public BRelTime getSyncTimeFrequency() { return (BRelTime)get(syncTimeFrequency); }

    /**
     * Set the {@code syncTimeFrequency} property.
     * @see #syncTimeFrequency
     */
    public void setSyncTimeFrequency(BRelTime v) { set(syncTimeFrequency, v, null); }

    //endregion Property "syncTimeFrequency"

    //region Property "restoreFile"

    /**
     * Slot for the {@code restoreFile} property.
     * @see #getRestoreFile
     * @see #setRestoreFile
     */
    public static final Property restoreFile = newProperty(0, BOrd.NULL, null);

    /**
     * Get the {@code restoreFile} property.
     * @see #restoreFile
     */
    public BOrd getRestoreFile() { return (BOrd)get(restoreFile); }

    /**
     * Set the {@code restoreFile} property.
     * @see #restoreFile
     */
    public void setRestoreFile(BOrd v) { set(restoreFile, v, null); }

    //endregion Property "restoreFile"

    //region Property "networkDevice"

    /**
     * Slot for the {@code networkDevice} property.
     * @see #getNetworkDevice
     * @see #setNetworkDevice
     */
    public static final Property networkDevice = newProperty(0, new BInfinityNetworkDevice(), null);

    /**
     * Get the {@code networkDevice} property.
     * @see #networkDevice
     */
    public BInfinityNetworkDevice getNetworkDevice() { return (BInfinityNetworkDevice)get(networkDevice); }

    /**
     * Set the {@code networkDevice} property.
     * @see #networkDevice
     */
    public void setNetworkDevice(BInfinityNetworkDevice v) { set(networkDevice, v, null); }

    //endregion Property "networkDevice"

    //region Property "backupModeActive"

    /**
     * Slot for the {@code backupModeActive} property.
     * @see #getBackupModeActive
     * @see #setBackupModeActive
     */
    public static final Property backupModeActive = newProperty(6, false, null);

    /**
     * Get the {@code backupModeActive} property.
     * @see #backupModeActive
     */
    public boolean getBackupModeActive() { return getBoolean(backupModeActive); }

    /**
     * Set the {@code backupModeActive} property.
     * @see #backupModeActive
     */
    public void setBackupModeActive(boolean v) { setBoolean(backupModeActive, v, null); }

    //endregion Property "backupModeActive"

    //region Property "pageUpPageDown"

    /**
     * Slot for the {@code pageUpPageDown} property.
     * @see #getPageUpPageDown
     * @see #setPageUpPageDown
     */
    public static final Property pageUpPageDown = newProperty(0, false, BFacets.makeBoolean("use esc seq", "use control code"));

    /**
     * Get the {@code pageUpPageDown} property.
     * @see #pageUpPageDown
     */
    public boolean getPageUpPageDown() { return getBoolean(pageUpPageDown); }

    /**
     * Set the {@code pageUpPageDown} property.
     * @see #pageUpPageDown
     */
    public void setPageUpPageDown(boolean v) { setBoolean(pageUpPageDown, v, null); }

    //endregion Property "pageUpPageDown"

    //region Action "syncTime"

    /**
     * Slot for the {@code syncTime} action.
     * @see #syncTime()
     */
    public static final Action syncTime = newAction(0, null);

    /**
     * Invoke the {@code syncTime} action.
     * @see #syncTime
     */
    public void syncTime() { invoke(syncTime, null, null); }

    //endregion Action "syncTime"

    //region Action "refresh"

    /**
     * Slot for the {@code refresh} action.
     * @see #refresh()
     */
    public static final Action refresh = newAction(0, null);

    /**
     * Invoke the {@code refresh} action.
     * @see #refresh
     */
    public void refresh() { invoke(refresh, null, null); }

    //endregion Action "refresh"

    //region Action "setTerminalModeActive"

    /**
     * Slot for the {@code setTerminalModeActive} action.
     * @see #setTerminalModeActive(BBoolean activate)
     */
    public static final Action setTerminalModeActive = newAction(4, BBoolean.FALSE, null);

    /**
     * Invoke the {@code setTerminalModeActive} action.
     * @see #setTerminalModeActive
     */
    public void setTerminalModeActive(BBoolean activate) { invoke(setTerminalModeActive, activate, null); }

    //endregion Action "setTerminalModeActive"

    //region Action "backupModeActivate"

    /**
     * Slot for the {@code backupModeActivate} action.
     * @see #backupModeActivate()
     */
    public static final Action backupModeActivate = newAction(4, null);

    /**
     * Invoke the {@code backupModeActivate} action.
     * @see #backupModeActivate
     */
    public void backupModeActivate() { invoke(backupModeActivate, null, null); }

    //endregion Action "backupModeActivate"

    //region Action "reload"

    /**
     * Slot for the {@code reload} action.
     * @see #reload(BBlob file)
     */
    public static final Action reload = newAction(2052, BBlob.DEFAULT, null);

    /**
     * Invoke the {@code reload} action.
     * @see #reload
     */
    public void reload(BBlob file) { invoke(reload, file, null); }

    //endregion Action "reload"

    //region Action "abortReload"

    /**
     * Slot for the {@code abortReload} action.
     * @see #abortReload()
     */
    public static final Action abortReload = newAction(4, null);

    /**
     * Invoke the {@code abortReload} action.
     * @see #abortReload
     */
    public void abortReload() { invoke(abortReload, null, null); }

    //endregion Action "abortReload"

    //region Action "retrieveNetworkDeviceInfo"

    /**
     * Slot for the {@code retrieveNetworkDeviceInfo} action.
     * @see #retrieveNetworkDeviceInfo()
     */
    public static final Action retrieveNetworkDeviceInfo = newAction(0, null);

    /**
     * Invoke the {@code retrieveNetworkDeviceInfo} action.
     * @see #retrieveNetworkDeviceInfo
     */
    public void retrieveNetworkDeviceInfo() { invoke(retrieveNetworkDeviceInfo, null, null); }

    //endregion Action "retrieveNetworkDeviceInfo"

    //region Action "dumpScreenBuffer"

    /**
     * Slot for the {@code dumpScreenBuffer} action.
     * @see #dumpScreenBuffer()
     */
    public static final Action dumpScreenBuffer = newAction(0, null);

    /**
     * Invoke the {@code dumpScreenBuffer} action.
     * @see #dumpScreenBuffer
     */
    public void dumpScreenBuffer() { invoke(dumpScreenBuffer, null, null); }

    //endregion Action "dumpScreenBuffer"

    //region Action "keystrokesCommand"

    /**
     * Slot for the {@code keystrokesCommand} action.
     * @see #keystrokesCommand(BString newCmd)
     */
    public static final Action keystrokesCommand = newAction(2052, BString.make(""), null);

    /**
     * Invoke the {@code keystrokesCommand} action.
     * @see #keystrokesCommand
     */
    public void keystrokesCommand(BString newCmd) { invoke(keystrokesCommand, newCmd, null); }

    //endregion Action "keystrokesCommand"

    //region Action "getMode"

    /**
     * Slot for the {@code getMode} action.
     * @see #getMode()
     */
    public static final Action getMode = newAction(0, null);

    /**
     * Invoke the {@code getMode} action.
     * @see #getMode
     */
    public void getMode() { invoke(getMode, null, null); }

    //endregion Action "getMode"

    //region Action "loadScreenBufferFromFile"

    /**
     * Slot for the {@code loadScreenBufferFromFile} action.
     * @see #loadScreenBufferFromFile(BBlob bufferBytes)
     */
    public static final Action loadScreenBufferFromFile = newAction(2052, BBlob.DEFAULT, null);

    /**
     * Invoke the {@code loadScreenBufferFromFile} action.
     * @see #loadScreenBufferFromFile
     */
    public void loadScreenBufferFromFile(BBlob bufferBytes) { invoke(loadScreenBufferFromFile, bufferBytes, null); }

    //endregion Action "loadScreenBufferFromFile"

    //region Action "saveScreenBufferToFile"

    /**
     * Slot for the {@code saveScreenBufferToFile} action.
     * @see #saveScreenBufferToFile()
     */
    public static final Action saveScreenBufferToFile = newAction(2052, null);

    /**
     * Invoke the {@code saveScreenBufferToFile} action.
     * @see #saveScreenBufferToFile
     */
    public BBlob saveScreenBufferToFile() { return (BBlob)invoke(saveScreenBufferToFile, null, null); }

    //endregion Action "saveScreenBufferToFile"

    //region Topic "terminalUpdated"

    /**
     * Slot for the {@code terminalUpdated} topic.
     * @see #fireTerminalUpdated
     */
    public static final Topic terminalUpdated = newTopic(4, null);

    /**
     * Fire an event for the {@code terminalUpdated} topic.
     * @see #terminalUpdated
     */
    public void fireTerminalUpdated(BValue event) { fire(terminalUpdated, event, null); }

    //endregion Topic "terminalUpdated"

    //region Topic "backupModeDone"

    /**
     * Slot for the {@code backupModeDone} topic.
     * @see #fireBackupModeDone
     */
    public static final Topic backupModeDone = newTopic(4, null);

    /**
     * Fire an event for the {@code backupModeDone} topic.
     * @see #backupModeDone
     */
    public void fireBackupModeDone(BValue event) { fire(backupModeDone, event, null); }

    //endregion Topic "backupModeDone"

    //region Topic "reloadModeDone"

    /**
     * Slot for the {@code reloadModeDone} topic.
     * @see #fireReloadModeDone
     */
    public static final Topic reloadModeDone = newTopic(4, null);

    /**
     * Fire an event for the {@code reloadModeDone} topic.
     * @see #reloadModeDone
     */
    public void fireReloadModeDone(BValue event) { fire(reloadModeDone, event, null); }

    //endregion Topic "reloadModeDone"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BInfinityNetwork.class);

    //endregion Type

    //region MgrFeature

    public final Feature getLicenseFeature()
    {
        // The vendor and feature names passed here select the license entry this network reports
        // as its feature.
        return Sys.getLicenseManager().getFeature("tridium", "andoverInfinity");
    }

    //endregion MgrFeature

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    ////////////////////////////////////////////////////////////////
    // BComponent
    ////////////////////////////////////////////////////////////////

    public void started()
            throws Exception
    {
        // Upload, download and ping all get the same flag value before super.started(), so the
        // flags are set by the time the base network starts.
        setFlags(upload, Flags.HIDDEN);
        setFlags(download, Flags.HIDDEN);
        setFlags(ping, Flags.HIDDEN);
        // The terminal emulator is created again on every start and linked back to this network.
        // getScreen(), getLine() and the screen buffer actions depend on it, so they only work
        // after started().
        screen = new BVt100();
        screen.setNetwork(this);
        // Periodic time sync is scheduled only when automaticallySetTime is true. The ticket is
        // kept so stopped() and changed() can cancel it.
        if(getAutomaticallySetTime())
            timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
        super.started();
    }

    public void descendantsStarted() throws Exception
    {
        // Refresh runs after the base class has started all descendants, so the screen
        // initialization request goes out once the devices are started.
        super.descendantsStarted();
        refresh();
    }

    public void stopped() throws Exception
    {
        // The ticket is cleared in every case, so a later start schedules a fresh one.
        super.stopped();
        if (timeSyncTicket != null)
        {
            timeSyncTicket.cancel();

        }
        timeSyncTicket = null;
    }
    
    public void changed(Property prop, Context cx)
    {
        // This only happens while running. The old ticket is always cancelled first, so a new
        // frequency never leaves two schedules active, and turning automatic time off leaves none.
        if((prop == syncTimeFrequency || prop == automaticallySetTime) && isRunning())
        {
            if(timeSyncTicket != null)
                timeSyncTicket.cancel();
            if(getAutomaticallySetTime())
                timeSyncTicket = Clock.schedulePeriodically(this, getSyncTimeFrequency(), syncTime, null);
        }
        super.changed(prop, cx);
    }

    ////////////////////////////////////////////////////////////////
    // BDdfSerialNetwork
    ////////////////////////////////////////////////////////////////

    public final Type getDeviceType()
    {
        return BInfinetDevice.TYPE;
    }
    
    public Type getDeviceFolderType() { return BInfinityDeviceFolder.TYPE; }

    /**
     * Sends the request that initializes the VT100 screen. Does nothing when not running. A
     * failure from communicate is printed and not rethrown.
     */
    public void doRefresh()
    {
        if (!isRunning())
            return;
       Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doRefresh");
        BInfinityInitializeScreenRequest initReq = new BInfinityInitializeScreenRequest(this);
        if(getDdfCommunicator() == null)
            System.out.println("communicator is null");
        try
        {
            getDdfCommunicator().communicate(initReq); //INIT VT100 SCREEN     
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only records the flag. Terminal mode is one of the three modes that let doKeystrokesCommand
     * send keystrokes.
     */
    public void doSetTerminalModeActive(BBoolean activate)
    {
        if (!isRunning())
            return;
        Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doSetTerminalModeActive");
        terminalModeActive = activate.getBoolean();
    }

    /**
     * Queues the save request on the serial communicator. Ignored when the network is not running.
     */
    public void doBackupModeActivate()
    {
        if (!isRunning())
            return;
        Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doBackupModeActivate");
        BInfinitySaveInfinetRequest req = new BInfinitySaveInfinetRequest();
        getDdfCommunicator().communicate(req);
    }

    /**
     * The whole blob becomes the reload request's file contents. Ignored when not running.
     */
    public void doReload(BBlob blob)
    {
        if (!isRunning())
            return;
       Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doReload");
        System.out.println(new String(blob.copyBytes()));
        BInfinityReloadInfinetRequest req = new BInfinityReloadInfinetRequest();
        req.setFileContents(blob);
        getDdfCommunicator().communicate(req);
    }

    /**
     * Only raises the shouldAbortReload flag. Nothing here clears it or stops a reload directly.
     */
    public void doAbortReload()
    {
        setShouldAbortReload(true);
    }

    /**
     * Runs even when the network is not running. Keystrokes are sent only while terminal, backup
     * or reload mode is active. Otherwise the command is dropped without being buffered.
     */
    public void doKeystrokesCommand(BString cmd)
    {
        Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doKeystrokesCommand");
        System.out.println("doKeystrokes:" + cmd.getString());
        //only allow keystrokes to be sent to the controller if one of the select modes are active.
        if (terminalModeActive || getBackupModeActive() || reloadModeActive)
        {
            if (terminalModeActive)
                System.out.println("doKeystrokesCommand:terminalModeActive");
            if (getBackupModeActive())
                System.out.println("doKeystrokesCommand:backupModeActive");
            if (reloadModeActive)
                System.out.println("doKeystrokesCommand:reloadModeActive");
            // Keystrokes are appended to the shared buffer and then drained, so text still waiting
            // there goes out ahead of this command in one request. The bytes use the platform
            // default charset.
            receiveKeystrokes(cmd.getString());
            BInfinityKeystrokeRequest rawReq = new BInfinityKeystrokeRequest(getKeystrokes().getBytes());
            getDdfCommunicator().communicate(rawReq);
        }
    }

    /**
     * Skipped when not running or when the connected flag is false, so no poll is queued while
     * disconnected.
     */
    public void doRetrieveNetworkDeviceInfo()
    {
        if (!isRunning())
            return;
        if(!isConnected())
            return;
       Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doRetrieveNetworkDeviceInfo");
        getDdfCommunicator().communicate(new BInfinityPollForControllerInfoRequest());
    }
    /**
     * Invoked by the periodic ticket and by the network device's pingOk when the controller
     * recovers. Does nothing when not running.
     */
    public void doSyncTime()
    {
        if (!isRunning())
        return;
        Logger log = getNetwork().getLogger();
        if (log.isLoggable(Level.FINE))
            log.fine("doSyncTime");
        getDdfCommunicator().communicate(new BInfinitySetTimeRequest());
    }
    

    /**
     * The screen buffer is encoded with the platform default charset. doLoadScreenBufferFromFile
     * decodes with the same default, so a file round-trips on one platform.
     */
    public BBlob doSaveScreenBufferToFile()
    {
        return(BBlob.make(getScreen().screenBufferToString().getBytes()));
    }

    /**
     * Expected layout is 24 content lines, then 24 format lines, then one cursor line such as
     * "[12:5]". Each of the first 48 lines is cut or padded to 80 characters, and a missing line
     * loads as a blank one.
     */
    public void doLoadScreenBufferFromFile(BBlob fileBlob)
    {
        if (!isRunning())
            return;
        Logger log = getNetwork().getLogger();
        if(log.isLoggable(Level.FINE))
            log.fine("doLoadTestBuffer");

            BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(fileBlob.copyBytes())));
            // Indexes 0-23 hold content, 24-47 format and 48 the cursor line, so content row i
            // pairs with buffer[i + 24].
            String[] buffer = new String[49];
            // The cursor stays at 1,1 when the last line cannot be parsed.
            int newLine = 1;
            int newCol = 1;
            for (int i = 0; i < 49; i++)
            {
                if(i < 24)
                    try
                    {
                        getScreen().setContentLine(i, Objects.toString(in.readLine(), ""));
                        buffer[i] = getScreen().getContentLine(i);

                    }  catch(IOException ex)
                    {
                    getScreen().setContentLine(i, " ");
                    }
                else if(i < 48)
                    try
                    {
                        getScreen().setFormatLine(i - 24, Objects.toString(in.readLine(), ""));
                        buffer[i] = getScreen().getFormatLine(i - 24);
                    }  catch(IOException ex)
                    {
                    getScreen().setContentLine(i, " ");
                    }
                else if(i == 48)
                {
                    // last line holds the cursor position as [line:col]
                    try
                    {
                        buffer[i] = Objects.toString(in.readLine(), "");
                        // Example: "[12:5]" gives start 0, colon 3 and end 5, so line 12 and
                        // column 5. A missing line, or one missing the colon or the closing
                        // bracket, throws StringIndexOutOfBoundsException, and a non-numeric
                        // number NumberFormatException. Both are swallowed, leaving the position
                        // unchanged.
                        int start = buffer[i].indexOf('[');
                        int colon = buffer[i].indexOf(':', start);
                        int end = buffer[i].indexOf(']');
                        newLine = Integer.parseInt(buffer[i].substring(start+1, colon));
                        newCol = Integer.parseInt(buffer[i].substring(colon+1, end));
                        getScreen().setPosition(new CursorPosition(newLine, newCol));
                    }
                    catch(IOException | StringIndexOutOfBoundsException | NumberFormatException ex)
                    {

                    }
                }
            }
            // Fires one terminalUpdated event per row, carrying that row's content and format
            // lines and the cursor parsed above.
            for (int i = 0; i < 24; i++)
            {
                fireTerminalUpdated(new BInfinityLine(i, i, newLine, newCol, buffer[i], buffer[i+24]));
            }


    }

    @Override
    public BINavNode[] getNavChildren()
{
     
     // The controller device is held in the networkDevice property. It is appended after the
     // inherited children so it appears in navigation.
     BINavNode[] kids = super.getNavChildren();
     return (BINavNode[])ArrayUtil.addOne(kids,getNetworkDevice());
      
}
    /**
     * Appends under stringLock so keystrokes from concurrent actions are not lost.
     */
    private void receiveKeystrokes(String more)
    {
        synchronized (stringLock)
        {
            keystrokes += more;
        }
    }

    /**
     * Reads and empties the buffer in one locked step, so each keystroke is returned once.
     */
    private String getKeystrokes()
    {
        String latestKeystrokes;
        synchronized (stringLock)
        {
            latestKeystrokes = keystrokes;
            keystrokes = "";
        }
        return latestKeystrokes;
    }

    ////////////////////////////////////////////////////////////////
    // Attributes
    ////////////////////////////////////////////////////////////////
    public BVt100 getScreen()
    {
        return screen;
    }

    /**
     * Valid only after started() has created the screen.
     */
    public int getLine()
    {
        return screen.getCursorPosition().getLine();
    }
    public CursorPosition getCursorPosition()
    {
        return screen.getCursorPosition();
    }

    public void doDumpScreenBuffer()
    {
        getScreen().doDumpScreen();
    }

    public void doGetMode()
    {

        // getMode() is used as an index into Vt100Const.cursorModes, so it must stay within that
        // array.
        System.out.println("Mode:" + Vt100Const.cursorModes[getScreen().getMode()]);
        System.out.println("Insert is " + (getScreen().isInsertMode() ? "on" : "off"));
    }

    public boolean isConnected() {return connected;}

    /**
     * Ignored entirely when not running, and the connected flag is not updated then. On connect, a
     * network that is down first queues a controller info poll and is then marked ok. On
     * disconnect the network fails with "not connected".
     */
    public void setConnected(boolean connected)
    {
      if(!isRunning())
          return;
        if(connected)
          {
              if(isDown())
                  getDdfCommunicator().communicate(new BInfinityPollForControllerInfoRequest());
              pingOk();
          }
              else
                  pingFail("not connected");
        this.connected = connected;
    }

    public boolean isTerminalModeActive()
    {
        return terminalModeActive;
    }

    public boolean isReloadModeActive()
    {
        return reloadModeActive;
    }

    /**
     * Reload mode is one of the three modes that allow doKeystrokesCommand to send.
     */
    public void setReloadModeActive(boolean reloadModeActive)
    {
        this.reloadModeActive = reloadModeActive;
    }

    ////////////////////////////////////////////////////////////////
    // Communication
    ////////////////////////////////////////////////////////////////
    public Logger getLogger()
    {
        return super.getLogger();

    }


    ////////////////////////////////////////////////////////////////
    // Attributes
    //////////////////////////////////////////////////////////////
    private boolean connected = true;
    private BVt100 screen;
	/**
	 * Guards keystrokes. Every read and write of that field goes through receiveKeystrokes or
	 * getKeystrokes.
	 */
	private Object stringLock = new Object();
    private String keystrokes = "";
    private boolean terminalModeActive = false;
    private boolean reloadModeActive = false;
    /**
     * Null before the first schedule and after stopped().
     */
    private Clock.Ticket timeSyncTicket;
    /**
     * Raised by doAbortReload. It is cleared only through setShouldAbortReload(false).
     */
    private boolean shouldAbortReload = false;

    public boolean isShouldAbortReload()
    {
        return shouldAbortReload;
    }

    public void setShouldAbortReload(boolean shouldAbortReload)
    {
        this.shouldAbortReload = shouldAbortReload;
    }
}
