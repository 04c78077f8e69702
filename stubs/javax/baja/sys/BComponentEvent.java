/* Stand-in for the host's component event, as subscribers receive it. */
package javax.baja.sys;

public class BComponentEvent
{
  public static final int PROPERTY_CHANGED = 0;
  public static final int PROPERTY_ADDED = 1;
  public static final int PROPERTY_REMOVED = 2;
  public static final int TOPIC_FIRED = 5;

  BComponentEvent(int id, BComponent source, Slot slot, BValue value, Context cx)
  {
    // The context is dropped here; Baja's event keeps it and returns it from getContext.
    this.id = id; this.source = source; this.slot = slot; this.value = value;
  }

  public int getId() { return id; }
  public BComponent getSourceComponent() { return source; }
  public Slot getSlot() { return slot; }
  public String getSlotName() { return slot == null ? null : slot.getName(); }
  public BValue getValue() { return value; }

  public String toString() { return "BComponentEvent " + id + " " + getSlotName() + " " + value; }

  private final int id;
  private final BComponent source;
  private final Slot slot;
  private final BValue value;
}
