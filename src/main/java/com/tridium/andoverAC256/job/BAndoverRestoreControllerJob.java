package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverDevice;
import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.comm.AndoverCommTransmitter;
import com.tridium.andoverAC256.datatypes.BAndoverRestoreConfig;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStringResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.baja.file.BIFile;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BAndoverRestoreControllerJob
 * A set of discrete control states is used to manage the job of
 * restoring a text dump back to a live Andover controller (LCU)
 * using the RELOAD command.
 */
public class BAndoverRestoreControllerJob
  extends BJob
  implements AndoverMessageConst, Runnable
{

  public static final Action abortReload = newAction(16, null);
  public void abortReload() { invoke(abortReload, null, null); }
  
  public static final Topic jobComplete = newTopic(0, null);
  public void fireJobComplete(BValue event) { fire(jobComplete, event, null); }

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAndoverRestoreControllerJob.class);

  /**
   * Public cosntructor is required for BIObject instances.
   */
  public BAndoverRestoreControllerJob()
  {
  }

  /**
   * Captures the current ping and poll settings so cleanUp() can put them back after run() turns
   * both off. The network is read once here, so the job stays tied to the device's network at
   * construction time.
   */
  public BAndoverRestoreControllerJob(BAndoverDevice device,
                                      BAndoverRestoreConfig config)
  {
    this.device = device;
    this.network = (BAndoverNetwork)device.getNetwork();

    this.stationPingState = network.getMonitor().getPingEnabled();
    this.stationPollState = network.getPollScheduler().getPollEnabled();

    this.fileOrd = config.getOrd();
    this.domain = config.getDomain();
    this.fileName = config.getFileName();
    this.clearLcu = config.getClearMemory();
    
    // Memory is never cleared for a domain 0 restore, whatever the config says.
    if (this.domain == 0)
      clearLcu = false;

    commTransmitter = (AndoverCommTransmitter)device.andoverNetwork().getComm().getCommTransmitter();
 }

  public void doRun(Context cx)
  {
    device.andoverNetwork().dispatch(this);
  }

  public void doCancel(Context cx)
  {
    if (getJobState().isRunning())
      setJobState(BJobState.canceling);
  }

