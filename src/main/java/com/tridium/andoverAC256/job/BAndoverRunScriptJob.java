package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverScript;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStringResponse;

import java.util.StringTokenizer;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

 /*
 <pre>
 <script>
 dom 0
 rtv FF240
 delay 2
 wtv FF240 = 65530
 dev check @bldgA fef1
 </script>
 </pre>
 */
public class BAndoverRunScriptJob
  extends BJob
  implements AndoverMessageConst, Runnable
{

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BAndoverRunScriptJob.class);

  /**
   * Public cosntructor is required for BIObject instances.
   */
  public BAndoverRunScriptJob()
  {
  }

  /**
   * Runs each line of the script's text as a controller command and collects the replies into the
   * script's results.
   */
  public BAndoverRunScriptJob(BAndoverScript scriptObject)
  {
    this.scriptObject = scriptObject;
  }

  public void doRun(Context cx)
  {
    scriptObject.getDevice().andoverNetwork().dispatch(this);
  }

  public void doCancel(Context cx)
  {
    if (getJobState().isRunning())
      setJobState(BJobState.canceling);
  }

//area Runnable

  public void run()
  {
    StringBuffer concatResponse = new StringBuffer();
    try
    {
      if (scriptObject.getDevice() == null)
        throw new IllegalStateException("Must submit thru AndoverDevice.submitRunScriptJob()");

      log().message("Running AndoverScriptObject::" + scriptObject.getName());

      //now for each line run it
      StringTokenizer tokenizer = new StringTokenizer(scriptObject.getScript(), "\n");
      String token;

      AndoverGenericRequest reqMsg;
      AndoverStringResponse rcvMsg;

      int lines = tokenizer.countTokens();
      int lineCount = 0;
      // A cancel stops the script before its next line.
      while (tokenizer.hasMoreTokens() && getJobState() != BJobState.canceling)
      {
        lineCount++;
        token = tokenizer.nextToken().trim();
        log().message("executing line "+ lineCount + ":"+ token);

        reqMsg = new AndoverGenericRequest(token + '\n',12);
        rcvMsg = (AndoverStringResponse) scriptObject.getDevice().andoverNetwork().getComm().transmit(reqMsg, scriptObject.getResponseTimeout(), 0);

        // With no reply, a single quote is sent without waiting. The partial results are saved and
        // the domain is reset before the job fails.
        if (rcvMsg == null)
        {
          reqMsg = new AndoverGenericRequest("'",12);
          scriptObject.getDevice().andoverNetwork().getComm().transmitNoResponse(reqMsg);
          scriptObject.setScriptResults(concatResponse.toString());
          setDomain(0);
          failed(new Throwable("no response to script line " + lineCount + "::" + token));
          return;
        }
        else
        {
          concatResponse.append(rcvMsg.getMessage());
          // Per-line progress, e.g. three lines give 33, 66, then 100. lines is at least 1 inside
          // the loop.
          progress((lineCount*100)/lines);
        }
      }

      scriptObject.setScriptResults(concatResponse.toString());

      // Success also requires the controller to report domain 0 afterwards. A canceled script
      // still resets the domain and then ends as canceled.
      int actual = setDomain(0);
      if (getJobState() == BJobState.canceling)
        canceled();
      else if (actual == 0)
        success();
      else
        failed(new Throwable("unable to set domain 0"));
      return;

    }
    catch(Exception e)
    {
      // Partial results are kept even when the job fails with an exception.
      setDomain(0);
      scriptObject.setScriptResults(concatResponse.toString());
      log().message(e.toString());
      failed(e);
    }

  }

  /**
   * Returns 0 without sending anything when the device lacks the domain keyword. Otherwise it
   * returns the reported domain, or -1 on no reply, error reply or exception. Unlike the other
   * jobs, it does not update the device's current domain.
   */
  private int setDomain(int domain)
  {
    try
    {
      if (!scriptObject.getDevice().getSupportsDomainKeyword())
        return 0;
      AndoverGenericRequest domainReq = new AndoverGenericRequest("DOM "+ domain +"\n", 12);
      AndoverStringResponse domainRsp = (AndoverStringResponse) scriptObject.getDevice().andoverNetwork().getComm().transmit(domainReq,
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
        return domainRsp.getDomain();
    }
    catch (Exception e)
    {
      log().message("ERROR setting domain to " + domain + ": " + e);
    }

    return -1;
  }


  private BAndoverScript scriptObject;
}
