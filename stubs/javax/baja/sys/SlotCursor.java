/* Stand-in for the host's slot cursor: walks slots in order, optionally only those whose value is of a class. */
package javax.baja.sys;

public class SlotCursor<T extends Slot>
{
  SlotCursor(BComplex owner, T[] slots) { this.owner = owner; this.slots = slots; }

  public boolean next()
  {
    if (i + 1 >= slots.length) return false;
    i++;
    return true;
  }

  /** Moves to the next property whose value is an instance of cls. */
  public boolean next(Class<?> cls)
  {
    while (next()) if (slots[i] instanceof Property && cls.isInstance(owner.get((Property)slots[i]))) return true;
    return false;
  }

  public BValue get() { return owner.get((Property)slots[i]); }

  private final BComplex owner;
  private final T[] slots;
  private int i = -1;
}
