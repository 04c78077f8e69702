/* Stand-in for the host's iterator over results that hold a resource until closed. */
package javax.baja.util;

import java.util.Iterator;

public interface CloseableIterator<T>
  extends Iterator<T>, AutoCloseable
{
  void close();
}
