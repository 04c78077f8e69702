/* Stand-in for the host's slot cursor: walks a complex's slots in order; nextObject stops only at properties (slots holding a value). */
package javax.baja.sys;

public class SlotCursor<T extends Slot>
{
  SlotCursor(BComplex owner, T[] slots) { this.owner = owner; this.slots = slots; }

  public boolean next() { return ++index < slots.length; }

  public boolean nextObject()
  {
    while (next()) if (slots[index] instanceof Property) return true;
    return false;
  }

  /** Moves to the next property whose value is an instance of cls. */
  public boolean next(Class<?> cls)
  {
    while (next()) if (slots[index] instanceof Property && cls.isInstance(owner.get((Property)slots[index]))) return true;
    return false;
  }

  public Property property() { return (Property)slots[index]; }
  public BValue get() { return owner.get(property()); }

  private final BComplex owner;
  private final T[] slots;
  private int index = -1;
}
