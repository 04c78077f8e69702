/*
 * Sets an Andover controller's options by sending OPTION and answering each reply that ends in "?"
 * with a value from the config, choosing the answer by which prompt text the reply contains. run()
 * first requires the controller to report domain 0. It then holds driver state 2 during the
 * exchange and puts it back to 1 on each later exit. Success requires the final reply to end in
 * ">", after which domain 0 is set again. setDomain serves both the opening check and every later
 * reset, and records the reported domain on the device.
 */
package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverDevice;
import com.tridium.andoverAC256.datatypes.BAndoverSetOptionsConfig;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStringResponse;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAndoverSetOptionsJob
 * Runs the OPTION command on an Andover controller and answers
 * each of its queries from the given set options configuration.
 */
public class BAndoverSetOptionsJob
  extends BJob
  implements AndoverMessageConst, Runnable
{

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAndoverSetOptionsJob.class);

  /**
   * Public cosntructor is required for BIObject instances.
   */
  public BAndoverSetOptionsJob()
  {
  }

  /**
   * Only this constructor sets device and config, and run() uses both.
   */
  public BAndoverSetOptionsJob(BAndoverDevice device,
                                      BAndoverSetOptionsConfig config)
  {
    this.device = device;
    this.config = config;
 }

  /**
   * Hands this Runnable to the network's dispatch; all the work is in run().
   */
  public void doRun(Context cx)
  {
    device.andoverNetwork().dispatch(this);
  }

  /**
   * Only a running job moves to canceling; other states are left as they are.
   */
  public void doCancel(Context cx)
  {
    if (getJobState().isRunning())
      setJobState(BJobState.canceling);
  }

//area Runnable

  public void run()
  {
    try
    {
      if (device == null)
        throw new IllegalStateException("Must submit thru AndoverDevice.submitSetOptionsJob()");

      log().message("Set Options -> Start dedicated process...");

      //now set the domain on the driver
      int actual = setDomain(0);

      //make sure we sucessfully set to domain 0
      if (actual != 0)
      {
        // setDomain gives -1 on no reply, an error reply or an exception. It gives 0 without
        // sending anything when the device lacks the domain keyword, so such devices always pass
        // this check.
        failed(new Throwable("ERROR: CANNOT SET DOMAIN 0, ABORTING..."));
        return;
      }

      //set in settings
      device.setDriverState(2);

      log().message("Set Options -> Sending command...");
      //ok, now send it the command and match the output...
      String commandString = "OPTION\n";
      AndoverStringResponse rcvMsg;

      // Each reply ending in "?" picks the next commandString. A reply that matches none of the
      // prompts is answered with a bare newline. The loop stops at the first reply that does not
      // end in "?", and that reply is then checked for ">".
      do
      {
        AndoverGenericRequest reqMsg = new AndoverGenericRequest(commandString,12);
        rcvMsg = (AndoverStringResponse) device.andoverNetwork().getComm().transmit(reqMsg, device.andoverNetwork().getResponseTimeout(), 0);

        // With no reply, the job sends a single quote without waiting for an answer, resets the
        // domain and fails.
        if (rcvMsg == null)
        {
          device.setDriverState(1);
          reqMsg = new AndoverGenericRequest("'",12);
          device.andoverNetwork().getComm().transmitNoResponse(reqMsg);
          setDomain(0);
          failed(new Throwable("no response to querry command: " + commandString));
          return;
        }
        else
        {
          // A reply without "?" leaves commandString unchanged, and the while condition then ends
          // the loop.
          if (rcvMsg.message.endsWith("?"))
          {
            //now match the query and answer from the config
            if (rcvMsg.message.indexOf("Console Port Speed") != -1)
            {
                // Speed answers are the enum ordinal as text; for example, ordinal 3 sends "3\n".
                // Progress is a fixed step per prompt rather than a count of prompts answered.
                commandString = config.getConsolePortSpeed().getOrdinal() + "\n";
                progress(10);
            }
            else if (rcvMsg.message.indexOf("Console Inactivity") != -1)
            {
                // Yes/no prompts are answered "E" when the config flag is true and "D" when it is
                // false.
                commandString = ((config.getConsoleInactivityAutoLogoff()) ?
                                       "E" : "D") + "\n";
                progress(20);
            }
            else if (rcvMsg.message.indexOf("Console Message Buffering") != -1)
            {
                commandString = ((config.getConsoleMessageBuffering()) ? "E" : "D") + "\n";
                progress(30);
            }
            else if (rcvMsg.message.indexOf("S-Port Speed") != -1)
            {
                commandString = config.getSPortSpeed().getOrdinal() + "\n";
                progress(40);
            }
            else if (rcvMsg.message.indexOf("S-Port Inactivity") != -1)
            {
                commandString = ((config.getSPortInactivityAutoLogoff()) ?
                                       "E" : "D") + "\n";
                progress(50);
            }
            else if (rcvMsg.message.indexOf("S-Port Message Buffering") != -1)
            {
                commandString = ((config.getSPortMessageBuffering()) ?
                                                 "E" : "D") + "\n";
                progress(60);
            }
            else if (rcvMsg.message.indexOf("Master I.D. Number") != -1)
            {
                // The master ID is sent as decimal text followed by a newline.
                commandString = "" + config.getMasterIDNumber() + "\n";
                progress(70);
            }
            else if (rcvMsg.message.indexOf("X-Bus Speed") != -1)
            {
                commandString = config.getXBusSpeed().getOrdinal() + "\n";
                progress(80);
            }
            else if (rcvMsg.message.indexOf("L-Bus Speed") != -1)
            {
                commandString = config.getLBusSpeed().getOrdinal() + "\n";
                progress(90);
            }
            else if (rcvMsg.message.indexOf("ACNET Speed") != -1)
            {
                commandString = config.getAcnetSpeed().getOrdinal() + "\n";
                progress(100);
            }
            else
            {
              commandString = "\n";
            }
          }
        }
      }   //end queries
      while(rcvMsg.message.endsWith("?"));

      // A final reply ending in ">" means the command finished; any other ending is treated as
      // failure.
      if (rcvMsg.message.endsWith(">"))
      {
        log().message("QUERY_MODE: set options command is finished");
        device.setDriverState(1);
        setDomain(0);
        success();
      }
      else
      {
        failed(new Throwable("ERROR: set options command failed - no return to R prompt"));
        device.setDriverState(1);
        setDomain(0);
        return;
      }
    }
    catch(Exception e)
    {
      // Unlike the other exits, an exception restores driver state 1 but sends no domain reset.
      device.setDriverState(1);
      e.printStackTrace();
      failed(e);
    }
  }


  /**
   * Sends "DOM n" and waits up to 10 seconds for the reply, then returns the domain the reply
   * reports.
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
   * Both are set only by the two-argument constructor.
   */
  private BAndoverDevice device;
  private BAndoverSetOptionsConfig config;

}
