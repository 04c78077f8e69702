/* Stand-in for the host's lexicon text: a key looked up in the lexicon of a type's module. */
package javax.baja.util;

import javax.baja.sys.Type;

public final class LexiconText
{
  public static LexiconText make(Type type, String key) { return new LexiconText(type.getModuleName(), key); }
  private LexiconText(String module, String key) { this.module = module; this.key = key; }

  public String getText() { return Lexicon.make(module).getText(key); }
  public String toString() { return getText(); }

  private final String module;
  private final String key;
}
