/*
 * Stand-in for the host's lexicon: <module>/<module>.lexicon from the module's resources, in
 * properties format. get answers null for a missing key, or the default given; getText answers
 * the key itself.
 */
package javax.baja.util;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.*;

/**
 * Loads each module's lexicon once and caches it; make ignores its context argument, unlike the
 * host, which picks the lexicon for the context's language.
 */
public class Lexicon
{
  public static Lexicon make(String module) { return cache.computeIfAbsent(module, Lexicon::new); }
  public static Lexicon make(Class<?> cls) { return make(javax.baja.sys.Sys.loadType(cls).getModuleName()); }
  public static Lexicon make(String module, javax.baja.sys.Context cx) { return make(module); }

  protected Lexicon(String module)
  {
    this.module = module;
    try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream(module + "/" + module + ".lexicon"))
    {
      if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public String getModuleName() { return module; }
  public String get(String key) { return props.getProperty(key); }
  public String get(String key, String def) { return props.getProperty(key, def); }
  public String getText(String key) { return props.getProperty(key, key); }
  public String getText(String key, Object[] args) { return MessageFormat.format(getText(key), args); }
  public String getText(String key, Object arg) { return getText(key, new Object[] { arg }); }
  public String[] list() { return props.stringPropertyNames().toArray(new String[0]); }

  private final String module;
  private final Properties props = new Properties();
  private static final Map<String, Lexicon> cache = Collections.synchronizedMap(new HashMap<>());
}
