/*
 * Stand-in for the host's data channel: the station end resolves an ord that ends in a query,
 * "<base ord>|bql:select <paths or *> from <module:Type> [where <path> = <value>]", over the
 * components at and below the base in its own station. resolve gives the rows as a table (each
 * cell sent as type spec and string encoding); resolveEntities gives the matching components.
 */
package com.tridium.fox.sys.data;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.tag.Entity;

import com.tridium.fox.sys.BFoxChannel;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

public final class BDataChannel
  extends BFoxChannel
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataChannel.class);

  public String getChannelName() { return "data"; }

  /** The query's rows as a table. */
  public Object resolve(BOrd ord)
    throws Exception
  {
    JSONObject t = new JSONObject(new String(call("resolve", ord.toString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
    List<Column> cols = new ArrayList<>();
    for (Object c : t.getJSONArray("columns")) cols.add(new Column((String)c));
    List<BObject[]> rows = new ArrayList<>();
    JSONArray r = t.getJSONArray("rows");
    for (int i = 0; i < r.length(); i++)
    {
      JSONArray row = r.getJSONArray(i);
      BObject[] cells = new BObject[row.length()];
      for (int j = 0; j < cells.length; j++)
      {
        JSONObject cell = row.getJSONObject(j);
        cells[j] = ((BSimple)Sys.getType(cell.getString("type")).getInstance()).decodeFromString(cell.getString("value"));
      }
      rows.add(cells);
    }
    return new Table(new ColumnList(cols), rows);
  }

  /** The components each query matches, at most limit of them (all when limit is negative). */
  public Stream<Entity> resolveEntities(BOrdList ords, int depth, int limit, int options, Context cx, Object filter)
    throws Exception
  {
    List<Entity> list = new ArrayList<>();
    for (int i = 0; i < ords.size(); i++)
    {
      JSONArray a = new JSONArray(new String(call("entities", ords.get(i).toString().getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
      for (int j = 0; j < a.length(); j++)
      {
        BOrd o = BOrd.make(a.getString(j));
        list.add(() -> java.util.Optional.of(o));
      }
    }
    return limit < 0 ? list.stream() : list.stream().limit(limit);
  }

  protected byte[] answer(String command, byte[] body)
    throws Exception
  {
    String ord = new String(body, StandardCharsets.UTF_8);
    int bar = ord.lastIndexOf("|bql:");
    if (bar < 0) throw new IllegalArgumentException("Not a query: " + ord);
    Matcher m = BQL.matcher(ord.substring(bar + 5).trim());
    if (!m.matches()) throw new IllegalArgumentException("Unsupported query: " + ord);
    BComponent base = (BComponent)BOrd.make(ord.substring(0, bar)).get(getServerStation());
    Type type = Sys.getType(m.group(2));
    List<BComponent> found = new ArrayList<>();
    collect(base, type, m.group(3), m.group(4), found);
    if (command.equals("entities"))
    {
      JSONArray a = new JSONArray();
      for (BComponent c : found) a.put(c.getAbsoluteOrd().toString());
      return a.toString().getBytes(StandardCharsets.UTF_8);
    }
    String[] paths = m.group(1).trim().split("\\s*,\\s*");
    JSONObject t = new JSONObject();
    JSONArray rows = new JSONArray();
    for (BComponent c : found)
    {
      JSONArray row = new JSONArray();
      for (String p : paths)
      {
        if (p.equals("*")) continue;
        BValue v = path(c, p);
        row.put(new JSONObject().put("type", v.getType().toString()).put("value", ((BSimple)v).encodeToString()));
      }
      rows.put(row);
    }
    JSONArray cols = new JSONArray();
    for (String p : paths) if (!p.equals("*")) cols.put(p);
    t.put("columns", cols);
    t.put("rows", rows);
    return t.toString().getBytes(StandardCharsets.UTF_8);
  }

  private static void collect(BComponent c, Type type, String wherePath, String whereValue, List<BComponent> found)
  {
    if (c.getType().is(type) && (wherePath == null || String.valueOf(path(c, wherePath)).equals(whereValue))) found.add(c);
    for (BComponent kid : c.getChildComponents()) collect(kid, type, wherePath, whereValue, found);
  }

  private static BValue path(BComplex c, String path)
  {
    BValue v = c;
    for (String name : path.split("\\."))
    {
      Property p = ((BComplex)v).getProperty(name);
      if (p == null) throw new IllegalArgumentException("No " + path + " on " + c.getType());
      v = ((BComplex)v).get(p);
    }
    return v;
  }

  private static final class Table
    implements BITable<BObject[]>
  {
    Table(ColumnList columns, List<BObject[]> rows) { this.columns = columns; this.rows = rows; }

    public ColumnList getColumns() { return columns; }

    public TableCursor<BObject[]> cursor()
    {
      return new TableCursor<BObject[]>()
      {
        public boolean next() { return ++i < rows.size(); }
        public BObject cell(Column column) { return rows.get(i)[columns.indexOf(column)]; }
        public void close() { }
        private int i = -1;
      };
    }

    private final ColumnList columns;
    private final List<BObject[]> rows;
  }

  /**
   * The query grammar here takes only a select list, a from type and at most one where test of the
   * form path = value. Niagara's BQL also accepts other comparison operators and conditions joined
   * with and or or; this stub rejects such queries as unsupported.
   */
  private static final Pattern BQL = Pattern.compile("select\\s+(.+?)\\s+from\\s+(\\S+)(?:\\s+where\\s+(\\S+)\\s*=\\s*'?([^']*?)'?)?");
}
