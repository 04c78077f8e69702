package com.tridium.andoverAC256.job;

import com.tridium.andoverAC256.BAndoverDevice;
import com.tridium.andoverAC256.datatypes.BAndoverBackupConfig;
import com.tridium.andoverAC256.messages.AndoverGenericRequest;
import com.tridium.andoverAC256.messages.AndoverMessageConst;
import com.tridium.andoverAC256.messages.AndoverStringResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.StringTokenizer;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *          This job dumps the configuration of an Andover Controller AC256
 *          into a backup file
 *
 */
public class BAndoverBackupControllerJob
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
    public static final Type TYPE = Sys.loadType(BAndoverBackupControllerJob.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private BAndoverDevice device;
    /**
     * File name is taken relative to ^backups, and the domain is the panel domain selected before
     * dumping. Both are copied from the config when the job is built, so later config edits do not
     * affect this job.
     */
    private String fileName;
    private int domain;

    /**
     * The no-arg form leaves device null, and run then fails with IllegalStateException. Jobs that
     * are meant to run come from the two-argument constructor.
     */
    public BAndoverBackupControllerJob()
    {
    }

    public BAndoverBackupControllerJob(BAndoverDevice device, BAndoverBackupConfig config)
    {
        this.device = device;
        this.fileName = config.getFileName();
        this.domain = config.getDomain();
    }

    /**
     * Just dispatch this job to the Network to run.
     */
    public void doRun(Context cx)
    {
        // Hands the job to the network's dispatch instead of doing the work on the caller's
        // thread.
        device.andoverNetwork().dispatch(this);
    }

    /**
     * Cancel the job.
     */
    public void doCancel(Context cx) {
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
        // The backup file and its stream are held here so the catch below can close and delete it.
        BIFile backupFile = null;
        OutputStream out = null;
        try
        {
            if (device == null)
                throw new IllegalStateException("Must submit thru AndoverDevice.submitPointDiscoveryJob()");

            // Rejects any name with a ".." segment so the file stays under ^backups. The check
            // runs before anything is sent to the panel.
            if (hasParentSegment(fileName))
            {
                failed(new Throwable("ERROR: invalid backup file name " + fileName));
                return;
            }

            boolean goodUpload = true;
            log().message("Dump -> Start dedicated process...");
            // setDomain returns the domain the panel reports. It returns -1 on failure, and 0 when
            // the device lacks the domain keyword, so a nonzero domain on such a panel also aborts
            // here.
            int actual = setDomain(domain);  //command panel
            if (actual != domain)
            {
                // The panel goes back to domain 0 before failing; the later early returns and the
                // normal end do the same.
                setDomain(0);
                failed(new Throwable("ERROR: LCU NOT FOUND, ABORTING..."));
                return;
            }

            // write the response string to the backup file
            BFileSystem fs = BFileSystem.INSTANCE;
            // The file is created before the dump is requested, so each early return below closes
            // the stream and deletes the file first.
            backupFile = fs.makeFile(new FilePath("^backups/" + fileName), null);
            out = backupFile.getOutputStream();

            log().message("Dump -> Sending dump command...");

            // The wait for the dump reply comes from the baud rate; for example 9600 gives 360
            // seconds.
            AndoverGenericRequest reqMsg = new AndoverGenericRequest("DUMP ALL\n", 12);
            AndoverStringResponse rcvMsg = (AndoverStringResponse)
                    device.andoverNetwork().getComm().transmit(reqMsg, BRelTime.makeSeconds(getDumpTimeout()), 0);

            if (rcvMsg == null)
            {
                goodUpload = false;
                out.close();
                backupFile.delete();
                setDomain(0);
                failed(new Throwable("ERROR: -> no response to dump command"));
                return;
            }

            String dumpText = null;
            // Keeps the text from the first '@' through the first '&' inclusive. A missing '@', or
            // an '&' that comes before it, makes substring throw and takes the branch below.
            try { dumpText = rcvMsg.message.substring(rcvMsg.message.indexOf("@"), rcvMsg.message.indexOf("&")+1); }
            catch (IndexOutOfBoundsException e)
            {
                goodUpload = false;
                out.close();
                backupFile.delete();
                setDomain(0);
                failed(new Throwable("ERROR: -> dump response is missing start/stop delimiters"));
                return;
            }

            log().message("Dump -> Checking integrity of response");
            // The response is written only when every checked token matches its checksum.
            goodUpload = checkDumpIntegrity(dumpText);

            if (goodUpload)
            {
                log().message("Dump -> Integrity checking OK, saving results...");
                // Bytes use the platform default charset, and the dump is followed by CR LF.
                out.write(dumpText.getBytes());
                out.write(0x0d);
                out.write(0x0a);
            }
            out.close();
            if (!goodUpload)
            {
                backupFile.delete();
                setDomain(0);
                failed(new Throwable("ERROR: -> dump response failed the integrity check"));
                return;
            }

            device.getBackupFileList(); //refresh the list to include the new file

            // The domain returns to 0 before the job reports success.
            setDomain(0);
            success();
        }
        catch (Exception e)
        {
            // Any other exception fails the job, including a NumberFormatException or a short
            // checksum field from checkDumpIntegrity. As on the early returns, an open backup file
            // is closed and deleted and the domain goes back to 0.
            e.printStackTrace();
            try
            {
                if (out != null)
                {
                    out.close();
                    backupFile.delete();
                }
            }
            catch (IOException x)
            {
            }
            if (device != null)
                setDomain(0);
            failed(e);
        }
    }

    // performs the domain keyword command
    private int setDomain(int domain)
    {
        // Nothing is sent when the device lacks the domain keyword, and 0 is returned. Otherwise
        // this returns the domain the panel reports, which is also stored on the device. It
        // returns -1 on no response, an error response or an exception.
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
            device.setCurrentDomain(domainRsp.getDomain());
            return domainRsp.getDomain();
        }
        catch (Exception e)
        {
            log().message("ERROR setting domain to " + domain + ": " + e);
            return -1;
        }
    }
    // true if the name contains a ".." path segment
    private static boolean hasParentSegment(String name)
    {
        // A null name counts as having no parent segment. Both slash kinds split the name and
        // parts are trimmed, so "a/ .. /b" and "a\..\b" are rejected while "..x" is allowed.
        if (name == null)
            return false;
        for (String part : name.split("[/\\\\]"))
        {
            if (part.trim().equals(".."))
                return true;
        }
        return false;
    }
    // timeout in seconds for the dump response, scaled to the serial baud rate
    private int getDumpTimeout()
    {
        int dumpTimeout;
        // The result is in seconds, chosen by the serial port's baud rate ordinal, and unlisted
        // values get 360. Lower rates get longer waits, for example 2400 gives 1300 and 1200 gives
        // 2600.
        switch (device.andoverNetwork().getSerialPortConfig().getBaudRate().getOrdinal())
        {
            case 110   : dumpTimeout = 30000; break;
            case 300   : dumpTimeout = 11000; break;
            case 600   : dumpTimeout =  5200; break;
            case 1200  : dumpTimeout =  2600; break;
            case 2400  : dumpTimeout =  1300; break;
            case 4800  : dumpTimeout =   650; break;
            case 9600  : dumpTimeout =   360; break;
            case 19200 : dumpTimeout =   180; break;
            default:     dumpTimeout =   360;
        }
        return dumpTimeout;
    }
    // performs the integrity check on the dump
    private boolean checkDumpIntegrity(String dumpText)
    {
        // Tokens split on whitespace, so each whitespace-free run is checked on its own. Tokens
        // without '$' are skipped, so a dump with none passes.
        StringTokenizer tokenizer = new StringTokenizer(dumpText);
        int checkValue = 0;
        int checkRead = 0;
        int dollarSign = 0;
        int lineNumber = 0;

        char[] characters = new char[2];
        String token = null;
        String checkString = null;

        // read in token line by line
        while (tokenizer.hasMoreTokens())
        {
            lineNumber++;
            // reset for next line
            checkRead = 0;
            checkValue = 0;
            dollarSign = 0;

            // Characters from index 1 up to '$' are read as hex pairs and summed modulo 256. The
            // sum is compared with the two hex digits after '$'. For example "@0A0B$15" sums 0x0A
            // + 0x0B = 0x15 and passes.
            token = tokenizer.nextToken();

            // make sure $ sign in there
            if ((dollarSign = token.indexOf("$")) == -1)
                continue;
            // grab message
            // set up String Reader
            StringReader newReader = new StringReader(token.substring(1,dollarSign));
            // grab check value
            checkString = token.substring(dollarSign + 1, dollarSign + 3);

            // get each byte of message
            try { while (newReader.read(characters, 0, 2) != -1)
                // convert into a string, parse into an int, add it to the total
                checkValue = (checkValue + Integer.parseInt(new String(characters), 16)) & 0xff ; }
            catch (IOException e) { return false; }
                
            // Fewer than two characters after '$', or a non-hex digit, throws out of this method
            // rather than returning false.
            checkRead = Integer.parseInt(checkString, 16);

            // The first mismatch rejects the whole dump.
            if (checkRead != checkValue)
                return false; // integrity check failed
        }
        return true;
    }
}