//area Runnable

  public void run()
  {
    // Both file streams are held here so the catch below can close them.
    BufferedReader in = null;
    InputStream input = null;
    try
    {
      // Only the no-argument constructor leaves device null; such a job fails here.
      if (device == null)
        throw new IllegalStateException("Must submit thru AndoverDevice.submitPointDiscoveryJob()");

      boolean goodDownload = true;
      int lineNum = 1;
      String newLine = null;

      //need to be able to turn ping and poll off...
      network.getMonitor().setPingEnabled(false);
      // Both stay off for the whole restore so nothing else talks on the line. Every cleanUp()
      // call restores the values captured in the constructor.
      network.getPollScheduler().setPollEnabled(false);

      log().message("Restore -> Start dedicated process...");
      //now attempt to open file
      BIFile restoreFile = (BIFile)fileOrd.get();

      in = new  BufferedReader(new InputStreamReader(restoreFile.getInputStream()));

      // check file for checksum errors
      log().message("Consistancy checking " + fileName + "...");
      // First pass: every line must pass its checksum before anything is sent to the controller.
      // The pass stops at the first bad line.
      while ((goodDownload)&&((newLine = in.readLine()) != null))
      {
        goodDownload = checkDumpIntegrity(newLine);
        if (!goodDownload)
        {
          in.close();
          cleanUp();
          failed(new Throwable("ERROR: file " + fileName + " has a checksum error at line " + lineNum + ", aborting"));
          return;
        }
        lineNum++;
      }
      in.close();
      // lineNum starts at 1 and is bumped after each line, so totalLines is the line count plus
      // one. A 3-line file gives 4. An empty file gives 1, so the progress division below never
      // divides by zero.
      int totalLines = lineNum;

      //now set the domain on the driver
      int actual = setDomain(domain);
      // setDomain() returns -1 on failure and 0 when the device has no domain keyword. A non-zero
      // domain on such a device therefore aborts here.
      if (actual != domain)
      {
        cleanUp();
        failed(new Throwable("ERROR: LCU NOT FOUND, ABORTING..."));
        return;
      }
      log().message("Successfully set domain to " + domain);

      //if necessary clear lcu memory
      if (clearLcu)
      {
         if (!clearMemory())
           log().message("WARNING: clear memory may not have succeeded, please verify LCU contents after reload");
      }

      //reset domain to 0
      setDomain(0);

      sendEsc();
      // Fixed pauses between the escape, DC1 (0x11) and carriage-return bytes. An interrupted
      // sleep fails the job and runs cleanUp().
      try{Thread.sleep(10000);} catch (Exception e) {failed(e); cleanUp(); return;}

      try{sendDC1(2);} catch (Exception e) {failed(e); cleanUp(); return;}
      try{Thread.sleep(640);} catch (Exception e) {failed(e); cleanUp(); return;}

      sendCR();
      sendCR();
      try{Thread.sleep(680);} catch (Exception e) {failed(e); cleanUp(); return;}

      sendEsc();
      sendEsc();
      try{Thread.sleep(680);} catch (Exception e) {failed(e); cleanUp(); return;}

      //open the file for a fresh start...
      lineNum = 0;
      // The first reader was read to the end and closed, so a fresh stream is opened for the send
      // pass. lineNum restarts at 0 and now counts the newlines sent.
      input = restoreFile.getInputStream();

      //enter reload state, wait paused until the controller is ready
      device.setDriverState(RELOAD_PAUSE);
      // Nothing in the loop below leaves RELOAD_PAUSE. The state changes only through
      // setRestoreState() or doAbortReload() from outside this thread. If it stays paused, the
      // ticket scheduled in the pause case invokes abortReload after 10 seconds.
      restoreState = RELOAD_PAUSE;

      //when recieving the reload echo the unsolicited handler needs to talk with this job
      device.andoverNetwork().getUnsolicitedReceiveHandler().setJob(this);

      log().message("Sending RELOAD command...");
      AndoverGenericRequest reqMsg = new AndoverGenericRequest("RELOAD\r",13);
      device.andoverNetwork().getComm().transmitNoResponse(reqMsg);

      //depending on the reload domain we set the interchar delay
      if (domain == 0)
        commTransmitter.setInterCharacterDelay(device.andoverNetwork().getDom0ReloadInterCharacterDelay().getMillis());
      else
        commTransmitter.setInterCharacterDelay(device.andoverNetwork().getLcuReloadInterCharacterDelay().getMillis());

      //loop till done
      boolean done = false;
      int newChar = -1;

      int oldChar = -1;
      while (!done)
      {
        // A cancel request is turned into an abort, so the stream is closed and cleanUp() runs on
        // this thread.
        if (getJobState() == BJobState.canceling)
          restoreState = RELOAD_ABORT;

        switch (restoreState)
        {
          // Bytes are sent one at a time. '\r' is written but not echoed. '\n' is never written;
          // it only triggers the log and terminal echo plus the inter-line delay. Every other byte
          // is written and added to the echo buffer.
          case RELOAD_RUN:
            //read a byte, hit eof make clean quit
            newChar = input.read();
            if (newChar == -1)
            {
              done = true;
              input.close();
              continue;
            }
            //remember the last read char
            oldChar = newChar;
            //if there was a newline, then we print the last line
            if (newChar == '\n')
            {

              // echo to log
              String sent = new String(lineBuffer.toByteArray());
              // Only the logged copy has '%' replaced; the terminal echo keeps the bytes as read.
              sent = sent.replace('%', ' ');
              log().message("sent line " + (lineNum) + " of " + totalLines + ":" + sent);
              lineNum++;
              // echo to terminal
              lineBuffer.write(newChar);
              sent = new String(lineBuffer.toByteArray());

              device.andoverNetwork().fireTerminalUpdated(BString.make(sent));

              lineBuffer.reset();
            }

            // look for end-of-line
            if (newChar == '\r') // carriage return
            {
              device.andoverNetwork().getComm().getCommTransmitter().writeByte(newChar);
            }
            else if (newChar == '\n')  // newline
            {
              // wait a while for controller to think
              Thread.sleep(device.andoverNetwork().getReloadInterLineDelay().getMillis());
            }
            else
            {
              // send byte
              device.andoverNetwork().getComm().getCommTransmitter().writeByte(newChar);

              //toss into echo buffer
              lineBuffer.write(newChar);
            }

            //update progress
            progress((lineNum*100)/totalLines);

            //dont kill job
            if (pauseTicket != null)
            {
              pauseTicket.cancel();
              pauseTicket = null;
            }

            break;
          case RELOAD_PAUSE:

            //wait for the controller, abort if paused too long
            log().message("RELOAD_PAUSE at line " + lineNum);
            // One ticket per pause period. The one-second polling below does not restart the
            // 10-second count.
            if (pauseTicket == null)
            {
             pauseTicket = Clock.schedule(this, BRelTime.makeSeconds(10), abortReload, null);
            }
            Thread.sleep(1000);
            
            break;
          case RELOAD_FAILED:
            input.close();            
            cleanUp();
            failed(new Throwable("reload failed at line " + lineNum));
            return;
          case RELOAD_ABORT:
            input.close();            
            cleanUp();
            log().message("RELOAD ABORT at line " + lineNum);
            canceled();
            return;
          default:
            input.close();            
            cleanUp();
            failed(new Throwable("undefined job state, line " + lineNum));
            return;
        }

      } //end while (!done)

      in.close();

      //manually enter reload if last char was ampersand
      if (oldChar == '&')
        device.andoverNetwork().getComm().getCommTransmitter().writeByte('\r');

      Thread.sleep(1000);

      //pending success honor the file domain
      if (domain == 0)
         device.setReloadRequired(false);

      //now cleanup properly
      cleanUp();

      //reset the domain to 0, successful reloads are left at domain 0
      log().message("Setting to domain 0...");
      setDomain(0);
      success();
      return;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      try
      {
        if (in != null)
          in.close();
        if (input != null)
          input.close();
      }
      catch (IOException x)
      {
      }
      failed(e);
      cleanUp();
    }
  }

