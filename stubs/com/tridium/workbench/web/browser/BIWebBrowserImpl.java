/* Stand-in for the host's web browser implementation interface; the defaults are what a browser without an engine does. */
package com.tridium.workbench.web.browser;

import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import javax.baja.naming.BOrd;
import javax.baja.pdf.PdfOp;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

import com.tridium.security.UrlWhitelist;

/**
 * Only executeScript and exportToNativePdf throw UnsupportedOperationException; the other defaults
 * do nothing or answer false or empty, but fromJsToString maps a non-null value to its toString.
 */
public interface BIWebBrowserImpl
{
  default boolean preInitialize(Map<String, String> options) { return false; }
  default void load(BObject object, Context cx) { }
  default void browserChanged(Property prop, Context cx) { }
  default void browserReload() { }
  default void close() { }
  default void setDropHandler(BWebBrowser.IWebBrowserDropHandler dropHandler) { }
  default IJs executeScript(String script) { throw new UnsupportedOperationException("No browser engine"); }
  default void executeScriptAsync(String script) { }
  default boolean canUseLocalWbResources() { return false; }
  default void setWhitelist(UrlWhitelist whitelist) { }
  default void setOnLoaded(Runnable onLoaded) { }
  default void setOnRegisterFunctions(Runnable onRegisterFunctions) { }
  default void setUserAgentStyleSheetLocation(String location) { }
  default boolean isInitialized() { return false; }
  default Optional<String> fromJsToString(Object o) { return Optional.ofNullable(o).map(Object::toString); }
  default boolean isCookiePresent(URI uri, String name, String value, String path) { return false; }
  default Optional<String> getCookieValue(URI uri, String name, String path) { return Optional.empty(); }
  default void removeCookie(URI uri, String name, String path) { }
  default void addCookie(URI uri, String name, String value, String path) throws IOException { }
  default void register(String name, Runnable callback) { }
  default <T, R> void registerFunction(String name, Function<T, R> function) { }
  default <T, U> void registerBiConsumer(String name, java.util.function.BiConsumer<T, U> consumer) { }
  default String getFragmentScrollReadyJs() { return ""; }
  default boolean supportsNativePdfExport() { return false; }
  default void exportToNativePdf(PdfOp op) throws Exception { throw new UnsupportedOperationException("No native PDF export"); }
  default void playSound(BOrd sound) { }
  default void stopSound(BOrd sound) { }
}
