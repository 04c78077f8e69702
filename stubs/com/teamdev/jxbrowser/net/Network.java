/* Stand-in for JxBrowser's network of an engine: its callbacks (certificate verification) and accepted language. */
package com.teamdev.jxbrowser.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.teamdev.jxbrowser.callback.SyncCallback;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.Language;

public final class Network
{
  public Network(Engine engine) { this.engine = engine; }

  public <C> void set(Class<C> type, C callback) { callbacks.put(type, callback); }

  public String acceptLanguage() { return engine.options().language().map(Language::toString).orElse("en-US"); }

  /** The engine's or the run's side: asks the callback of the type, or null when none is set. */
  @SuppressWarnings("unchecked")
  public <P, R> R raise(Class<? extends SyncCallback<P, R>> type, P params)
  {
    SyncCallback<P, R> cb = (SyncCallback<P, R>)callbacks.get(type);
    return cb == null ? null : cb.on(params);
  }

  private final Engine engine;
  private final Map<Class<?>, Object> callbacks = new ConcurrentHashMap<>();
}