///////////////////////////////////////////////////
//Internal
///////////////////////////////////////////////////
  private void cleanUp()
  {
    // Runs on every exit path, including success, and may run before the RELOAD command was ever
    // sent. It returns the line, driver state, domain, ping/poll and inter-character delay to
    // their pre-job values.
    log().message("cleanup");

    //make sure the pause ticket is gone
    if (pauseTicket != null)
    {
      pauseTicket.cancel();
      pauseTicket = null;
    }

    //set driver to quiescent state
    device.setDriverState(1); //quiescent

    //send a clear command just to be safe
    AndoverGenericRequest req = new AndoverGenericRequest("&" + '\u001b',12);
    device.andoverNetwork().getComm().transmitNoResponse(req);

    //go back to domain 0
    setDomain(0);

    //reset everything back to initial state
    network.getMonitor().setPingEnabled(stationPingState);
    network.getPollScheduler().setPollEnabled(stationPollState);
    device.andoverNetwork().getUnsolicitedReceiveHandler().setJob(null);

    commTransmitter.setInterCharacterDelay(device.andoverNetwork().getInterCharacterDelay().getMillis());
  }

  /**
   * Returns the domain reported by the controller, or -1 when there is no reply, an error reply or
   * an exception. On success the device's current domain is updated to the reported value.
   */
  private int setDomain(int domain)
  {
    //domain support check
    if (!device.getSupportsDomainKeyword())
      return 0;

    try
    {
      AndoverGenericRequest domainReq = new AndoverGenericRequest("DOM "+ domain +"\n", 12);
      AndoverStringResponse domainRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(domainReq,
                                                                                        BRelTime.makeSeconds(10),
                                                                                        0);
      //make sure something is returned
      if (domainRsp == null)
      {
        log().message("    ERROR: could not set to domain " + domain);
        return -1;
      }
      else if (domainRsp.isError())
      {
        log().message("    ERROR: could not set to domain " + domain);
        return -1;
      }
      else
      {
        device.setCurrentDomain(domainRsp.getDomain());
        log().message("Set to domain " + domain);
        return domainRsp.getDomain();
      }
    }
    catch (Exception e)
    {
      log().message("ERROR setting domain to " + domain + ": " + e);
    }
    return -1;
  }

  /**
   * The reply, if any, is ignored; this only waits up to one second for it.
   */
  private void sendEsc()
  {
    byte[] b = new byte[1];
    b[0] = (byte) 0x1b;

    AndoverGenericRequest escReq = new AndoverGenericRequest(new String(b), 12);

    AndoverStringResponse escRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(escReq,
                                                                                       BRelTime.makeSeconds(1),
                                                                                       0);
  }

  private void sendCR()
  {
    byte[] b = new byte[1];
    b[0] = (byte) 0x0d;

    AndoverGenericRequest crReq = new AndoverGenericRequest(new String(b), 12);

    AndoverStringResponse crRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(crReq,
                                                                                       BRelTime.makeSeconds(1),
                                                                                       0);
  }

  /**
   * Writes straight to the transmitter without waiting for a reply. A num of 2 sends two DC1
   * bytes; any other value sends one.
   */
  private void sendDC1(int num) throws Exception
  {
    byte[] b;
    if (num == 2)
    {
      b = new byte[2];
      b[0] = (byte) 0x11;
      b[1] = (byte) 0x11;
    }
    else
    {
      b = new byte[1];
      b[0] = (byte) 0x11;
    }

    device.andoverNetwork().getComm().getCommTransmitter().writeBytes(b);
  }

  /**
   * The controller must answer CLEAR MEMORY with a line ending in '?'. That prompt is answered
   * with Y, followed after 10 seconds by a carriage return. Exception code 22 on that reply is
   * tolerated, and no reply at all still counts as success. With both sleeps, a successful clear
   * takes at least 20 seconds.
   */
  private boolean clearMemory()
  {
    try
    {
      device.setDriverState(2);
      AndoverGenericRequest memReq = new AndoverGenericRequest("CLEAR MEMORY ALL\n", 12);
      AndoverStringResponse memRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(memReq,
                                                                                           BRelTime.makeSeconds(10),
                                                                                           0);
      device.setDriverState(1); //quiescent

      //make sure something is returned
      if (memRsp == null)
      {
        log().message("ERROR: could not clear LCU memory ");
        return false;
      }
      else if (memRsp.getMessage().endsWith("?"))
      {
        //to okay clear we send a y
        memReq = new AndoverGenericRequest("Y", 12);
        memRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(memReq,
                                                                                    BRelTime.makeSeconds(10),
                                                                                    0);

        //we need to sleep for a little while....
        try
        {
          Thread.sleep(10000);
        }
        catch (InterruptedException e)
        {
          return false;
        }

        memReq = new AndoverGenericRequest("\r", 12);
        memRsp = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(memReq,
                                                                                    BRelTime.makeSeconds(10),
                                                                                    0);
        if (memRsp != null)
        {
          //exception code 22 is ignored after a memory clear
          if ((memRsp.isError())&&(memRsp.exceptionCode != 22))
          {
            log().message(memRsp.getMessage());
            return false;
          }
          else
            log().message("SUCCESFULLY CLEARED LCU MEMORY");
        }

        Thread.sleep(10000);

        return true;
      }
      else
      {
        //this is not clearable some kind of failure
        log().message("ERROR: did not receive \"Are You Sure?\" querry in response to CLEAR MEMORY");
        return false;
      }
    }
    catch (Exception e)
    {
      log().message("ERROR clearing LCU memory:" + e);
    }
    return false;
  }

  /**
   * Expected line form: '&', hex digit pairs, '$', then two hex checksum digits. The checksum is
   * the sum of the pairs modulo 256. Example: "&0A0B$15" passes because 0x0A + 0x0B = 0x15. A line
   * without '$' passes only if it starts with '&', so an empty line fails.
   */
  private boolean checkDumpIntegrity(String fileLine)
  {
    int checkValue = 0;
    int checkRead = 0;

    //get the checksum portion out
    int dollarSign = fileLine.indexOf("$");

    //either its a good line without checksum or we have a problem
    if (dollarSign == -1)
    {
      if (fileLine.startsWith("&"))
        return true;
      else
        return false;
    }

    char[] characters = new char[2];
    String checkString = null;
    try
    {
      StringReader newReader = new StringReader(fileLine.substring(1,dollarSign));//skip ampersand
      // A non-hex pair, or fewer than two characters after '$', throws a runtime exception that is
      // not caught here. run() then fails the job through its outer catch.
      checkString = fileLine.substring(dollarSign + 1, dollarSign + 3);//skip dollar sign

      //starting with 1 skip ampersand add all the 2 byte members till all are got
      while (newReader.read(characters, 0, 2) != -1)
      {
        checkValue = (Integer.parseInt(new String(characters),16) + checkValue) & 0xff;
      }
    } catch (IOException e)
    {
      log().message("ERROR, " + e);
      return false;
    }

    checkRead = Integer.parseInt(checkString,16);

    if (checkRead != checkValue)
    {
      log().message("bad checksum:" + fileLine);
      return false;
    }

    //made it this far good!
    return true;
  }

//area: reload
  public void setRestoreState(int state) { restoreState = state; }
  /**
   * Also reached when the pause ticket invokes the abortReload action.
   */
  public void doAbortReload() { restoreState = RELOAD_ABORT; }

  /**
   * The job starts paused and waits for the controller before any file bytes are sent.
   */
  private volatile int restoreState = RELOAD_PAUSE;
  private Clock.Ticket pauseTicket = null;

  /**
   * Holds the bytes of the line currently being sent, for the log and terminal echo; reset after
   * each newline.
   */
  ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();

  private final static int RELOAD_RUN = 3;
  private final static int RELOAD_PAUSE = 4;
  private final static int RELOAD_FAILED = 5;
  private final static int RELOAD_ABORT = 7;

  private BAndoverDevice device;
  private BAndoverNetwork network;

  private boolean stationPingState;
  private boolean stationPollState;
  

  AndoverCommTransmitter commTransmitter;

  private BOrd fileOrd;
  private String fileName;
  private int domain;
  private boolean clearLcu;

}
