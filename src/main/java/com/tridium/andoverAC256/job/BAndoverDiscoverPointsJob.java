/*
 * Discovers the points of an Andover AC256 panel and adds each one as a BAndoverDiscoveryPoint
 * child of the job. The run method is dispatched onto the network, and it first returns the panel
 * to domain 0. It then reads STATUS to learn how many IOUs and LCUs exist, and sends one P command
 * per selected table: system tables, flags, each IOU, and, after switching the domain to each LCU,
 * that LCU's chosen tables. The shared domain field holds the current domain and is stamped into
 * each point's origin, so setDomain must run before an LCU's tables are read.
 */
package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverDevice;
import com.tridium.andoverAC256.datatypes.BAndoverPointDiscoveryConfig;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverGetFlagPointsResponse;
import com.tridium.andoverAC256.messages.AndoverGetIOPointsResponse;
import com.tridium.andoverAC256.messages.AndoverGetSystemTablePointsResponse;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStatusResponse;
import com.tridium.andoverAC256.messages.AndoverStringResponse;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *          This job learns control point information from Andover Controller AC256
 *          Controllers
 *
 */
public class BAndoverDiscoverPointsJob
        extends BJob
        implements AndoverMessageConst, Runnable
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    /** Type for this class. */
    public static final Type TYPE = Sys.loadType(BAndoverDiscoverPointsJob.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private BAndoverDevice device;
    /**
     * learnSize overwrites this object's stop addresses with the counts the panel reports, so the
     * config passed in is changed by running the job.
     */
    private BAndoverPointDiscoveryConfig config;

    /**
     * With this constructor device stays null, and run then fails the job with an
     * IllegalStateException.
     */
    public BAndoverDiscoverPointsJob()
    {
    }

    public BAndoverDiscoverPointsJob(BAndoverDevice device, BAndoverPointDiscoveryConfig config)
    {
        this.device = device;
        this.config = config;
    }

    /**
     * Just dispatch this job to the Network to run.
     */
    public void doRun(Context cx)
    {
        // The network calls run later; every transmit in run goes through that network's comm.
        device.andoverNetwork().dispatch(this);
    }

    /**
     * Cancel the job.
     */
    public void doCancel(Context cx) {
        // A job that is not running is left unchanged. learnSize also calls this just before it
        // completes the job as failed.
        if (getJobState().isRunning()) {
            setJobState(BJobState.canceling);
        }
    }

    /**
     * Execute task.
     */
    @Override
    public void run()
    {
        try
        {
            if (device == null)
                throw new IllegalStateException("Must submit thru AndoverDevice.submitPointDiscoveryJob()");
            // are we learning anything?
            if (!config.learnAnything())
            {
                // With nothing selected, the job reports 100 and succeeds without sending anything
                // to the panel.
                log().message("not configured to learn anything");
                progress(100);
                success();
                return;
            }
            // Counts the finished steps. Each step reports the count before incrementing it, so
            // with a weight of 4 the steps report 0, 25, 50 and 75, and the last call reports 100.
            int progress = 0; // progress indicator
            domain = 0;
            // first test to see if we support domain keyword, if so, set domain to 0
            if (device.getSupportsDomainKeyword())
                domain = setDomain(0);
            // Without domain support the DOM command is skipped and domain stays 0. With support,
            // a result of -1 (no reply, an error reply or an exception) or any other echoed domain
            // stops the job here.
            if (domain != 0)
            {
                failed(new Throwable("ERROR: could not set to domain 0"));
                return;
            }
            // learn about number of IOUs & LCUs
            learnSize();
            // A failed STATUS request has already failed the job.
            if (!isAlive())
                return;
            // how many tables to learn from? The stop addresses now hold the reported counts.
            int progressWeight = config.progressWeight();
            // SV points
            if (config.getSvPoints())
            {
                if (!isAlive())
                    return;
                log().message("Learning SV Points, domain " + domain);
                
                this.getSystemTablePoints("SV");
                progress(progress++ * 100 / progressWeight);
            }
            // SA points
            if (config.getSaPoints())
            {
                if (!isAlive())
                    return;
                log().message("Learning SA Points, domain " + domain);

                this.getSystemTablePoints("SA");
                progress(progress++ * 100 / progressWeight);
            }
            // SX points
            if (config.getSxPoints())
            {
                if (!isAlive())
                    return;
                log().message("Learning SX Points, domain " + domain);

                this.getSystemTablePoints("SX");
                progress(progress++ * 100 / progressWeight);
            }
            // SF points
            if (config.learnFlags())
            {
                if (!isAlive())
                    return;
                log().message("Learning SF Points, domain " + domain);

                this.getFlagPoints(config.getUserFlagPoints(), config.getSystemFlagPoints());
                progress(progress++ * 100 / progressWeight);
            }
            if(config.getIou().learnAnything())
            {
                // IOU points
                int iouStart = config.getIou().getStartAddress();
                int iouStop = config.getIou().getStopAddress();
                // The range is inclusive: with start 1 and a STATUS count of 3, IOUs 1, 2 and 3
                // are read with P 1, P 2 and P 3. With a count of 0 and start 1 the loop never
                // runs.
                for (int i = iouStart; i < iouStop+1; i++)
                {
                    // IOU IO points
                    if (config.getIou().getIouPoints())
                    {
                        if (!isAlive())
                            return;
                        log().message("Learning IOU " + i + " Points, domain " + domain);

                        // domain is still 0 here, so these points get origins such as IOU 2 DOM 0.
                        this.getIoTablePoints(Integer.toString(i));
                        progress(progress++ * 100 / progressWeight);
                    }
                }
            }
            if(config.getLcu().learnAnything())
            {
                int lcuStart = config.getLcu().getStartAddress();
                int lcuStop = config.getLcu().getStopAddress();
                for (int i = lcuStart; i < lcuStop+1; i++)
                {
                    // Any reply other than the requested LCU skips that LCU, though it still
                    // counts one progress step. This includes the 0 that setDomain returns when
                    // the device lacks domain support, for any LCU above 0.
                    domain = setDomain(i);
                    if (domain != i)
                    {
                        log().message("Could not set to domain " + i + ", no points learned");
                        progress(progress++ * 100 / progressWeight);
                        continue;
                    }
                    // LCU SV points
                    if (config.getLcu().getSvPoints())
                    {
                        if (!isAlive())
                            return;
                        log().message("Learning SV Points, domain " + i);
                        
                        this.getSystemTablePoints("SV");
                        progress(progress++ * 100 / progressWeight);
                    }
                    // LCU SF points
                    if (config.getLcu().getFlagPoints())
                    {
                        if (!isAlive())
                            return;
                        log().message("Learning SF Points, domain " + i);

                        // In an LCU domain only the user flags are requested, whatever the
                        // top-level flag settings are.
                        this.getFlagPoints(true, false);  //get the user flags only
                        progress(progress++ * 100 / progressWeight);
                    }
                    // LCU IO points
                    if (config.getLcu().getIoPoints())
                    {
                        if (!isAlive())
                            return;
                        log().message("Learning IO Points, domain " + i);

                        // Inside an LCU domain the IO table is always addressed as 1. The nonzero
                        // domain makes getIoTablePoints label these points LCU IO.
                        this.getIoTablePoints("1");
                        progress(progress++ * 100 / progressWeight);
                    }
                }
                // Puts the panel back in domain 0 after the last LCU. The result is stored in
                // domain but not checked.
                domain = setDomain(0);
            }
            progress(100);
            success();
        }
        catch (Throwable e)
        {
            // Any Throwable from the steps above, including a failed cast of a reply, ends the job
            // as failed.
            failed(e);
        }
        finally
        {
            // A canceled job returns at its next isAlive check and ends canceled here.
            if (getJobState() == BJobState.canceling)
                canceled();
        }
    }

    // performs P command for SV, SA & SX
    private void getSystemTablePoints(String fromTable)
    {
        log().message("Learning " + fromTable + ", domain " + domain + "...");

        AndoverGenericRequest aReq = new AndoverGenericRequest("P " + fromTable + "\n", 10);
        AndoverGetSystemTablePointsResponse svRsp = (AndoverGetSystemTablePointsResponse)
                device.andoverNetwork().getComm().transmit(aReq, BRelTime.makeSeconds(10), 0);
        // No reply or an error reply adds no points, and the job goes on to the next table.
        if ((svRsp == null) || (svRsp.isError()))
            return;

        // process them!
        svRsp.decodeMessage();
        log().message("found " + svRsp.getNumberPointsReturned() + " points in " + fromTable);
        for (int i = 0; i < svRsp.getNumberPointsReturned(); i++)
        {
            // The origin records the table and the current domain, for example SV DOM 0 at the top
            // level or SV DOM 2 inside LCU 2.
            BAndoverDiscoveryPoint newPoint = new BAndoverDiscoveryPoint(svRsp.getName(i), svRsp.getValue(i), fromTable + " DOM " + Integer.toString(domain));
            add(null, newPoint);
        }
    }

    // performs P command for IO
    private void getIoTablePoints(String fromTable)
    {
        String origin = "";
        // The origin depends on the shared domain field: at domain 0, table 3 gives IOU 3, and
        // inside an LCU domain it is LCU IO.
        if (domain == 0)
            origin = "IOU " + fromTable;
        else
            origin = "LCU IO";
        log().message("Learning " + origin + ", domain " + domain + "...");

        AndoverGenericRequest aReq = new AndoverGenericRequest("P " + fromTable + "\n", 9);
        AndoverGetIOPointsResponse ioRsp = (AndoverGetIOPointsResponse)
                device.andoverNetwork().getComm().transmit(aReq, BRelTime.makeSeconds(10), 0);
        if ((ioRsp == null) || (ioRsp.isError()))
            return;
        // process them!
        ioRsp.decodeMessage();
        log().message("found " + ioRsp.getNumberPointsReturned() + " points in " + fromTable);
        for (int i = 0; i < ioRsp.getNumberPointsReturned(); i++)
        {
            // IO points also carry each point's notes from the response. The other tables use the
            // three-argument constructor, which sets the notes to an empty string.
            BAndoverDiscoveryPoint newPoint = new BAndoverDiscoveryPoint(ioRsp.getName(i), ioRsp.getValue(i), origin + " DOM " + Integer.toString(domain), ioRsp.getPointNotes(i));
            add(null, newPoint);
        }
    }

    // performs P command for SF, takes system and user
    private void getFlagPoints(boolean userFlags, boolean systemFlags)
    {
        // This is a non-short-circuit AND of the two booleans. With both false, the method returns
        // before any request is sent.
        if (userFlags & systemFlags)
            log().message("Learning System AND User Defined Flags, domain " + domain + "...");
        else if (userFlags)
            log().message("Learning User Defined Flags, domain " + domain + "...");
        else if (systemFlags)
            log().message("Learning System Flags, domain " + domain + "...");
        else
            return; //nothing to get!

        // One P SF request covers both kinds of flag. The two booleans are passed on to
        // decodeMessage below along with the reply.
        AndoverGenericRequest aReq = new AndoverGenericRequest("P SF\n", 11);
        AndoverGetFlagPointsResponse flagRsp = (AndoverGetFlagPointsResponse)
                device.andoverNetwork().getComm().transmit(aReq, BRelTime.makeSeconds(10), 0);
        if ((flagRsp == null) || (flagRsp.isError()))
            return;
        // process them!
        flagRsp.decodeMessage(userFlags, systemFlags);
        log().message("found " + flagRsp.getNumberPointsReturned() + " points in SF table");
        for (int i = 0; i < flagRsp.getNumberPointsReturned(); i++)
        {
            BAndoverDiscoveryPoint newPoint = new BAndoverDiscoveryPoint(flagRsp.getName(i), flagRsp.getValue(i), "SF DOM " + Integer.toString(domain));
            add(null, newPoint);
        }
    }

    // performs the domain keyword command
    private int setDomain(int domain)
    {
        // The parameter hides the domain field, which callers update from the return value.
        // Without domain support 0 is returned and nothing is sent, so a request for 0 looks
        // successful and any other request looks failed.
        if (!device.getSupportsDomainKeyword())
            return 0;
        try
        {
            AndoverGenericRequest domainReq = new AndoverGenericRequest("DOM " + domain + "\n", 12);
            AndoverStringResponse domainRsp = (AndoverStringResponse)
                    device.andoverNetwork().getComm().transmit(domainReq, BRelTime.makeSeconds(10), 0);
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
            // The domain the panel reports, not the one requested, is stored on the device and
            // returned. Callers compare it with what they asked for.
            device.setCurrentDomain(domainRsp.getDomain());
            return domainRsp.getDomain();
        }
        catch (Exception e)
        {
            log().message("ERROR setting domain to " + domain + ": " + e);
            return -1;
        }
    }

    // queries Andover panel for number of IOUs and LCUs configured in panel
    private void learnSize()
    {
        log().message("Learning about number of IOUs and LCUs configured in Andover panel");

        AndoverStatusResponse rsp = null;
        AndoverGenericRequest req = new AndoverGenericRequest("P STATUS\n", 1);

        rsp = (AndoverStatusResponse)
                device.andoverNetwork().getComm().transmit(req, BRelTime.makeSeconds(10), 0);
        // A null reply or a nonzero exceptionCode cancels the job and completes it as failed. run
        // detects this through isAlive and stops before learning any table.
        if (rsp == null || rsp.exceptionCode != 0)
        {
            log().failed("Job Failed, could not get STATUS message from Andover panel");
            this.doCancel(null);
            this.complete(BJobState.failed);
            return;
        }
        // These counts replace both stop addresses just below, so the IOU and LCU loops in run end
        // at the last unit the panel reports.
        numberIOUs = rsp.getNumberIOUs();
        numberLCUs = rsp.getNumberLCUs();

        // set stop address according to what status message discovered
        config.getIou().setStopAddress(numberIOUs);
        config.getLcu().setStopAddress(numberLCUs);

        // set configuration so not to grab points from non-existent iou/lcus
        if (numberIOUs == 0)
            config.setFlags(BAndoverPointDiscoveryConfig.iou, config.getFlags(BAndoverPointDiscoveryConfig.iou) | Flags.READONLY);
        // A count of 0 ORs READONLY into that slot's existing flags on the config and keeps the
        // others. The IOU check just above does the same for the iou slot.
        if (numberLCUs == 0)
            config.setFlags(BAndoverPointDiscoveryConfig.lcu, config.getFlags(BAndoverPointDiscoveryConfig.lcu) | Flags.READONLY);

        return;
    }
    /**
     * Holds the panel domain last returned by setDomain. The table methods read it to build each
     * point's origin.
     */
    private int domain = 0;
    private int numberIOUs;
    private int numberLCUs;
}
