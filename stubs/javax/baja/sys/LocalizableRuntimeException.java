/* Stand-in for the host's exception whose message is a lexicon key of a module. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class LocalizableRuntimeException
  extends RuntimeException
{
  public LocalizableRuntimeException(String module, String key)
  {
    super(Lexicon.make(module).getText(key));
    this.key = key;
  }

  public String getKey() { return key; }

  private final String key;
}
