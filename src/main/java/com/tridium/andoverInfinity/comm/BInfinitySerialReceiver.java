package com.tridium.andoverInfinity.comm;

import com.tridium.andoverInfinity.BInfinityNetwork;
import com.tridium.ddf.DdfFacets;
import com.tridium.ddf.comm.IDdfDataFrame;
import com.tridium.ddfSerial.comm.BDdfSerialNullReceiver;

import java.io.InputStream;
import java.util.logging.Level;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Every byte received is also fed to the network's screen, and the frame-end decisions below read
 * that screen's state.
 */
public class BInfinitySerialReceiver extends BDdfSerialNullReceiver implements Vt100Const
{
  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

  /**
   * The responseTimeout is how long the receiver will wait without seeing a serial byte before erroring out.
   * If you see timeouts on the receiver, increase this timeout.
   */
  public final static Property responseTimeout = newProperty(0,
            BRelTime.makeSeconds(25),
            DdfFacets.combine(DdfFacets.MGR_INCLUDE,
            BFacets.make("showMilliseconds",BBoolean.FALSE),
            BFacets.make("min", BRelTime.SECOND),
            BFacets.make("max", BRelTime.MINUTE)));
  public BRelTime getResponseTimeout() { return (BRelTime)get(responseTimeout); }
  public void setResponseTimeout(BRelTime v) { set(responseTimeout, v,null); }

  /**
   * This is the time without a new serial byte after which the receiver ends the message
   * when no prompt has been detected.
   */
  public static final Property elapsedTimeForEndOfMessage = newProperty(0,
          BRelTime.makeSeconds(3),
          BFacets.make("showMilliseconds", BBoolean.FALSE, "min", BRelTime.makeSeconds(1), "max",
                  BRelTime.MINUTE));

  public BRelTime getElapsedTimeForEndOfMessage() { return (BRelTime)get(elapsedTimeForEndOfMessage); }
  public void setElapsedTimeForEndOfMessage(BRelTime v) { set(elapsedTimeForEndOfMessage, v,null); }

  /**
   * When we detect the prompt, we wait only a very short time for a new serial byte before we end message.
   */
  public static final Property elapsedTimeAfterPromptForEndOfMessage = newProperty(0,
          BRelTime.make(100L),
          BFacets.make("showMilliseconds", BBoolean.TRUE, "min", BRelTime.make(5L), "max",
                  BRelTime.make(2000L)));

  public BRelTime getElapsedTimeAfterPromptForEndOfMessage() { return (BRelTime)get(elapsedTimeAfterPromptForEndOfMessage); }
  public void setElapsedTimeAfterPromptForEndOfMessage(BRelTime v) { set(elapsedTimeAfterPromptForEndOfMessage, v,null); }

  /**
   * This timeout is used when the network is in backup mode
   */
  public static final Property elapsedTimeWhileInBackupModeForEndOfMessage = newProperty(0,
          BRelTime.makeSeconds(15),
          BFacets.make("min", BRelTime.makeSeconds(4), "max", BRelTime.MINUTE));

  public BRelTime getElapsedTimeWhileInBackupModeForEndOfMessage() { return (BRelTime)get(elapsedTimeWhileInBackupModeForEndOfMessage); }
  public void setElapsedTimeWhileInBackupModeForEndOfMessage(BRelTime v) { set(elapsedTimeWhileInBackupModeForEndOfMessage, v,null); }

  /**
   * This timeout is used when the screen is in BUILDING_LIST mode.
   */
  public static final Property elapsedTimeWhileInBuildingListForEndOfMessage =
          newProperty(0, BRelTime.makeSeconds(15),
          BFacets.make("min", BRelTime.makeSeconds(4), "max", BRelTime.MINUTE));

  public BRelTime getElapsedTimeWhileInBuildingListForEndOfMessage() { return (BRelTime)get(elapsedTimeWhileInBuildingListForEndOfMessage); }
  public void setElapsedTimeWhileInBuildingListForEndOfMessage(BRelTime v) { set(elapsedTimeWhileInBuildingListForEndOfMessage, v,null); }

  /**
   * Track buffer utilization
   */
  public static final Property trackBufferUtilization = newProperty(0, false, null);
  public boolean getTrackBufferUtilization() { return getBoolean(trackBufferUtilization); }
  public void setTrackBufferUtilization(boolean v) { setBoolean(trackBufferUtilization, v, null); }

  /**
   * Current buffer utilization
   */
  public static final Property bufferUtilization = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getBufferUtilization() { return getInt(bufferUtilization); }
  public void setBufferUtilization(int v) { setInt(bufferUtilization, v, null); }

