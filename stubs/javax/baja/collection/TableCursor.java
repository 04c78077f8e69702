/* Stand-in for the host's table cursor: walks the rows; a cell is the row's value in a column. */
package javax.baja.collection;

import javax.baja.sys.BObject;

public interface TableCursor<T>
  extends AutoCloseable
{
  boolean next();
  BObject cell(Column column);
  void close();
}
