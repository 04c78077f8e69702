/*
 * Stand-in for the host's control point: a point with an out value, facets and a proxy extension
 * that reads it from (and, for writable points, writes it to) its source. Subscribing the point
 * subscribes its proxy extension.
 */
package javax.baja.control;

import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BControlPoint
  extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }

  public static final Property proxyExt = newProperty(0, new BNullProxyExt(), null);
  public BAbstractProxyExt getProxyExt() { return (BAbstractProxyExt)get(proxyExt); }
  public void setProxyExt(BAbstractProxyExt v) { set(proxyExt, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BControlPoint.class);

  public BStatusValue getOutStatusValue() { return (BStatusValue)get(getProperty("out")); }
  public void setOutStatusValue(BStatusValue v) { set(getProperty("out"), v.newCopy(), null); }

  public boolean isWritablePoint() { return false; }

  @Override
  public void subscribed()
  {
    try { getProxyExt().readSubscribed(null); }
    catch (Exception e) { e.printStackTrace(); }
  }

  @Override
  public void unsubscribed()
  {
    try { getProxyExt().readUnsubscribed(null); }
    catch (Exception e) { e.printStackTrace(); }
  }

  /** A writable point's new value: it becomes the out value and goes to the proxy extension. */
  protected void writeOut(BStatusValue v, Context cx)
  {
    setOutStatusValue(v);
    try { getProxyExt().writeValue(v, cx); }
    catch (Exception e) { e.printStackTrace(); }
  }
}
