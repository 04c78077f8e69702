/* Stand-in for the host's lexicon reference: a module's key and its arguments, with the text they format to. */
package javax.baja.security.dashboard;

import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public final class LexiconFormatInfo
{
  public static LexiconFormatInfo make(Type type, String key, Object... args) { return new LexiconFormatInfo(type.getModuleName(), key, args); }
  private LexiconFormatInfo(String module, String key, Object[] args) { this.module = module; this.key = key; this.args = args; }

  public String getLexiconKey() { return key; }
  public String getText() { return Lexicon.make(module).getText(key, args); }

  public JSONObject toJSON()
  {
    JSONObject json = new JSONObject();
    json.put("lexiconModule", module);
    json.put("lexiconKey", key);
    JSONArray a = new JSONArray();
    for (Object arg : args) a.put(String.valueOf(arg));
    json.put("lexiconArgs", a);
    json.put("text", getText());
    return json;
  }

  private final String module;
  private final String key;
  private final Object[] args;
}
