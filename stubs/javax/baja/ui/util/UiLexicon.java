/* Stand-in for the host's widget lexicon: the lexicon of the class's module; a missing key answers null. */
package javax.baja.ui.util;

import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class UiLexicon
  extends Lexicon
{
  public static UiLexicon makeUiLexicon(Class<?> cls) { return new UiLexicon(Sys.loadType(cls).getModuleName()); }

  private UiLexicon(String module) { super(module); }

  public String get(String key) { return get(key, null); }
  public String getText(String key) { return get(key, key); }
}
