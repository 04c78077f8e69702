/* Stand-in for the host's widget lexicon: the lexicon of the class's module; a missing key answers null. */
package javax.baja.ui.util;

import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;

public class UiLexicon
{
  public static UiLexicon makeUiLexicon(Class<?> cls) { return new UiLexicon(Lexicon.make(Sys.loadType(cls).getModuleName())); }

  private UiLexicon(Lexicon lexicon) { this.lexicon = lexicon; }

  public String get(String key) { return lexicon.get(key, null); }

  private final Lexicon lexicon;
}
