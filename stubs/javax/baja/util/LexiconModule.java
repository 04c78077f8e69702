/* Stand-in for the host's lexicon of one module, looked up per call context. */
package javax.baja.util;

import javax.baja.sys.Context;

public final class LexiconModule
{
  public static LexiconModule make(String module) { return new LexiconModule(module); }
  private LexiconModule(String module) { this.module = module; }

  public String get(String key, Context cx) { return Lexicon.make(module, cx).get(key); }
  public String getText(String key, Context cx, Object[] args) { return Lexicon.make(module, cx).getText(key, args); }

  private final String module;
}
