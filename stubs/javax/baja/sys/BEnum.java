/* Stand-in for the host's enum value: an ordinal and a tag within a range. */
package javax.baja.sys;

public abstract class BEnum
  extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();
  public String getDisplayTag(Context cx) { return getTag(); }
}
