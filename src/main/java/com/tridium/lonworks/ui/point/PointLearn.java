/*
 * Builds the Learn tree of the point manager from the LonWorks device that encloses the manager's
 * target, and turns each tree row into proxy point rows. load walks up to the BLonDevice,
 * registers the manager for that device's events and brings it up to date. It then collects
 * BLonCreationEntry rows recursively: objects and object folders become nodes whose children are
 * their contents, and each LonComponent's data becomes one entry per primitive field. The MgrLearn
 * overrides serve that tree to the framework: children, icons by data type, the point types
 * offered for a row, the initial cell values, and the match that marks a row as already proxied.
 * The dev field set in load is read by every later rebuild, so load must run first.
 */
package com.tridium.lonworks.ui.point;

import java.util.ArrayList;

import javax.baja.control.BControlPoint;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.gx.BImage;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonDevice;
import javax.baja.lonworks.BLonObject;
import javax.baja.lonworks.BLonObjectFolder;
import javax.baja.lonworks.londata.BLonBigInteger;
import javax.baja.lonworks.londata.BLonBoolean;
import javax.baja.lonworks.londata.BLonByteArray;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonDouble;
import javax.baja.lonworks.londata.BLonEnum;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.londata.BLonInteger;
import javax.baja.lonworks.londata.BLonLong;
import javax.baja.lonworks.londata.BLonPrimitive;
import javax.baja.lonworks.londata.BLonSimple;
import javax.baja.lonworks.londata.BLonString;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * PointLearn supports the point manager Learn UI.
 */

public class PointLearn extends MgrLearn
{

    public PointLearn(BAbstractManager manager)
    {
        super(manager);
    }

    /**
     * Called by the framework to load the manager's target value.
     * Finds the enclosing LonDevice and loads its discovery rows.
     */
    public void load(BComponent target)
    {
        // The superclass load runs first. The parent chain is then walked up from the target's
        // parent, never the target itself, until a component whose type is BLonDevice is found.
        super.load(target);
        BComplex p = target.getParent();
        while(true)
        {
            if (p.getType().is(BLonDevice.TYPE)) break;
            else p = p.getParent();
        }
        // Kept for updateDiscoveryRows, which rebuilds the whole tree from this device.
        dev = (BLonDevice)p;
        // The manager listens to the device for dynamicOpComplete.
        getManager().registerForComponentEvents(dev);
        // Brings the device up to date in its component space with unlimited depth, so the
        // recursive walk below reads every nested object, folder and data property.
        dev.getComponentSpace().update(dev, Integer.MAX_VALUE);
        updateDiscoveryRows();
    }

    /**
     * Rebuilds the learn tree from dev, starting with an empty object name, and hands the
     * top-level entries to updateRoots. dev must already have been set by load.
     */
    void updateDiscoveryRows()
    {
        ArrayList<BLonCreationEntry> list = new ArrayList<BLonCreationEntry>();
        doUpdateDiscoveryRows(list, dev, "");
        updateRoots(list.toArray(new BLonCreationEntry[list.size()]));
    }

    /**
     * Walks the direct properties of tgtCntr in slot order. Each LonComponent adds the single
     * entry built from its data. Each LonObject or LonObjectFolder adds a node entry whose
     * children come from a recursive walk of that container, with the container's display name as
     * objName. Properties of any other type are skipped.
     */
    private void doUpdateDiscoveryRows(ArrayList<BLonCreationEntry>list, BComponent tgtCntr, String objName)
    {
        SlotCursor<Property> c = tgtCntr.getProperties();
        while(c.nextObject())
        {
            if (c.property().getType().is(BLonComponent.TYPE))
            {
                BLonComponent lc = (BLonComponent)c.get();
                BLonData ldat = lc.getData();
                // The target label is the component's display name, extended with the data's
                // display name when the data is a separate child; a component "a" with data "b"
                // gives "a/b".
                String target = lc.getDisplayName(null);
                if (lc != ldat)
                    target = target+"/"+ldat.getDisplayName(null);
                BLonCreationEntry e = addElementRows(tgtCntr, ldat, target, objName);
                // A component whose data has neither primitive nor nested data fields yields null
                // and adds no row.
                if (e!=null)
                    list.add(e);
                else
                    System.out.println("e==null");
            }
            else if (c.property().getType().is(BLonObject.TYPE))
            {
                BLonObject lo = (BLonObject)c.get();
                // Children go into a fresh list so they hang under this object's node and not at
                // the caller's level.
                ArrayList<BLonCreationEntry> al = new ArrayList<BLonCreationEntry>();
                doUpdateDiscoveryRows(al, lo, lo.getDisplayName(null));
                BLonCreationEntry objEntry = new BLonCreationEntry(lo);
                objEntry.children = al.toArray(new BLonCreationEntry[al.size()]);
                list.add(objEntry);
            }
            else if (c.property().getType().is(BLonObjectFolder.TYPE))
            {
                BLonObjectFolder lof = (BLonObjectFolder)c.get();
                ArrayList<BLonCreationEntry> al = new ArrayList<BLonCreationEntry>();
                doUpdateDiscoveryRows(al, lof, lof.getDisplayName(null));
                BLonCreationEntry objEntry = new BLonCreationEntry(lof);
                objEntry.children = al.toArray(new BLonCreationEntry[al.size()]);
                list.add(objEntry);
            }
        }
    }

