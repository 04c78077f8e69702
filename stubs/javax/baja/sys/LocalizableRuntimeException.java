/* Stand-in for the host's unchecked exception whose message is a lexicon text of a module. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class LocalizableRuntimeException
  extends RuntimeException
{
  public LocalizableRuntimeException(String module, String key, Throwable cause)
  {
    super(Lexicon.make(module).getText(key), cause);
    this.key = key;
  }

  public String getLexiconKey() { return key; }

  private final String key;
}
