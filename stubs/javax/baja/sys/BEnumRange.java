/*
 * Stand-in for the host's enum range: ordinals with their tags. A frozen enum's range is its
 * class's static instances, the field name being the tag.
 */
package javax.baja.sys;

import java.io.*;
import java.util.*;

public final class BEnumRange
  extends BSimple
{
  public static BEnumRange make(int[] ordinals, String[] tags)
  {
    BEnumRange r = new BEnumRange(null);
    for (int i = 0; i < ordinals.length; i++) r.tags.put(ordinals[i], tags[i]);
    return r;
  }

  /** A frozen type's range with dynamic ordinals added; only a null frozen type is called for. */
  public static BEnumRange make(Type frozen, int[] ordinals, String[] tags)
  {
    // A non-null frozen type throws here, unlike the real class, which builds a range holding the
    // frozen type's ordinals plus the dynamic ones.
    if (frozen != null) throw new UnsupportedOperationException("frozen range with dynamic tags");
    return make(ordinals, tags);
  }

  public static BEnumRange make(String[] tags)
  {
    int[] ords = new int[tags.length];
    for (int i = 0; i < ords.length; i++) ords[i] = i;
    return make(ords, tags);
  }

  BEnumRange(Class<?> frozen) { this.frozen = frozen; }

  public int[] getOrdinals() { return tags.keySet().stream().mapToInt(Integer::intValue).toArray(); }
  public String getTag(int ordinal) { String t = tags.get(ordinal); return t != null ? t : String.valueOf(ordinal); }

  public int tagToOrdinal(String tag)
  {
    for (Map.Entry<Integer, String> e : tags.entrySet()) if (e.getValue().equals(tag)) return e.getKey();
    throw new InvalidEnumException(tag);
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  public BEnum get(int ordinal, boolean dynamicOk)
  {
    BFrozenEnum f = instances.get(ordinal);
    if (f != null) return f;
    if (frozen != null || !dynamicOk && !tags.containsKey(ordinal)) throw new InvalidEnumException(String.valueOf(ordinal));
    return BDynamicEnum.make(ordinal, this);
  }

  public BEnum get(String tag) { return get(tagToOrdinal(tag)); }

  void addFrozen(String tag, BFrozenEnum e)
  {
    if (!tags.containsKey(e.getOrdinal())) { tags.put(e.getOrdinal(), tag); instances.put(e.getOrdinal(), e); }
  }

  public boolean equals(Object o) { return o instanceof BEnumRange && tags.equals(((BEnumRange)o).tags); }
  public int hashCode() { return tags.hashCode(); }

  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }

  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<Integer, String> e : tags.entrySet())
      sb.append(sb.length() > 0 ? "," : "").append(e.getValue()).append('=').append(e.getKey());
    return sb.toString();
  }

  public BObject decodeFromString(String s)
  {
    BEnumRange r = new BEnumRange(null);
    for (String p : s.split(","))
      if (!p.isEmpty()) r.tags.put(Integer.parseInt(p.substring(p.indexOf('=') + 1)), p.substring(0, p.indexOf('=')));
    return r;
  }

  public static final BEnumRange DEFAULT = new BEnumRange(null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRange.class);

  private final Class<?> frozen;
  private final Map<Integer, String> tags = new TreeMap<>();
  private final Map<Integer, BFrozenEnum> instances = new HashMap<>();
}
