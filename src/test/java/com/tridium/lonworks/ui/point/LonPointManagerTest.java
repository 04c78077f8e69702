/*
 * Builds a LON network with one dynamic device, mounts it in a started station, and drives a
 * BLonPointManager over the device's points folder. The device holds an object with a read-only
 * float value and a writable structure whose first field is itself a structure. The learn table's
 * rows, read as element names through elements, show the device's objects and data. Selecting rows
 * and answering the add dialog creates proxy points, which the learn side then maps back to their
 * rows. The test then edits the new point's facets through the edit dialog and imports an XML
 * device description to check that the learn rows are rebuilt.
 */
package com.tridium.lonworks.ui.point;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.lonworks.BDynamicDevice;
import javax.baja.lonworks.BLonComponent;
import javax.baja.lonworks.BLonNetwork;
import javax.baja.lonworks.BLonObject;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.londata.BLonData;
import javax.baja.lonworks.londata.BLonFloat;
import javax.baja.lonworks.proxy.BLonProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.units.UnitDatabase;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrEdit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** LW2: the LON point manager learns rows from a device's objects and data and adds proxy points. */
public class LonPointManagerTest
{
  /**
   * A fresh folder per test; the test sets baja.stationHome to it and writes dev.xml there, which
   * the file:^dev.xml ord later names.
   */
  @Rule public TemporaryFolder home = new TemporaryFolder();

  /**
   * Makes a bare LON component with only its writeable property set; the test uses false for the
   * output value and true for the input structure, whose elements are then offered writable point
   * types first.
   */
  static BLonComponent nv(boolean writeable)
  {
    BLonComponent c = new BLonComponent();
    c.setBoolean(BLonComponent.writeable, writeable, null);
    return c;
  }

  /**
   * Collects each learn row's element name in table order, casting every row to BLonCreationEntry;
   * the object row has an empty element name, so it shows as "".
   */
  List<String> elements(BMgrTable t)
  {
    List<String> list = new ArrayList<>();
    for (int i = 0; i < t.getRowCount(); i++) list.add(((BLonCreationEntry)t.getRow(i)).getElementName());
    return list;
  }

  @Test public void learnRowsAddPointsAndMarkTheExisting() throws Exception
  {
    // Set before the station starts so the import at the end finds dev.xml in this folder.
    System.setProperty("baja.stationHome", home.getRoot().getPath());
    BLonNetwork net = new BLonNetwork();
    BDynamicDevice dev = new BDynamicDevice();
    BLonObject obj = new BLonObject();
    BLonComponent temp = nv(false);
    // The value slot carries a celsius units facet, which the add step copies into the proxy ext's
    // device facets.
    temp.add("value", BLonFloat.make(21.5f), 0, BFacets.make("units", UnitDatabase.getUnit("celsius")), null);
    obj.add("nvoTemp", temp);
    dev.add("nodeObject", obj);
    // A structure whose first element is a nested structure: every field must stay in the tree.
    BLonComponent setpts = nv(true);
    BLonData occ = new BLonData();
    occ.add("cool", BLonFloat.make(24f));
    occ.add("heat", BLonFloat.make(20f));
    setpts.add("occupied", occ);
    setpts.add("standby", BLonFloat.make(26f));
    dev.add("nviSetpts", setpts);
    net.add("dev", dev);
    Sys.startStation().add("lonPoints?", net);

    BLonPointManager mgr = new BLonPointManager();
    // Loading the points folder fills the learn table from the device's objects and data, and the
    // model table from the points, which has none yet.
    mgr.loadValue(dev.getPoints(), null);
    BMgrTable learn = mgr.getLearn().getTable();
    // Five rows: the empty name is the nodeObject row, then nvoTemp's value, then the leaves of
    // nviSetpts in order, cool and heat from the nested occupied structure followed by standby.
    assertEquals(List.of("", "value", "cool", "heat", "standby"), elements(learn));

    // The object row beside the data row adds no point.
    learn.getSelection().select(0, false);
    learn.getSelection().select(1, true);
    // The queued OK answers the dialog that the add command opens, so the add runs without user
    // input.
    BDialog.answer(BDialog.OK);
    mgr.getController().add.invoke();
    // The point's name joins object, component and element names with underscores: nodeObject,
    // nvoTemp and value give nodeObject_nvoTemp_value.
    BNumericPoint pt = (BNumericPoint)dev.getPoints().get("nodeObject_nvoTemp_value");
    BLonProxyExt ext = (BLonProxyExt)pt.getProxyExt();
    // The ext names the component by its slash path below the device and the element by name, and
    // keeps the same component instance as its data point.
    assertEquals("nodeObject/nvoTemp", ext.getTargetComp());
    assertEquals("value", ext.getTargetName());
    assertEquals(UnitDatabase.getUnit("celsius"), ext.getDeviceFacets().get("units"));
    assertSame(temp, ext.getDataPoint());
    // Row 1 now maps to the new point while row 2 (cool) maps to none, and the model table holds
    // just one point, so the object row added nothing.
    assertSame(pt, mgr.getLearn().getExisting(learn.getRow(1)));
    assertNull(mgr.getLearn().getExisting(learn.getRow(2)));
    assertEquals(1, mgr.getModel().getTable().getRowCount());

    // A writable element offers writable point types first.
    assertTrue(mgr.getLearn().toTypes(learn.getRow(4))[0].getType().is(javax.baja.control.BNumericWritable.TYPE));

    // A facets edit to a temperature differential switches the device unit and the data's unit.
    mgr.getModel().getTable().getSelection().select(0, false);
    BFacets diff = BFacets.make("units", UnitDatabase.getUnit("celsius degrees"));
    // The callback sets the facets cell on the dialog's only edit row before OK is taken.
    BDialog.answer(BDialog.OK, d -> ((MgrEdit)d.getContent()).getRows()[0].setCell(mgr.colFacets, diff));
    mgr.getController().edit.invoke();
    // One facets edit lands in three places: the point's facets, the ext's device facets, and the
    // facets of the value slot on the LON component.
    assertEquals(diff, pt.getFacets());
    assertEquals(diff, ext.getDeviceFacets());
    assertEquals(diff, temp.getSlotFacets(temp.getProperty("value")));

    // An import completes with dynamicOpComplete, which refreshes the learn rows.
    Files.writeString(new File(home.getRoot(), "dev.xml").toPath(), "<lonDevice programId=\"9FFFFF0501840402\"><nv name=\"nvoFlow\" direction=\"output\" type=\"float\" units=\"percent\"/></lonDevice>");
    dev.setXmlFile(BOrd.make("file:^dev.xml"));
    dev.doImportXml(new BImportParameters(false, false), net.log());
    // The rebuilt learn table keeps the five earlier rows and appends one whose element is value
    // and whose target is nvoFlow, all without another loadValue.
    assertEquals(List.of("", "value", "cool", "heat", "standby", "value"), elements(learn));
    assertEquals("nvoFlow", ((BLonCreationEntry)learn.getRow(5)).getTargetName());
    // Take the network out of the station so it does not stay mounted after the test.
    Sys.getStation().remove(net);
  }
}
