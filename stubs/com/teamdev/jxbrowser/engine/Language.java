/* Stand-in for JxBrowser's user interface languages: the locale's language. */
package com.teamdev.jxbrowser.engine;

import java.util.Locale;
import java.util.Optional;

public final class Language
{
  public static Optional<Language> of(Locale locale) { return locale.getLanguage().isEmpty() ? Optional.empty() : Optional.of(new Language(locale)); }
  private Language(Locale locale) { this.locale = locale; }
  public String toString() { return locale.toLanguageTag(); }
  private final Locale locale;
}
