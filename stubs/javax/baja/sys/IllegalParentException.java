/* Stand-in for the host's refusal of a parent: the message is the lexicon entry of the module, formatted with the arguments. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class IllegalParentException
  extends IllegalArgumentException
{
  public IllegalParentException(String module, String key, Object[] args) { super(Lexicon.make(module).getText(key, args)); }
}
