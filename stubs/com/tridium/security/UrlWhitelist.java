/* Stand-in for the host's URL whitelist: a URL passes when it matches one of the patterns ('*' any text). */
package com.tridium.security;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class UrlWhitelist
  implements Predicate<String>
{
  public UrlWhitelist(String... patterns)
  {
    for (String p : patterns) this.patterns.add(Pattern.compile(("\\Q" + p + "\\E").replace("*", "\\E.*\\Q")));
  }

  public boolean test(String url)
  {
    for (Pattern p : patterns) if (p.matcher(url).matches()) return true;
    return false;
  }

  private final List<Pattern> patterns = new ArrayList<>();
}
