/*
 * Stand-in for the host's lexicon of one module, made from a type's module or its name and looked
 * up per call context: texts by key, with the arguments formatted in; getHtmlSafeText escapes the
 * text for HTML and script strings.
 */
package javax.baja.util;

import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class LexiconModule
{
  public static LexiconModule make(Type type) { return new LexiconModule(type.getModuleName()); }
  public static LexiconModule make(String module) { return new LexiconModule(module); }

  private LexiconModule(String module) { lexicon = Lexicon.make(module); }

  public String get(String key, Context cx) { return lexicon.get(key); }
  public String getText(String key, Context cx) { return lexicon.getText(key); }
  public String getText(String key, Context cx, Object[] args) { return lexicon.getText(key, args); }

  public String getHtmlSafeText(String key, Context cx)
  {
    return lexicon.getText(key).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&#39;").replace("\\", "\\\\");
  }

  private final Lexicon lexicon;
}
