/*
 * Renders the browser (Hx) form for the IEEE 802.1X platform service; it is offered on the service
 * plugin type to users with write permission. write() loads a JavaScript module, polls the 802.1X
 * service and the system platform service, and hands the settings form to the host settings Hx
 * editor under a "settings" sub-op. It then adds refresh and save buttons. Saving starts from the
 * save button's client-side handler, which posts to this op's "submit" scope; save() on this view
 * always throws.
 */
package com.tridium.platIEEE8021X.hx;

import com.tridium.platIEEE8021X.BIEEE8021XPlatformService;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.hx.util.HxButtonHelper;
import com.tridium.platform.hx.util.HxMessageHelper;

import java.util.HashMap;
import java.util.Map;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

@NiagaraType(
        agent = @AgentOn(
                types = { "platIEEE8021X:IEEE8021XPlatformServicePlugin" },
                requiredPermissions = "W"
        )
)
@NiagaraSingleton
public class BHxIEEE8021XPlatformServiceEditor
        extends BHxView
{
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BHxIEEE8021XPlatformServiceEditor.class);

    public static final BHxIEEE8021XPlatformServiceEditor INSTANCE = new BHxIEEE8021XPlatformServiceEditor();

    /**
     * Constructor is protected (singleton)
     */
    protected BHxIEEE8021XPlatformServiceEditor(){}

    /**
     * Perform the actual view rendering.
     */
    public void write(HxOp op) throws Exception
    {
        /*
            Write the required JavaScript dependencies
         */
        BOrd ord = BOrd.make("module://platIEEE8021X/lib/BHxIEEE8021XPlatformServiceEditor.js");
        op.addJavaScript(ord);

        BIEEE8021XPlatformService service = (BIEEE8021XPlatformService)op.get();
        // Both services are polled before their settings and readonly flags are read below.
        service.poll();

        BSystemPlatformService sys = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
        sys.poll();

        // The form is readonly when any one of three holds: the op lacks write permission, the
        // platform service reports itself readonly, or the 802.1X settings carry their own
        // readonly flag.
        boolean readonly = !op.canWrite() || sys.getIsServiceReadonly() || service.getSettings().getIeee8021XReadonly();
        HtmlWriter out = op.getHtmlWriter();
        HxMessageHelper.writeMessage(BHxIEEE8021XPlatformServiceEditor.class.getSimpleName(), op);
        // The child op scopes form field names under "settings" and targets the service's settings
        // object, so the host settings editor reads and writes fields relative to that object.
        HxOp settingsOp = op.make("settings", new OrdTarget(op, service.getSettings()));
        settingsOp.setReadonly(readonly);
        BHxIEEE8021XHostSettingsEditor.INSTANCE.write(settingsOp);

        out.println("<div style='padding:10px; text-align:center;'>");
        refreshButton.write(op);
        Map<String, Object> attrs = new HashMap<>();
        // The save button takes the same readonly state as the form.
        saveButton.setReadonly(readonly);

        // The onclick handler passes two double-quoted arguments to the function from the loaded
        // module: the scoped "submit" name and the HTML-safe lexicon reboot confirmation text.
        attrs.put("onclick", "onIEEE8021XPlatformServiceSave(\"" + op.scope("submit") + "\",\"" +
                LEXICON.getHtmlSafeText("IEEE8021XPlatformServicePlugin.reboot.hxConfirmMessage", op) + "\")");
        saveButton.write(op, attrs);
        out.println("</div>");
    }

    public BObject save(HxOp op)
    {
        // Saving does not go through this view, so save() always throws.
        throw new UnsupportedOperationException("Save not supported");
    }

    protected static final LexiconModule LEXICON = LexiconModule.make(TYPE);

    private HxButtonHelper refreshButton = HxButtonHelper.makeRefresh();
    private HxButtonHelper saveButton = HxButtonHelper.makeSave();
}
