package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverNetwork;
import com.tridium.andoverAC256.messages.AndoverMessageConst;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.Action;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 *          This console terminal for debug feeds this job to the network
 *          to grab the TX/RX lock. Then this job functions as storage
 *          for received data.
 */
public class BAndoverConsoleJob
    extends BJob
     implements AndoverMessageConst, Runnable
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "setCommand"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>setCommand</code> action.
     * @see com.tridium.andoverAC256.job.BAndoverConsoleJob#setCommand(BString cmd)
     */
    public static final Action setCommand = newAction(0,BString.make(""),null);

    /**
     * Invoke the <code>setCommand</code> action.
     * @see com.tridium.andoverAC256.job.BAndoverConsoleJob#setCommand
     */
    public void setCommand(BString cmd) { invoke(setCommand,cmd,null); }


////////////////////////////////////////////////////////////////
// Topic "responseFragment"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>responseFragment</code> topic.
     * fragment of response received
     * Fired whenever a reply fragment has been received.
     * @see com.tridium.andoverAC256.job.BAndoverConsoleJob#fireResponseFragment
     */
    public static final Topic responseFragment = newTopic(0,null);

    /**
     * fragment of response received
     * Fire an event for the <code>responseFragment</code> topic.
     * Fired whenever a reply fragment has been received.
     * @see com.tridium.andoverAC256.job.BAndoverConsoleJob#responseFragment
     */
    public void fireResponseFragment(BValue event) { fire(responseFragment,event,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    /** Type for this class. */
    public static final Type TYPE = Sys.loadType(BAndoverConsoleJob.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public BAndoverConsoleJob()
    {
    }

    /**
     * A job started through doRun needs this constructor, because the no-arg form leaves network
     * null.
     */
    public BAndoverConsoleJob(BAndoverNetwork network)
    {
        this.network = network;
    }

    /**
     * Just dispatch this job to the Network to run.
     */
    public void doRun(Context cx)
    {
        network.dispatch(this);
    }

    /*
     * Cancel the job.
     */
    public void doCancel(Context cx) {
        // Sets the flag and interrupts the run thread, so the loop exits from its one-second sleep
        // instead of waiting for the next tick.
        canceled = true;
        if (thread != null)
            thread.interrupt();
    }

    boolean canceled = false;
    private BAndoverNetwork network;
    /**
     * Execute task.
     */
    @Override
    public void run()
    {
        // Registering with the unsolicited receive handler routes received data to this job for
        // the whole session. The driver state is set to 7 here, and cleanup sets it to 1 and
        // unregisters the job.
        this.network.getUnsolicitedReceiveHandler().setJob(this);
        this.network.setDriverState(7);
        try
        {
            // Stored so doCancel and a failed write in doSetCommand can interrupt the sleep.
            thread = Thread.currentThread();
            if (network == null)
                throw new IllegalStateException("Must submit thru AndoverNetwork.submitConsoleJob()");
            log().message("Starting cosole");

            // Polls once a second while the job is running. It stops on the cancel flag or an
            // interrupt and sends a heartbeat otherwise.
            while (getJobState() == BJobState.running)
            {
                // on cancel or interrupt, stop
                try
                {
                    Thread.sleep(1000);
                    if (canceled)
                        break;
                    heartbeat();
                }
                catch (InterruptedException e)
                {
                    break;
                }
            }
            cleanup();
        }
        catch (Exception e)
        {
            log().message(e.toString());
            failed(e);
        }
    }


    private void cleanup()
    {
        // A port write failure makes the session end as failed; otherwise ending counts as
        // success. The job is completed before the driver state is restored and the handler is
        // detached.
        if (portException)
            failed(new Throwable("failure writing to com port"));
        else success();
        network.setDriverState(1);
        network.getUnsolicitedReceiveHandler().setJob(null);
    }
    

    /**
     * Each chunk is written to the port at once, whether or not it ends in a newline. Text is only
     * gathered for the log until a chunk ending in newline arrives. A write error stops the
     * session at the next loop check.
     */
    public void doSetCommand(BString cmd)
    {
        // pass data to serial port
        try { network.getComm().getCommTransmitter().writeBytes(cmd.getString().getBytes()); }
        catch (Exception e)
        {
            // Before run has stored the thread, the flags alone stop the session.
            if (thread != null)
                thread.interrupt();
            canceled = true;
            portException = true;
        }

        if (cmd.getString().endsWith("\n"))
        {
            log().message("command sent::" + commandLine + cmd.getString());
            commandLine = "";
        }
        else commandLine = commandLine + cmd.getString();
    }

    private String commandLine = "";
    private Thread thread;
    private boolean portException=false;
}
