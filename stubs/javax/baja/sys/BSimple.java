/*
 * Stand-in for the host's immutable value base, with its string and binary encodings.
 */
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class BSimple
  extends BValue
{
  public abstract void encode(DataOutput out) throws IOException;
  public abstract BObject decode(DataInput in) throws IOException;
  public abstract String encodeToString() throws IOException;
  public abstract BObject decodeFromString(String s) throws IOException;

  public int hashCode()
  {
    try { return encodeToString().hashCode(); }
    catch (IOException e) { return 0; }
  }

  public String toString()
  {
    try { return encodeToString(); }
    catch (IOException e) { return super.toString(); }
  }

  public String toString(Context cx) { return toString(); }
}