  /**
   * Max buffer utilization
   */
  public static final Property bufferUtilizationMax = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getBufferUtilizationMax() { return getInt(bufferUtilizationMax); }
  public void setBufferUtilizationMax(int v) { setInt(bufferUtilizationMax, v, null); }


  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInfinitySerialReceiver.class);

  ////////////////////////////////////////////////////////////////
  // Statistics
  ////////////////////////////////////////////////////////////////

  @Override
  public void resetStatistics() {

    // The local counters are cleared before the base statistics are reset.
    setBufferUtilization(0);
    setBufferUtilizationMax(0);
    super.resetStatistics();
  }

  private void updateBufferUtilization() throws Exception
  {
    // Disable buffer utilization statistics if track utilization flag is false
    if (!getTrackBufferUtilization())
    {
      return;
    }

    // Report on how much of the read buffer is being used on the serial input stream
    InputStream in = getSerialCommunicator().getSerialInputStream();
    // This is a snapshot of bytes already waiting and not yet read. The maximum only rises until
    // resetStatistics is called.
    int bytesInBuffer = in.available();
    setBufferUtilization(bytesInBuffer);

    // Update max buffer utilization
    if (bytesInBuffer > getBufferUtilizationMax())
    {
      setBufferUtilizationMax(bytesInBuffer);
    }
  }

  protected IDdfDataFrame doReceiveFrame()
    throws Exception
  {
    // The buffer is emptied on every call, so a frame never carries bytes from the previous frame.
    resetReceiveBuffer();
    state = getNetwork().isTerminalModeActive() ? TERMINAL_MODE : WAITING_FOR_MORE;

    // In terminal mode each call returns after one read, so a frame holds at most one byte, and
    // none when the read returns -1.
    if(state == TERMINAL_MODE)
    {
      updateBufferUtilization();
      readByteToBuffer();
      return getInternalBuffer();
    }
    else
    {
      // WARNING: once this while loop starts running, only the start of terminal mode can stop it
      state = WAITING_FOR_MORE;
      // The loop exits only when state becomes FRAME_DONE. That needs at least one byte in the
      // frame and an empty input stream, so this branch never returns an empty frame.
      while(state != FRAME_DONE)
      {
        updateBufferUtilization();
        readByteToBuffer();
        // Once terminal mode is active the frame ends after this read, as terminal framing does.
        if (getNetwork().isTerminalModeActive())
        {
          return getInternalBuffer();
        }
        InputStream in = getSerialCommunicator().getSerialInputStream();
        // The end checks run only when nothing is waiting and something has been received. Their
        // priority is backup mode, then the BUILDING_LIST mode, then the prompt, then the normal
        // idle time. Each timer counts from the last received byte, not from the start of the
        // frame.
        if((in.available() == 0) && (getInternalBuffer().getFrameSize() > 0))
        {
          // if we're in backup mode, no need to look for the typical prompt
          if(getNetwork().getBackupModeActive())
          {
            // By default a frame ends after 15 s without a byte in backup mode. It ends sooner
            // when the screen reports a backup-mode new line.
            if(((Clock.ticks() - lastCharTime) > getElapsedTimeWhileInBackupModeForEndOfMessage().getMillis()))
            {
              if (getNetwork().getLogger().isLoggable(Level.FINE)) getNetwork().getLogger().fine("SerialReceiver timed out while backup mode active");
              state = FRAME_DONE;
            }
            else if(getNetwork().getScreen().isBackupmodeNewLine())
            {
              state = FRAME_DONE;
            }

          }
          else if(getNetwork().getScreen().getMode() == BUILDING_LIST)
          {
            if (((Clock.ticks() - lastCharTime) > getElapsedTimeWhileInBuildingListForEndOfMessage().getMillis()))
            {
              if (getNetwork().getLogger().isLoggable(Level.FINE)) getNetwork().getLogger().fine("SerialReceiver timed out on BUILDING_LIST clause");
              state = FRAME_DONE;
            }
          }
          else if(getNetwork().getScreen().isCursorOnPrompt() == true)
          {
            // Once the cursor sits on the prompt, only a short gap is needed, 100 ms by default.
            // For example, lastCharTime 5000 and ticks 5101 gives 101 > 100, which ends the frame.
            if (((Clock.ticks() - lastCharTime) > getElapsedTimeAfterPromptForEndOfMessage().getMillis()))
            {
              if (getNetwork().getLogger().isLoggable(Level.FINE)) getNetwork().getLogger().fine("SerialReceiver end of message because prompt detected");
              state = FRAME_DONE;
            }
          }
          else if (((Clock.ticks() - lastCharTime) > getElapsedTimeForEndOfMessage().getMillis()))            //TODO does this work when infinet asleep?
          {
            // With default settings, lastCharTime 10000 and ticks 13001 gives 3001 > 3000 ms,
            // which ends the frame.
            if (getNetwork().getLogger().isLoggable(Level.FINE)) getNetwork().getLogger().fine("SerialReceiver end of message because of normal time out");
            state = FRAME_DONE;
          }
        }
      }
      return getInternalBuffer();
    }
  }

  ////////////////////////////////////////////////////////////////
  // BIDdfReceiver support
  ////////////////////////////////////////////////////////////////

  protected int readByte()
    throws Exception
  {
    // This returns -1 when no byte is delivered, and callers treat that as no data rather than as
    // an error.
    return getSerialCommunicator().getSerialInputStream().read();
  }

  protected void readByteToBuffer()
    throws Exception
  {
    int b = readByte();
    if( b != -1)
    {
      // The timestamp moves only on real bytes, so reads returning -1 let the idle time keep
      // growing toward a timeout.
      lastCharTime = Clock.ticks();
      getInternalBuffer().write(b);
      // The mask keeps the char in 0 to 255. For example, 0xC1 is passed to the screen as char
      // 193.
      getNetwork().getScreen().processByte((char)(b&0x00FF));
    }
  }

  ////////////////////////////////////////////////////////////////
  // Helpers
  ////////////////////////////////////////////////////////////////

  private BInfinityNetwork getNetwork() {  return (BInfinityNetwork)getSerialCommunicator().getDdfSerialNetwork(); }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////
  private int state = 0;
  /**
   * These codes are only compared with each other, so any distinct values work.
   */
  private static final int FRAME_DONE = 6;
  private static final int WAITING_FOR_MORE = 7;
  private static final int TERMINAL_MODE = 8;

  /**
   * This is in Clock.ticks milliseconds and is 0 until the first byte arrives.
   */
  long lastCharTime;


}
