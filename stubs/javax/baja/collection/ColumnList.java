/* Stand-in for the host's list of a table's columns. */
package javax.baja.collection;

import java.util.List;

public final class ColumnList
{
  public ColumnList(List<Column> columns) { this.columns = List.copyOf(columns); }

  public Column get(int i) { return columns.get(i); }
  public int indexOf(Column c) { return columns.indexOf(c); }

  private final List<Column> columns;
}
