/*
 * Stand-in for the point manager's model: control points, with point folders as the folders, and
 * the point types offered for a discovered value (writable kinds first when it can be written).
 */
package javax.baja.driver.ui.point;

import java.util.List;

import javax.baja.control.BBooleanPoint;
import javax.baja.control.BBooleanWritable;
import javax.baja.control.BControlPoint;
import javax.baja.control.BEnumPoint;
import javax.baja.control.BNumericPoint;
import javax.baja.control.BNumericWritable;
import javax.baja.control.BStringPoint;
import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.FolderModel;

public abstract class PointModel
  extends FolderModel
{
  public PointModel(BAbstractManager manager) { super(manager); }

  public Type getFolderType() { return BPointFolder.TYPE; }
  public Type[] getIncludeTypes() { return new Type[] { BControlPoint.TYPE, BPointFolder.TYPE }; }

  public static void addNumericPointTypes(List<MgrTypeInfo> list, boolean writable) { add(list, writable, BNumericWritable.TYPE, BNumericPoint.TYPE); }
  public static void addBooleanPointTypes(List<MgrTypeInfo> list, boolean writable) { add(list, writable, BBooleanWritable.TYPE, BBooleanPoint.TYPE); }
  public static void addEnumPointTypes(List<MgrTypeInfo> list, boolean writable) { add(list, false, null, BEnumPoint.TYPE); }
  public static void addStringPointTypes(List<MgrTypeInfo> list, boolean writable) { add(list, false, null, BStringPoint.TYPE); }

  private static void add(List<MgrTypeInfo> list, boolean writable, Type w, Type ro)
  {
    if (writable) list.add(MgrTypeInfo.make(w));
    list.add(MgrTypeInfo.make(ro));
  }
}
