/* Stand-in for the host's agent marker: an object registered on the types it serves. */
package javax.baja.agent;

import javax.baja.sys.BObject;

public interface BIAgent
{
  default BObject asObject() { return (BObject)this; }
}
