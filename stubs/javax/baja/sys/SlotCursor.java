/* Stand-in for the host's slot cursor: steps through a complex's slots, giving each slot and its value. */
package javax.baja.sys;

import java.util.List;

public class SlotCursor<T extends Slot>
{
  SlotCursor(BComplex owner, List<T> slots)
  {
    this.owner = owner;
    this.slots = slots;
  }

  public boolean next() { return ++index < slots.size(); }
  public T slot() { return slots.get(index); }
  public Property property() { return (Property)slots.get(index); }
  public BValue get() { return owner.get(property()); }

  private final BComplex owner;
  private final List<T> slots;
  private int index = -1;
}
