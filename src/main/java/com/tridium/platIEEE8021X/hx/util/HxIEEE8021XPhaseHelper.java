package com.tridium.platIEEE8021X.hx.util;

import com.tridium.platform.hx.util.HxViewHelper;

import java.util.HashMap;
import java.util.Map;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;

/**
 * A simple dropdown helper to show phase options.
 */
public class HxIEEE8021XPhaseHelper extends HxViewHelper
{
    /**
     * @param fieldName The field name.
     * @param attrs A map of html attributes, which will be rendered into the select.
     * @param phaseOptions an array of inner identity options
     * @param facets The field edit facets, see {@link com.tridium.ui.fieldedit.FieldEditor}
     */
    protected HxIEEE8021XPhaseHelper(String fieldName, Map<String, String> attrs, String[] phaseOptions, BFacets facets)
    {
        super(fieldName, null, facets);
        this.phaseOptions = phaseOptions;
        this.attrs = attrs;
    }

    /**
     * Create an instance with no extra html attributes.
     *
     * @param fieldName The field name.
     * @param phaseOptions an array of inner identity options
     * @param cx The context used to get the {@link com.tridium.ui.fieldedit.FieldEditor} facets.
     */
    public static HxViewHelper makeFE(String fieldName, String[] phaseOptions, Context cx)
    {
        return makeFE(fieldName, new HashMap<String, String>(), phaseOptions, cx);
    }

    /**
     * @param fieldName The field name.
     * @param attrs A map of html attributes, which will be rendered into the select.
     * @param phaseOptions an array of inner identity options
     * @param cx The context used to get the {@link com.tridium.ui.fieldedit.FieldEditor} facets.
     */
    public static HxViewHelper makeFE(String fieldName, Map<String, String> attrs, String[] phaseOptions, Context cx)
    {
        // A null context gives BFacets.NULL, so callers may pass null here.
        return new HxIEEE8021XPhaseHelper(fieldName, attrs, phaseOptions, cx == null ? BFacets.NULL : cx.getFacets());
    }

    public void write(BObject value, HxOp op) throws Exception
    {
        HtmlWriter out = op.getHtmlWriter();
        // The select is named "<scoped field>.value". isFormValueAvailable looks up "value" under
        // a sub-op made with the same field name.
        out.w("<select name='").safe(op.scope(fieldName)).w(".value'");              //  select field

        if (isReadonly())
        {
            out.w(" disabled='disabled'");
        }

        // Each extra attribute is written through attr. The attrs map must not be null; the
        // no-attrs factory passes an empty map.
        for (Map.Entry<String, String> entry : attrs.entrySet())
        {
            out.w(" ").attr(entry.getKey(), entry.getValue());
        }
        out.w(">");
		// When phaseOptions is null, the select renders with no options.
		if (phaseOptions!=null)
		{
	        for (String phaseOption : phaseOptions)
	        {
	            out.w("<option value='").safe(phaseOption).w("'");
	            // An option is marked selected only when value equals a BString of its text. value
	            // must not be null, and a non-BString value selects nothing.
	            if (value.equals(BString.make(phaseOption)))
	            {
	                out.w(" selected='selected'");
	            }
	
	            // Options are also disabled when the op lacks write permission, even if the helper
	            // itself is not read-only.
	            if (isReadonly() || !op.canWrite())
	            {
	                out.w(" disabled='disabled'");
	            }
	
	            out.w(">");
	            out.safe(phaseOption);
	            out.w("</option>");
	        }
		}

        out.w("</select>");
    }

    public BObject save(BObject value, HxOp op)
    {
        String selectedPhaseOption = op.getUnsafeFormValue(fieldName + ".value");

		// Only a submitted value that exactly matches one of the options is accepted. A missing
		// value, an unknown value or null options all return null.
		if (phaseOptions!=null)
		{
	        for (String phaseOption : phaseOptions)
	        {
	            if (phaseOption.equals(selectedPhaseOption))
	            {
	                return BString.make(phaseOption);
	            }
	        }
		}

        return null;
    }

    @Override
    public boolean isFormValueAvailable(HxOp op)
    {
        // A read-only helper never reports a form value, so its disabled select is never saved.
        return !isReadonly() && op.make(fieldName, op).getFormValue("value") != null;
    }

    private String[] phaseOptions;
    private Map<String, String> attrs;
}
