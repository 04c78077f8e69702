package com.tridium.andoverAC256.job;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One row of discovery output, holding four strings: the panel's point name, its value text, where
 * it was found as table and domain, and optional notes. The discovery job adds instances as its
 * children, one per point reported by a table request.
 */
public class BAndoverDiscoveryPoint
        extends BStruct
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "assignedName"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>assignedName</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#getAssignedName
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#setAssignedName
     */
    public static final Property assignedName = newProperty(0, "F1",null);

    /**
     * Get the <code>assignedName</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#assignedName
     */
    public String getAssignedName() { return getString(assignedName); }

    /**
     * Set the <code>assignedName</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#assignedName
     */
    public void setAssignedName(String v) { setString(assignedName,v,null); }

////////////////////////////////////////////////////////////////
// Property "valueString"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>valueString</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#getValueString
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#setValueString
     */
    public static final Property valueString = newProperty(0, "",null);

    /**
     * Get the <code>valueString</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#valueString
     */
    public String getValueString() { return getString(valueString); }

    /**
     * Set the <code>valueString</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#valueString
     */
    public void setValueString(String v) { setString(valueString,v,null); }

////////////////////////////////////////////////////////////////
// Property "origin"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>origin</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#getOrigin
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#setOrigin
     */
    public static final Property origin = newProperty(0, "",null);

    /**
     * Get the <code>origin</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#origin
     */
    public String getOrigin() { return getString(origin); }

    /**
     * Set the <code>origin</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#origin
     */
    public void setOrigin(String v) { setString(origin,v,null); }

////////////////////////////////////////////////////////////////
// Property "pointNotes"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>pointNotes</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#getPointNotes
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#setPointNotes
     */
    public static final Property pointNotes = newProperty(0, "",null);

    /**
     * Get the <code>pointNotes</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#pointNotes
     */
    public String getPointNotes() { return getString(pointNotes); }

    /**
     * Set the <code>pointNotes</code> property.
     * @see com.tridium.andoverAC256.job.BAndoverDiscoveryPoint#pointNotes
     */
    public void setPointNotes(String v) { setString(pointNotes,v,null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    /** Type for this class. */
    public static final Type TYPE = Sys.loadType(BAndoverDiscoveryPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public BAndoverDiscoveryPoint()
    {
    }

    /**
     * Used for system and flag tables, which carry no notes. Notes are set to the empty string so
     * every row has all four properties filled.
     */
    public BAndoverDiscoveryPoint(String assignedName, String valueString, String origin)
    {
        setAssignedName(assignedName);
        setValueString(valueString);
        setOrigin(origin);
        setPointNotes("");
    }

    /**
     * Used for IO tables, which also supply per-point notes from the response.
     */
    public BAndoverDiscoveryPoint(String assignedName, String valueString, String origin, String notes)
    {
        setAssignedName(assignedName);
        setValueString(valueString);
        setOrigin(origin);
        setPointNotes(notes);
    }
}
