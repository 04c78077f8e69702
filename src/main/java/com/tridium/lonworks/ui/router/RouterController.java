package com.tridium.lonworks.ui.router;

import com.tridium.lonworks.BLonRouter;

import javax.baja.driver.ui.device.DeviceController;
import javax.baja.job.BJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;

/**
 * RouterController holds the router manager's commands: router discovery, shown in the job bar,
 * and the choice between the network and the database address when matching. Added and matched
 * routers are listened to, so a change of their device data repaints the table.
 */
class RouterController
    extends DeviceController
{
    RouterController(BLonRouterManager manager)
    {
        super(manager);
        this.mgr = manager;
        routerDiscover = new MgrCommand(manager, BLonRouterManager.lexicon, "commands.discover")
        {
            public CommandArtifact doInvoke()
            {
                return doRouterDiscover();
            }
        };
        useNetAddr = new MgrToggleCommand(manager, BLonRouterManager.lexicon, "commands.useNetAddress")
        {
            public void setSelected(boolean sel)
            {
                super.setSelected(sel);
                mgr.setUseNetAddress(sel);
            }
        };
        useNetAddr.setSelected(manager.isUseNetAddress());
    }

    protected IMgrCommand[] makeCommands()
    {
        return new IMgrCommand[]
        {
            newFolder,
            allDescendants,
            newCommand,
            edit,
            learnMode,
            routerDiscover,
            cancel,
            add,
            match,
            useNetAddr
        };
    }

    /**
     * Starts the netmgmt's router discovery and shows its job in the job bar.
     */
    CommandArtifact doRouterDiscover()
    {
        learnMode.setSelected(true);
        BJob job = (BJob)mgr.getNetwork().netmgmt().discoverRouters().get();
        mgr.registerForComponentEvents(job);
        mgr.jobBar.load(job);
        return null;
    }

    public CommandArtifact doAdd(boolean dialog, Context cx)
        throws Exception
    {
        CommandArtifact result = super.doAdd(dialog, cx);
        BComponent[] rows = mgr.getModel().getRows();
        for (int i = 0; i < rows.length; i++)
        {
            if (rows[i] instanceof BLonRouter)
            {
                mgr.registerRouter((BLonRouter)rows[i]);
            }
        }
        return result;
    }

    public CommandArtifact doMatch(Object discovery, BComponent database, Context cx)
        throws Exception
    {
        CommandArtifact result = super.doMatch(discovery, database, cx);
        mgr.registerRouter((BLonRouter)database);
        return result;
    }

    final MgrCommand routerDiscover;
    final MgrToggleCommand useNetAddr;
    private final BLonRouterManager mgr;
}
