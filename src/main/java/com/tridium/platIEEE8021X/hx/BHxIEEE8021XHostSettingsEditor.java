/*
 * Renders a host's 802.1X settings as an HTML form and reads a submitted form back into them.
 * write and save walk the adapterSettings children in the same slot order, and each opens a child
 * HxOp named by the adapter's slot name. Because both use the same child op names, the form names
 * that write emits are the names that save reads. In both methods, makePhaseHelper handles the two
 * tunnel phase properties; every other setting goes through writeField on output and
 * decodeFromString on input.
 */
package com.tridium.platIEEE8021X.hx;

import com.tridium.platIEEE8021X.BIEEE8021XAdapterSettings;
import com.tridium.platIEEE8021X.BIEEE8021XHostSettings;
import com.tridium.platIEEE8021X.BIEEE8021XPlatformService;
import com.tridium.platIEEE8021X.IEEE8021XUtil;
import com.tridium.platIEEE8021X.hx.util.HxIEEE8021XPhaseHelper;
import com.tridium.platform.hx.util.HxViewHelper;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.BPassword;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconModule;

/**
 * Browser editor of a host's 802.1X settings: one fieldset per adapter, its fields scoped under
 * the adapter's slot name, the tunnel phases chosen through HxIEEE8021XPhaseHelper. Everything is
 * disabled when the op is read-only. save writes a submitted form into the settings and, for the
 * station's platform service, pushes them to the platform daemon.
 */
