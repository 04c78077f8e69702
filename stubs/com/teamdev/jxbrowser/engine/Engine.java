/*
 * Stand-in for the JxBrowser engine (one Chromium instance). newInstance asks the licence server
 * about the key in the options, and the stand-in licence server refuses every key, as a server
 * would for a key it did not issue: no engine is made. newInstanceForRun is the one way a run or a
 * test builds an engine behind that check; nothing in the product calls it.
 */
package com.teamdev.jxbrowser.engine;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.engine.event.EngineCrashed;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.net.Network;

public final class Engine
{
  public static Engine newInstance(EngineOptions options)
  {
    String key = options.licenseKey().orElse("");
    throw new IllegalStateException(key.isEmpty() ? "No JxBrowser licence key was given" : "The licence server refused the JxBrowser licence key");
  }

  /** For runs and tests only: builds the engine without asking the licence server. */
  public static Engine newInstanceForRun(EngineOptions options) { return new Engine(options); }

  private Engine(EngineOptions options)
  {
    this.options = options;
    if (options.userDataDir() != null && !DATA_DIRS.add(options.userDataDir())) throw new UserDataDirectoryAlreadyInUseException("User data directory in use: " + options.userDataDir());
  }

  public EngineOptions options() { return options; }
  public Network network() { return network; }
  public CookieStore cookieStore() { return cookies; }
  public HttpCache httpCache() { return httpCache; }
  public Profiles profiles() { return profiles; }
  public <E> Subscription on(Class<E> type, Consumer<E> observer) { return observers.on(type, observer); }
  public boolean isClosed() { return closed; }

  public Browser newBrowser()
  {
    if (closed) throw new IllegalStateException("The engine is closed");
    Browser b = new Browser(this);
    browsers.add(b);
    return b;
  }

  public void close()
  {
    if (closed) return;
    closed = true;
    for (Browser b : browsers) b.close();
    if (options.userDataDir() != null) DATA_DIRS.remove(options.userDataDir());
  }

  /** The run's side: the engine's main process dies with the exit code; its browsers go with it. */
  public void crash(int exitCode)
  {
    close();
    observers.fire(new EngineCrashed(exitCode));
  }

  public static final class HttpCache
  {
    public CompletableFuture<Void> clear() { return CompletableFuture.completedFuture(null); }
  }

  public static final class Profiles
  {
    public Profile defaultProfile() { return profile; }
    private final Profile profile = new Profile();
  }

  public static final class Profile
  {
    public Preferences preferences() { return preferences; }
    private final Preferences preferences = new Preferences();
  }

  public static final class Preferences
  {
    public void disableAutofill() { }
  }

  private static final Set<Path> DATA_DIRS = ConcurrentHashMap.newKeySet();
  private final EngineOptions options;
  private final Network network = new Network(this);
  private final CookieStore cookies = new CookieStore();
  private final HttpCache httpCache = new HttpCache();
  private final Profiles profiles = new Profiles();
  private final Observers observers = new Observers();
  private final List<Browser> browsers = new CopyOnWriteArrayList<>();
  private volatile boolean closed;
}
