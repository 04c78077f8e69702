/*
 * Stand-in for the host's coalescing contract: a queued item that a later item with the same key
 * replaces (or merges into) while it still waits in a queue.
 */
package javax.baja.util;

public interface ICoalesceable
{
  Object getCoalesceKey();

  ICoalesceable coalesce(ICoalesceable c);
}
