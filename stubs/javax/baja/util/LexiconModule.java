/*
 * Stand-in for the host's module lexicon, made from a type's module: texts by key, with the
 * arguments formatted in; getHtmlSafeText escapes the text for HTML and script strings.
 */
package javax.baja.util;

import javax.baja.sys.Context;
import javax.baja.sys.Type;

public class LexiconModule
  extends Lexicon
{
  public static LexiconModule make(Type type) { return new LexiconModule(type.getModuleName()); }

  private LexiconModule(String module) { super(module); }

  public String getText(String key, Context cx) { return getText(key); }
  public String getText(String key, Context cx, Object[] args) { return getText(key, args); }

  public String getHtmlSafeText(String key, Context cx)
  {
    return getText(key).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;").replace("'", "&#39;").replace("\\", "\\\\");
  }
}
