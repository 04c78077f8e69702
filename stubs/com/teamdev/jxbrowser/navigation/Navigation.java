/* Stand-in for JxBrowser's navigation of a browser: loads go to the browser's stand-in load; its events and start callback. */
package com.teamdev.jxbrowser.navigation;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;

public final class Navigation
{
  public Navigation(Browser browser) { this.browser = browser; }

  public static Duration defaultTimeoutInSeconds() { return Duration.ofSeconds(45); }

  public void loadUrl(String url) { browser.load(url); }
  public void reload() { if (!browser.url().isEmpty()) browser.load(browser.url()); }
  /**
   * Does nothing in this stub, so a load under way keeps going, unlike JxBrowser, whose stop ends
   * the current loading.
   */
  public void stop() { }
  public boolean isLoading() { return browser.isLoading(); }
  public <E> Subscription on(Class<E> type, Consumer<E> observer) { return observers.on(type, observer); }
  public <C> void set(Class<C> type, C callback) { callbacks.put(type, callback); }

  /** The engine's side. */
  public Object callback(Class<?> type) { return callbacks.get(type); }
  public void fire(Object event) { observers.fire(event); }

  private final Browser browser;
  private final Observers observers = new Observers();
  private final Map<Class<?>, Object> callbacks = new ConcurrentHashMap<>();
}