@NiagaraType(
        agent = @AgentOn(
                types = { "platIEEE8021X:IEEE8021XHostSettingsEditor" }
        )
)
@NiagaraSingleton
public class BHxIEEE8021XHostSettingsEditor
    extends BHxView
{
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BHxIEEE8021XHostSettingsEditor.class);

    // The one shared instance; the view keeps no fields of its own, so everything it needs per
    // request comes from the HxOp.
    public static final BHxIEEE8021XHostSettingsEditor INSTANCE = new BHxIEEE8021XHostSettingsEditor();

    /**
     * Constructor is protected (singleton)
     */
    protected BHxIEEE8021XHostSettingsEditor()
    {
    }

    public void write(HxOp op)
        throws Exception
    {
        // The op's target must be host settings, or this cast throws ClassCastException.
        BIEEE8021XHostSettings settings = (BIEEE8021XHostSettings)op.get();
        HtmlWriter out = op.getHtmlWriter();
        // Read once and handed to every field and phase helper, so a read-only op renders all
        // controls disabled.
        boolean readonly = op.isReadonly();
        // Stays false when adapterSettings has no children, so an empty host gets the no-adapters
        // message instead of an empty form.
        boolean found = false;

        SlotCursor<Property> c = settings.getAdapterSettings().getProperties();
        while (c.next())
        {
            found = true;
            BIEEE8021XAdapterSettings adapter = (BIEEE8021XAdapterSettings)c.get();
            // Scoping fields under the adapter's slot name keeps the same setting of two adapters
            // apart in the submitted form.
            HxOp adapterOp = op.make(c.property().getName(), new OrdTarget(op, adapter));
            // The slot name is unescaped back to the OS name before the id is taken, so an adapter
            // "eth1" gets the legend label followed by "1", and a name ending in no digits is
            // shown whole.
            String id = IEEE8021XUtil.getAdapterIdFromOsName(SlotPath.unescape(c.property().getName()));

            out.w("<fieldset><legend>").safe(LEXICON.getText("IEEE8021XAdapterSettingsEditor.adapter.label", op) + " " + id).w("</legend>");
            for (Property property : adapter.getPropertiesArray())
            {
                // The label text comes from a lexicon key built from the property name, so each
                // setting needs an entry under that prefix.
                out.w("<label>").safe(LEXICON.getText("IEEE8021XAdapterSettingsEditor." + property.getName(), op)).w(" ");
                // Built fresh for each property; null means the setting is not a tunnel phase.
                HxViewHelper phase = makePhaseHelper(property, adapterOp, readonly);
                if (phase != null)
                {
                    phase.write(adapter.get(property), adapterOp);
                }
                else
                {
                    writeField(adapter, property, adapterOp, readonly);
                }
                out.w("</label>");
            }
            out.w("</fieldset>");
        }

        if (!found)
        {
            out.w("<p>").safe(LEXICON.getText("IEEE8021XAdapterSettingsEditor.ieee8021XEditor.noAdapters", op)).w("</p>");
        }
    }

    /**
     * Writes the submitted values into the settings. A field the form does not carry keeps its
     * value, and so does a password left empty. A read-only op saves nothing.
     */
    public BObject save(HxOp op)
        throws Exception
    {
        BIEEE8021XHostSettings settings = (BIEEE8021XHostSettings)op.get();
        // A read-only op returns before any value is set, so the push to the platform daemon below
        // is skipped too.
        if (op.isReadonly())
        {
            return settings;
        }

        SlotCursor<Property> c = settings.getAdapterSettings().getProperties();
        while (c.next())
        {
            BIEEE8021XAdapterSettings adapter = (BIEEE8021XAdapterSettings)c.get();
            // Same child op name as in write, so the scoped names looked up below match the names
            // write emitted.
            HxOp adapterOp = op.make(c.property().getName(), new OrdTarget(op, adapter));
            for (Property property : adapter.getPropertiesArray())
            {
                BValue value = null;
                // Passes false because a read-only op has already returned above.
                HxViewHelper phase = makePhaseHelper(property, adapterOp, false);
                if (phase != null)
                {
                    // A phase setting the form does not carry keeps its stored value.
                    if (phase.isFormValueAvailable(adapterOp))
                    {
                        value = (BValue)phase.save(adapter.get(property), adapterOp);
                    }
                }
                else
                {
                    // The raw submitted text, or null when the form has no field of that name.
                    String text = adapterOp.getUnsafeFormValue(property.getName());
                    // write always renders password inputs empty, so an empty submission is taken
                    // to mean the password is unchanged.
                    boolean emptyPassword = property.getDefaultValue() instanceof BPassword && "".equals(text);
                    if (text != null && !emptyPassword)
                    {
                        // Text is decoded as the type of the property's default value; text that
                        // does not decode throws and ends the save, leaving changes already made
                        // to earlier settings and adapters in place.
                        value = (BValue)((BSimple)property.getDefaultValue()).decodeFromString(text);
                    }
                }

                // Setting only on a real change avoids change events for untouched values.
                if (value != null && !value.equals(adapter.get(property)))
                {
                    adapter.set(property, value);
                }
            }
        }
        // The settings of the station's platform service go on to the platform daemon.
        if (settings.getParent() instanceof BIEEE8021XPlatformService)
        {
            ((BIEEE8021XPlatformService)settings.getParent()).savePlatformServiceProperties();
        }
        // The same settings object, edited in place.
        return settings;
    }

    /**
     * The phase helper for a tunnel phase setting, or null for any other setting.
     */
    private static HxViewHelper makePhaseHelper(Property property, HxOp op, boolean readonly)
    {
        String[] options = null;
        // Identity comparison against the static property slots picks the phase option list.
        if (property == BIEEE8021XAdapterSettings.tunnelPhase1)
        {
            options = BIEEE8021XAdapterSettings.PHASE1_OPTIONS;
        }
        else if (property == BIEEE8021XAdapterSettings.tunnelPhase2)
        {
            options = BIEEE8021XAdapterSettings.PHASE2_OPTIONS;
        }

        if (options == null)
        {
            return null;
        }
        HxViewHelper helper = HxIEEE8021XPhaseHelper.makeFE(property.getName(), options, op);
        // The helper gets the caller's read-only state; save always passes false here.
        helper.setReadonly(readonly);
        return helper;
    }

    /**
     * A select of the tags for a flag or an enum, a password input left empty for a password, and a
     * text input for the rest.
     */
    private static void writeField(BIEEE8021XAdapterSettings adapter, Property property, HxOp op, boolean readonly)
        throws Exception
    {
        HtmlWriter out = op.getHtmlWriter();
        BValue value = adapter.get(property);
        // Appended to each control so a read-only op renders it disabled.
        String disabled = readonly ? " disabled='disabled'" : "";

        String[] tags = null;
        if (value instanceof BBoolean)
        {
            tags = new String[] { "true", "false" };
        }
        else if (value instanceof BFrozenEnum)
        {
            // Enum choices come from the slot's "range" facet, in ordinal order.
            BEnumRange range = (BEnumRange)adapter.getSlotFacets(property).get("range");
            int[] ordinals = range.getOrdinals();
            tags = new String[ordinals.length];
            for (int i = 0; i < ordinals.length; i++)
            {
                tags[i] = range.getTag(ordinals[i]);
            }
        }

        if (tags != null)
        {
            // The current value is encoded the same way as the tags so the matching option is
            // marked selected.
            String current = ((BSimple)value).encodeToString();
            out.w("<select ").attr("name", op.scope(property.getName())).w(disabled).w(">");
            for (int i = 0; i < tags.length; i++)
            {
                out.w("<option ").attr("value", tags[i]);
                if (tags[i].equals(current))
                {
                    out.w(" selected='selected'");
                }
                out.w(">").safe(tags[i]).w("</option>");
            }
            out.w("</select>");
        }
        else if (value instanceof BPassword)
        {
            // The stored password is never written into the page; the input always starts empty,
            // which save treats as unchanged.
            out.w("<input type='password' ").attr("name", op.scope(property.getName())).w(" value=''").w(disabled).w("/>");
        }
        else
        {
            // Other values are shown as their string encoding, the same form that save decodes
            // back.
            out.w("<input type='text' ").attr("name", op.scope(property.getName())).w(" ").attr("value", ((BSimple)value).encodeToString()).w(disabled).w("/>");
        }
    }

    // Holds the label and message texts looked up by key in write and its helpers.
    protected static final LexiconModule LEXICON = LexiconModule.make(TYPE);
}
