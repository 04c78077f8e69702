/* Stand-in for the host's checked exception whose message is a lexicon text of a module. */
package javax.baja.sys;

import javax.baja.util.Lexicon;

public class LocalizableException
  extends Exception
{
  public LocalizableException(String module, String key) { this(module, key, null); }

  public LocalizableException(String module, String key, Throwable cause)
  {
    super(Lexicon.make(module).getText(key), cause);
    this.key = key;
  }

  public String getLexiconKey() { return key; }

  private final String key;
}