    /**
     * Returns one entry that stands for all fields of ldat, or null if it has none. The first
     * primitive or nested-struct entry becomes the returned entry, and every later entry becomes
     * its child. Nested calls get prefix extended by the field's default display name.
     */
    private BLonCreationEntry addElementRows(BComponent tgtCntr, BLonData ldat, String prefix, String objName)
    {
        BLonCreationEntry firstEntry = null;
        BLonCreationEntry[] rows = null;
        ArrayList<BLonCreationEntry> list = null;
        SlotCursor<Property> c = ldat.getProperties();
        while(c.nextObject())
        {
            Property p = c.property();
            BLonCreationEntry entry = null;
            if (p.getType().is(BLonPrimitive.TYPE))
            {
                BFacets f = p.getFacets();
                // Units come from the field's "units" facet; a field without one gets an empty
                // unit string.
                BUnit devUnit = (BUnit)f.get("units");
                String unit = (devUnit==null)?"":devUnit.getSymbol();

                entry = new BLonCreationEntry(ldat, p.getName(), unit);
            }
            else if (p.getType().is(BLonData.TYPE))
            {
                // Nested data recurses and contributes that struct's first entry, which may
                // already carry the struct's other fields as children.
                String pre = prefix+"/"+p.getDefaultDisplayName(null);
                entry = addElementRows(tgtCntr, (BLonData)c.get(), pre, objName);
            }
            // Properties that are neither primitive nor data add nothing.
            if (entry==null) continue;
            if (firstEntry==null)
                firstEntry=entry;
            else
            {
                if (list==null) list = new ArrayList<BLonCreationEntry>();
                list.add(entry);
            }
        }
        // Example: data with struct s(x, y) followed by field b. The entry for s is x with
        // children [y], and list is [b]. Because x already has children, list becomes [y, b], and
        // x ends up with children [y, b]. When there is only one entry, list stays null and that
        // entry's children are left as they were.
        if (list!=null)
        {
            // A nested struct's first entry keeps its own fields ahead of the siblings.
            if (firstEntry.children != null)
                list.addAll(0, java.util.Arrays.asList(firstEntry.children));
            rows = list.toArray(new BLonCreationEntry[list.size()]);
            firstEntry.children = rows;
        }
        return firstEntry;
    }

////////////////////////////////////////////////////////////////
// MgrLearn
////////////////////////////////////////////////////////////////

    @Override
    protected MgrColumn[] makeColumns()
    {
        // Three editable learn columns show each entry's target name, element name and units,
        // titled from the lexicon.
        return new MgrColumn[]
        {
            new MgrColumn.Prop(lex.getText("learn.columnTitle.targetName"),
                BLonCreationEntry.targetName, MgrColumn.EDITABLE),
            new MgrColumn.Prop(lex.getText("learn.columnTitle.elementName"),
                BLonCreationEntry.elementName, MgrColumn.EDITABLE),
            new MgrColumn.Prop(lex.getText("learn.columnTitle.units"),
                BLonCreationEntry.units, MgrColumn.EDITABLE)
        };
    }

    /**
     * Every level of the tree may be expanded.
     */
    @Override
    public boolean isDepthExpandable(int depth) { return true; }

    @Override
    public boolean hasChildren(Object discovery) { return ((BLonCreationEntry)discovery).hasChildren(); }

    @Override
    public Object[] getChildren(Object discovery)
    {
        // An entry whose children are null gets an empty array for the framework.
        Object[] a = ((BLonCreationEntry)discovery).getChildren();
        if (a==null) return new Object[0];
        return a;
    }

    @Override
    public BImage getIcon(Object discovery)
    {
        // Objects and folders are matched by subtype test, but data types only by exact type
        // equality. Any other type, including a subclass of one of these data types, gets no icon
        // (null).
        Type type = ((BLonCreationEntry)discovery).getTarget().getType();
        if (type.is(BLonObject.TYPE))
            return LonObjectIcon;
        else if (type.is(BLonObjectFolder.TYPE))
            return LonObjectFolderIcon;
        else if (type==BLonFloat.TYPE || type==BLonInteger.TYPE || type==BLonDouble.TYPE || type==BLonLong.TYPE || type==BLonBigInteger.TYPE)
            return FloatElementIcon;
        else if (type==BLonBoolean.TYPE)
            return BooleanElementIcon;
        else if (type==BLonEnum.TYPE)
            return EnumElementIcon;
        else if (type==BLonString.TYPE || type==BLonByteArray.TYPE || type==BLonSimple.TYPE)
            return StringElementIcon;
        else
            return null;
    }

