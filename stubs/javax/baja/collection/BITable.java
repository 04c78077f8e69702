/* Stand-in for the host's table: its columns and a cursor over its rows. */
package javax.baja.collection;

public interface BITable<T>
{
  ColumnList getColumns();
  TableCursor<T> cursor();
}
