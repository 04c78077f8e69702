/*
 * Stand-in for the LON driver's dynamic device: a device built from its device XML file. The
 * import reads the file and makes one LON component per network variable (grouped under LON
 * objects when asked), takes the file's program id, and fires dynamicOpComplete.
 */
package javax.baja.lonworks;

import com.tridium.lonworks.xml.LonXMLReader;
import com.tridium.lonworks.xml.XLonDevice;

import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.lonworks.datatypes.BImportParameters;
import javax.baja.lonworks.datatypes.BProgramId;
import javax.baja.naming.BOrd;
import javax.baja.sys.*;

public class BDynamicDevice
  extends BLonDevice
{
  public static final Property xmlFile = newProperty(0, BOrd.NULL, null);
  public BOrd getXmlFile() { return (BOrd)get(xmlFile); }
  public void setXmlFile(BOrd v) { set(xmlFile, v, null); }

  public static final Topic dynamicOpComplete = newTopic(0, null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicDevice.class);

  public void doImportXml(BImportParameters p, Log log)
    throws Exception
  {
    XLonDevice xdev = LonXMLReader.decode((BIFile)getXmlFile().get()).getLonDevice();
    BComponent parent = this;
    if (p.getUseLonObjects())
    {
      if (get("lonObject") == null) add("lonObject", new BLonObject());
      parent = (BComponent)get("lonObject");
    }
    for (XLonDevice.Nv nv : xdev.nvs)
    {
      if (parent.get(nv.name) != null) continue;
      BLonComponent c = new BLonComponent();
      c.setBoolean(BLonComponent.writeable, nv.input, null);
      c.add("value", nv.value(), 0, nv.facets(), null);
      parent.add(nv.name, c);
    }
    getDeviceData().setProgramId(BProgramId.make(xdev.deviceData.programID));
    log.message("imported " + getXmlFile() + " into " + getName());
    fire(dynamicOpComplete, null, null);
  }
}
