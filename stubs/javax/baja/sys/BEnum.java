/* Stand-in for the host's enum value: an ordinal and a tag within a range. */
package javax.baja.sys;

public interface BEnum
{
  int getOrdinal();
  String getTag();
  BEnumRange getRange();
  default String getDisplayTag(Context cx) { return getTag(); }
  default boolean isActive() { return getOrdinal() != 0; }
}
