/*
 * Workbench point manager for LonWorks proxy points. It supplies a table model, a PointLearn
 * discovery helper and a controller with a fixed command set. New points get a Lon proxy extension
 * matched to their control point kind. Discovered rows copy their creation entry's facets into the
 * proxy's device facets before the base add runs. Editing the facets column first moves the
 * device-side unit between temperature and temperature differential, then saves, and the device's
 * dynamicOpComplete topic refreshes the discovery rows.
 */
package com.tridium.lonworks.ui.point;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BStringPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.proxy.BLonBooleanProxyExt;
import javax.baja.lonworks.proxy.BLonEnumProxyExt;
import javax.baja.lonworks.proxy.BLonFloatProxyExt;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.lonworks.proxy.BLonStringProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.util.UiLexicon;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrLearn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Point manager for LonWorks proxy points.
 */
public class BLonPointManager
  extends BPointManager
{
  /**
   * Default constructor.
   */
  public BLonPointManager()
  {
  }
  
  /**
   * @return the Type of this object.
   */
  public javax.baja.sys.Type getType() { return TYPE; }
  /**
   * The Type for this object.
   */
  public static final javax.baja.sys.Type TYPE = Sys.loadType(BLonPointManager.class);
  
  protected MgrModel makeModel()
  {
    // The model builds its table from the shared cols array declared at the end of this class.
    return new LonPointModel(this);
  }
  
  protected MgrLearn makeLearn() {
    // handleComponentEvent casts getLearn() back to PointLearn, so this factory must keep
    // returning that type or the cast fails.
    return new PointLearn(this);
  }
  
  protected MgrController makeController()
  {
    //customize the controller here if needed...
    return new PointController(this)
    {
      protected IMgrCommand[] makeCommands()
      {
        // The array order is the order the commands are offered in the manager.
        return new IMgrCommand[] {
                                   newFolder, allDescendants, edit, discover, learnMode, add, quickAdd
                                 };
      }
    };
  }

  /**
   * Only a fired dynamicOpComplete topic triggers the discovery refresh, and every event,
   * including that one, still reaches the base handler afterwards.
   */
  public void handleComponentEvent(BComponentEvent event) {
    
    // refresh discovery rows once the device's dynamic operation completes
    if (event.getId() == BComponentEvent.TOPIC_FIRED
      && event.getSlot() == BDynamicDevice.dynamicOpComplete) {
      
      ((PointLearn)getLearn()).updateDiscoveryRows();
        
    }
    
    super.handleComponentEvent(event);
  }
  
  /**
   * Keeps the proxy's device unit in the same quantity as the unit the user picks. For example, a
   * device unit named N that is a temperature, with a new temperature differential unit, becomes
   * the unit "N degrees". A differential device unit named "N degrees", with a new temperature
   * unit, becomes "N". Other combinations leave the device unit unchanged.
   */
  private void updateUnit(MgrEditRow row, BValue value, Context cx) {

    BControlPoint cp = (BControlPoint)row.getTarget();
    BLonProxyExt pe = (BLonProxyExt)cp.getProxyExt();

    BFacets df = pe.getDeviceFacets();
    BUnit devUnit = (BUnit)df.get("units");
    BUnit newUnit = (BUnit)((BFacets)value).get("units");

    // If either the device facets or the edited facets lack a "units" entry, nothing is changed.
    if ((newUnit != null) && (devUnit != null)) {
      BUnit newDevUnit = null;
      
      String devUnitName = devUnit.getUnitName();
        
      if (isTemp(devUnit) && isTempDiff(newUnit))
        newDevUnit = UnitDatabase.getUnit(devUnitName + " degrees");
      else if (isTempDiff(devUnit) && isTemp(newUnit))
        newDevUnit = UnitDatabase.getUnit(devUnitName.substring(0, devUnitName.indexOf(" degrees")));

      // A failed unit lookup yields null, and then no facets are touched.
      if (newDevUnit != null) {
        // The device facets and the facets of the data point property named by the proxy's target
        // name are both rewritten, so the two stay in step.
        BFacets newFacets = makeNewUnits(df, newDevUnit);
        pe.setDeviceFacets(newFacets);
        
        BLonData p = pe.getDataPoint();
        Property pr = p.getProperty(pe.getTargetName());
        p.setFacets(pr, makeNewUnits(pr.getFacets(), newDevUnit));
      }
    }
  }
  
  private static final boolean isTemp(BUnit u) {
    // The test matches only the exact quantity name from the default unit database.
    UnitDatabase.Quantity q = UnitDatabase.getDefault().getQuantity(u);
    return q.getName().equals("temperature");
  }
  
  private static final boolean isTempDiff(BUnit u) {
    UnitDatabase.Quantity q = UnitDatabase.getDefault().getQuantity(u);
    return q.getName().equals("temperature differential");
  }
  
  private BFacets makeNewUnits(BFacets f, BUnit u) {
    // Removing the key before adding it replaces "units" while every other facet key is kept.
    BFacets newFacets = BFacets.makeRemove(f, "units");
    return BFacets.make(newFacets, "units", u);
  }

  class LonPointModel
    extends PointModel
  {
    LonPointModel(BLonPointManager mgr)
    {
      super(mgr);
    }
  
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }
    
    /**
     * Make a new point of the specified type.
     */
    public BComponent newInstance(MgrTypeInfo type)
      throws Exception
    {
  
      // The proxy is picked from the point kind. A numeric point gets a float proxy, and boolean,
      // enum and string points get their matching Lon proxies.
      BControlPoint pt = (BControlPoint)type.newInstance();
      BAbstractProxyExt ps = null;
      
      if (pt instanceof BBooleanPoint)
        ps = new BLonBooleanProxyExt();
      else if (pt instanceof BNumericPoint)
        ps = new BLonFloatProxyExt();
      else if (pt instanceof BEnumPoint)
        ps = new BLonEnumProxyExt();
      else if (pt instanceof BStringPoint)
        ps = new BLonStringProxyExt();
      else {
        // Any other point kind gets a null proxy and returns early, so it never gets a Lon proxy.
        pt.setProxyExt(new BNullProxyExt());

        return pt;
      }
      
      pt.setProxyExt(ps);
  
      return pt;
    }
    
    public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
      throws Exception
    {
      
      for (int i=0; i<rows.length; ++i)
      {
        // Rows without a discovery object are left to the base add unchanged.
        Object dis = rows[i].getDiscovery();
        BComponent instance = rows[i].getTarget();
        
        if (dis != null) {
          
          // A discovery object is expected to be a BLonCreationEntry, and the target point must
          // already hold a BLonProxyExt. That holds for numeric, boolean, enum and string points
          // built by newInstance.
          BLonCreationEntry lce = (BLonCreationEntry) dis; 
          BFacets f = lce.getFacets();
          BLonProxyExt pext = (BLonProxyExt)((BControlPoint)instance).getProxyExt(); 
        
          pext.setDeviceFacets(f);   
        }
      }

      // Device facets are set on every row before the base method adds the rows, so the points are
      // added with them in place.
      return super.addInstances(rows, cx);
    }
  }

  static final UiLexicon lexicon = UiLexicon.makeUiLexicon(BLonPointManager.class);
  static Lexicon driverLex = Lexicon.make("driver");
  static String lexOut = driverLex.getText("out");
  
  MgrColumn colName       = new MgrColumn.Name();
  MgrColumn colType       = new MgrColumn.Type(3);
  MgrColumn colValue      = new MgrColumn.ToString(lexOut, 0);
  MgrColumn colTarget     = new MgrColumn.PropPath(lexicon.getText("point.columnTitle.targetComp"), 
                                                  new Property[] {BControlPoint.proxyExt, BLonProxyExt.targetComp},
                                                  7); 
  MgrColumn colElement    = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.targetName"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.targetName},
      7); 
  /**
   * The facets column runs updateUnit before the normal save, so the device unit is adjusted
   * before the point's new facets are written. The saved value must be a BFacets.
   */
  MgrColumn colFacets     = new MgrColumn.Prop(BControlPoint.facets, 3) {
    public void save(MgrEditRow row, BValue value, Context cx)
    {
      updateUnit(row, value, cx);
      super.save(row, value, cx);
    }
  };
  MgrColumn colFaultCause = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.faultCause"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.faultCause},
      4); 
  MgrColumn colEnabled = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.enabled"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.enabled},
      6); 
  MgrColumn colReadValue = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.readValue"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.readValue},
      6);
  MgrColumn colWriteValue = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.writeValue"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.writeValue},
      6);
  MgrColumn colLinkType = new MgrColumn.PropPath(
      lexicon.getText("point.columnTitle.linkType"),
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.linkType},
      3);
  MgrColumn colConversion = new MgrColumn.PropPath(
      new Property[] {BControlPoint.proxyExt, BLonProxyExt.conversion},
      3);
  
  /**
   * This array fixes the column order shown in the table, which differs from the order the fields
   * are declared in.
   */
  MgrColumn[] cols = {
                      colName, 
                      colValue, 
                      colFaultCause, 
                      colType, 
                      colTarget, 
                      colElement, 
                      colFacets, 
                      colConversion,
                      colEnabled, 
                      colReadValue, 
                      colWriteValue, 
                      colLinkType
                     };
}
