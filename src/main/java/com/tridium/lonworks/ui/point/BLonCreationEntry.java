package com.tridium.lonworks.ui.point;

import javax.baja.driver.BDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonObject;
import javax.baja.lonworks.BLonObjectFolder;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BLonCreationEntry is a row of the point manager's learn tree: a LON object or object folder
 * with its entries as children, or one primitive element of a LON data structure. The target
 * name is the slot path of the object or data below the device, which is also what a learned
 * proxy's target component holds.
 */
public class BLonCreationEntry
    extends BStruct
{
    public static final Property targetName = newProperty(0, "", null);
    public static final Property elementName = newProperty(0, "", null);
    public static final Property units = newProperty(0, "", null);

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLonCreationEntry.class);

    public BLonCreationEntry()
    {
        this.comp = null;
        this.propName = null;
    }

    public BLonCreationEntry(BLonObject lo)
    {
        this((BComponent)lo, null, "");
    }

    public BLonCreationEntry(BLonObjectFolder lof)
    {
        this((BComponent)lof, null, "");
    }

    public BLonCreationEntry(BLonData ldat, String propName, String unitSymbol)
    {
        this((BComponent)ldat, propName, unitSymbol);
    }

    private BLonCreationEntry(BComponent comp, String propName, String unitSymbol)
    {
        this.comp = comp;
        this.propName = propName;
        setString(targetName, pathBelowDevice(comp), null);
        if (propName != null)
        {
            setString(elementName, propName, null);
        }
        setString(units, unitSymbol, null);
    }

    public boolean hasChildren()
    {
        return children != null && children.length > 0;
    }

    public BLonCreationEntry[] getChildren()
    {
        return children;
    }

    /**
     * Returns the primitive value for an element entry, else the object or folder.
     */
    public BObject getTarget()
    {
        if (propName != null)
        {
            return comp.get(propName);
        }
        return comp;
    }

    /**
     * Returns the LON component that owns the data, walking up from nested data.
     */
    public BLonComponent getLonComponent()
    {
        BComplex c = comp;
        while (c != null && !(c instanceof BLonComponent))
        {
            c = c.getParent();
        }
        return (BLonComponent)c;
    }

    /**
     * Returns the default name of a proxy point for this entry: the target path and the element,
     * joined by underscores.
     */
    public String getDefaultProxyName()
    {
        String name = getTargetName().replace('/', '_');
        if (getElementName().length() > 0)
        {
            name = name + "_" + getElementName();
        }
        return name;
    }

    public String getTargetPathName()
    {
        return pathBelowDevice(comp);
    }

    public String getTargetName()
    {
        return getString(targetName);
    }

    public String getElementName()
    {
        return getString(elementName);
    }

    /**
     * Returns the facets of the element's property, which carry its units.
     */
    public BFacets getFacets()
    {
        if (propName == null)
        {
            return BFacets.NULL;
        }
        return comp.getSlotFacets(comp.getProperty(propName));
    }

    /**
     * Returns the slot names from below the device down to the component, joined by slashes.
     */
    private static String pathBelowDevice(BComponent comp)
    {
        StringBuilder sb = new StringBuilder();
        BComplex c = comp;
        while (c != null && !(c instanceof BDevice))
        {
            if (sb.length() > 0)
            {
                sb.insert(0, '/');
            }
            sb.insert(0, c.getName());
            c = c.getParent();
        }
        return sb.toString();
    }

    BLonCreationEntry[] children;
    private final BComponent comp;
    private final String propName;
}