    @Override
    public MgrTypeInfo[] toTypes(Object discovery) throws Exception
    {
        BLonCreationEntry creatEntry = (BLonCreationEntry)discovery;
        // The order of the list follows the data type. Numeric data lists numeric types first,
        // boolean data lists boolean first and offers no enum types, and enum data lists enum
        // first. Any other data offers only string point types.
        ArrayList<MgrTypeInfo> list = new ArrayList<MgrTypeInfo>();
        // An object or folder row has no owning LonComponent and offers no point type, so it adds
        // no point.
        if (creatEntry.getLonComponent() == null)
            return new MgrTypeInfo[0];
        // Writability comes from the owning LonComponent, so every field of one component gets the
        // same writable choice.
        boolean writable = creatEntry.getLonComponent().isWriteable();
        Type type = creatEntry.getTarget().getType();
        if (type==BLonFloat.TYPE || type==BLonInteger.TYPE || type==BLonDouble.TYPE || type==BLonLong.TYPE || type==BLonBigInteger.TYPE)
        {
            PointModel.addNumericPointTypes(list, writable);
            PointModel.addBooleanPointTypes(list, writable);
            PointModel.addStringPointTypes(list, writable);
            PointModel.addEnumPointTypes(list, writable);
        }
        else if (type==BLonBoolean.TYPE)
        {
            PointModel.addBooleanPointTypes(list, writable);
            PointModel.addNumericPointTypes(list, writable);
            PointModel.addStringPointTypes(list, writable);
        }
        else if (type==BLonEnum.TYPE)
        {
            PointModel.addEnumPointTypes(list, writable);
            PointModel.addStringPointTypes(list, writable);
            PointModel.addNumericPointTypes(list, writable);
            PointModel.addBooleanPointTypes(list, writable);
        }
        else
        {
            PointModel.addStringPointTypes(list, writable);
        }

        return list.toArray(new MgrTypeInfo[list.size()]);
    }

    @Override
    public void toRow(Object discovery, MgrEditRow row) throws Exception
    {
        BLonCreationEntry creatEntry = (BLonCreationEntry)discovery;
        // The row's manager is cast to BLonPointManager to reach its target, element and facets
        // columns.
        BLonPointManager pm = (BLonPointManager)row.getManager();
        // default name used in case the user does not rename the proxy
        row.setDefaultName(creatEntry.getDefaultProxyName());

        // initialize the row cell values for the specific
        // discovery object, user can edit the values as necessary
        row.setCell(pm.colTarget, BString.make(creatEntry.getTargetPathName()));
        // The target path, element name and facets fill the row; the user may edit them before the
        // proxy is created.
        row.setCell(pm.colElement, BString.make(creatEntry.getElementName()));
        row.setCell(pm.colFacets, creatEntry.getFacets());
    }

    @Override
    public boolean isExisting(Object discovery, BComponent component)
    {
        // Only control points can match. A point matches when its proxy's target component equals
        // the entry's target name and its proxy target name equals the entry's element name.
        if (!(component instanceof BControlPoint)) return false;
        BLonCreationEntry creatEntry = (BLonCreationEntry)discovery;
        BControlPoint cp = (BControlPoint)component;
        BLonProxyExt ext = (BLonProxyExt)cp.getProxyExt();
        String targetName = ext.getTargetComp();
        return targetName.equals(creatEntry.getTargetName()) && ext.getTargetName().equals(creatEntry.getElementName());
    }

    /**
     * Device found by load; every rebuild of the tree reads from it.
     */
    BLonDevice dev;
    /**
     * Text for the column titles comes from the point manager's shared lexicon.
     */
    static Lexicon lex = BLonPointManager.lexicon;
    /**
     * Icons are shared by all instances and chosen by getIcon from the entry's target type.
     */
    static BImage FloatElementIcon = BImage.make("module://icons/x16/statusNumeric.png");
    static BImage BooleanElementIcon = BImage.make("module://icons/x16/statusBoolean.png");
    static BImage EnumElementIcon = BImage.make("module://icons/x16/statusEnum.png");
    static BImage StringElementIcon = BImage.make("module://icons/x16/statusString.png");
    static BImage LonObjectIcon = BImage.make("module://lonworks/com/tridium/lonworks/ui/icons/object.png");
    static BImage LonObjectFolderIcon = BImage.make("module://lonworks/com/tridium/lonworks/ui/icons/objectFolder.png");
}
