/* Stand-in for the host's refusal of a child: the message is the lexicon entry of the module, formatted with the arguments. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class IllegalChildException
  extends IllegalArgumentException
{
  public IllegalChildException(String module, String key, Object[] args) { super(Lexicon.make(module).getText(key, args)); }
}
