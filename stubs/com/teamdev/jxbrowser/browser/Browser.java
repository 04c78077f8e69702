/*
 * Stand-in for a JxBrowser browser (one Chromium page). Nothing is rendered and no JavaScript
 * runs. It keeps the URL, title, the page's HTML and the objects injected
 * into window. A load asks the start navigation callback, then goes through the scheme's
 * interceptor (https, module, ...) or reads the file or URL (an https server's certificate goes to
 * the network's verification callback), and fires NavigationStarted,
 * NavigationFinished, TitleChanged and FrameLoadFinished (or FrameLoadFailed) in that order; the
 * script injection callback is asked when the document is made. Callbacks and an unresponsive
 * renderer are raised by the run; bitmap() is an image of the browser's size.
 */
package com.teamdev.jxbrowser.browser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.event.BrowserBecameUnresponsive;
import com.teamdev.jxbrowser.browser.event.TitleChanged;
import com.teamdev.jxbrowser.browser.internal.RenderProcess;
import com.teamdev.jxbrowser.callback.Action;
import com.teamdev.jxbrowser.callback.AsyncCallback;
import com.teamdev.jxbrowser.callback.SyncCallback;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.event.Observers;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.Navigation;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFailed;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationStarted;
import com.teamdev.jxbrowser.net.NetError;
import com.teamdev.jxbrowser.net.UrlRequestJob;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;
import com.teamdev.jxbrowser.net.tls.Certificate;
import com.teamdev.jxbrowser.ui.Bitmap;
import com.teamdev.jxbrowser.ui.Size;

public final class Browser
{
  /** Made by Engine.newBrowser(). */
  public Browser(Engine engine) { this.engine = engine; }

  public Engine engine() { return engine; }
  public Navigation navigation() { return navigation; }
  public Optional<Frame> mainFrame() { return closed ? Optional.empty() : Optional.of(mainFrame); }
  public String url() { return url; }
  public String title() { return title; }
  public boolean isClosed() { return closed; }
  /**
   * Only sets the flag, unlike JxBrowser, whose close also releases the browser and its native
   * resources.
   */
  public void close() { closed = true; }
  public <C> void set(Class<C> type, C callback) { callbacks.put(type, callback); }
  public <E> Subscription on(Class<E> type, Consumer<E> observer) { return observers.on(type, observer); }
  public Zoom zoom() { return zoom; }
  public DevTools devTools() { return devTools; }
  public Size size() { return size; }
  public void resize(Size size) { this.size = size; }
  public void resize(int width, int height) { resize(Size.of(width, height)); }

  /** An image of the browser's size, the page's background (white) in every pixel. */
  public Bitmap bitmap()
  {
    int[] pixels = new int[Math.max(size.width(), 0) * Math.max(size.height(), 0)];
    Arrays.fill(pixels, 0xFFFFFFFF);
    return new Bitmap(size, pixels);
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// The engine's side
///////////////////////////////////////////////////////////////////////////////////////////////////

  public RenderProcess renderProcess() { return renderProcess; }
  public JsObject window() { return window; }
  public String html() { return html; }
  public boolean isLoading() { return loading; }

  /** Loads the URL into the main frame. */
  public synchronized void load(String newUrl)
  {
    if (closed) throw new IllegalStateException("The browser is closed");
    StartNavigationCallback start = (StartNavigationCallback)navigation.callback(StartNavigationCallback.class);
    if (start != null && start.on(new StartNavigationCallback.Params(newUrl, true)).name().equals("ignore")) return;
    if (!url.isEmpty() && newUrl.contains("#") && newUrl.split("#")[0].equals(url.split("#")[0]))
    {
      navigation.fire(new NavigationStarted(newUrl, true));
      url = newUrl;
      navigation.fire(new NavigationFinished(newUrl, mainFrame, true, null));
      return;
    }
    loading = true;
    try
    {
      navigation.fire(new NavigationStarted(newUrl, false));
      String page;
      try
      {
        page = fetch(newUrl);
      }
      catch (LoadError e)
      {
        navigation.fire(new NavigationFinished(newUrl, mainFrame, false, e.error));
        navigation.fire(new FrameLoadFailed(newUrl, mainFrame, e.error));
        return;
      }
      url = newUrl;
      html = page;
      window = new JsObject();
      InjectJsCallback inject = (InjectJsCallback)callbacks.get(InjectJsCallback.class);
      if (inject != null) inject.on(new InjectJsCallback.Params(mainFrame));
      navigation.fire(new NavigationFinished(newUrl, mainFrame, false, null));
      Matcher m = TITLE.matcher(page);
      String t = m.find() ? m.group(1).trim() : newUrl;
      if (!t.equals(title))
      {
        title = t;
        observers.fire(new TitleChanged(t));
      }
      navigation.fire(new FrameLoadFinished(newUrl, mainFrame));
    }
    finally
    {
      loading = false;
    }
  }

  private String fetch(String u)
  {
    int colon = u.indexOf(':');
    InterceptUrlRequestCallback interceptor = colon < 0 ? null : engine.options().scheme(u.substring(0, colon));
    if (interceptor != null)
    {
      UrlRequestJob job = interceptor.on(new InterceptUrlRequestCallback.Params(u, this)).job();
      if (job != null)
      {
        if (job.status() >= 400) throw new LoadError(job.status() == 404 ? NetError.FILE_NOT_FOUND : NetError.FAILED);
        return new String(job.data(), StandardCharsets.UTF_8);
      }
    }
    try (InputStream in = open(u))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (MalformedURLException e)
    {
      throw new LoadError(colon < 0 ? NetError.INVALID_URL : NetError.UNKNOWN_URL_SCHEME);
    }
    catch (FileNotFoundException e)
    {
      throw new LoadError(NetError.FILE_NOT_FOUND);
    }
    catch (UnknownHostException e)
    {
      throw new LoadError(NetError.NAME_NOT_RESOLVED);
    }
    catch (ConnectException e)
    {
      throw new LoadError(NetError.CONNECTION_REFUSED);
    }
    catch (SSLException e)
    {
      throw new LoadError(NetError.CERT_AUTHORITY_INVALID);
    }
    catch (IOException e)
    {
      throw new LoadError(NetError.FAILED);
    }
  }

  /** Opens the URL; an https server's certificate is put to the network's verification callback. */
  private InputStream open(String u) throws IOException
  {
    URLConnection c = new URL(u).openConnection();
    if (c instanceof HttpsURLConnection)
    {
      try
      {
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] { new VerifyingTrustManager(u) }, null);
        ((HttpsURLConnection)c).setSSLSocketFactory(ssl.getSocketFactory());
        ((HttpsURLConnection)c).setHostnameVerifier((host, session) -> true);
      }
      catch (GeneralSecurityException e)
      {
        throw new IOException(e);
      }
    }
    return c.getInputStream();
  }

  private final class VerifyingTrustManager
    implements X509TrustManager
  {
    VerifyingTrustManager(String u) { this.host = URI.create(u).getHost(); }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
      List<Certificate> intermediates = new ArrayList<>();
      for (int i = 1; i < chain.length; i++) intermediates.add(new Certificate(chain[i].getEncoded()));
      VerifyCertificateCallback.Response r = engine.network().raise(VerifyCertificateCallback.class, new VerifyCertificateCallback.Params(host, new Certificate(chain[0].getEncoded()), intermediates));
      if (r == null || !r.name().equals("valid")) throw new CertificateException("Certificate of " + host + " refused");
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { throw new CertificateException("not a server"); }
    public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }

    private final String host;
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// The run's side
///////////////////////////////////////////////////////////////////////////////////////////////////

  /** Raises the asynchronous callback of the type (if one is set) and gives back its action. */
  @SuppressWarnings("unchecked")
  public <P, A extends Action> A raise(Class<? extends AsyncCallback<P, A>> type, P params, A tell)
  {
    AsyncCallback<P, A> cb = (AsyncCallback<P, A>)callbacks.get(type);
    if (cb != null) cb.on(params, tell);
    return tell;
  }

  /** Raises the synchronous callback of the type, or gives null when none is set. */
  @SuppressWarnings("unchecked")
  public <P, R> R raise(Class<? extends SyncCallback<P, R>> type, P params)
  {
    SyncCallback<P, R> cb = (SyncCallback<P, R>)callbacks.get(type);
    return cb == null ? null : cb.on(params);
  }

  public void becomeUnresponsive() { observers.fire(new BrowserBecameUnresponsive(this)); }

  public static final class Zoom
  {
    /**
     * Both bodies are empty, so the zoom never changes, unlike JxBrowser, where in() raises the
     * page's zoom level and reset() returns it to the default.
     */
    public void reset() { }
    public void in() { }
  }

  public final class DevTools
  {
    public Optional<String> remoteDebuggingUrl() { return engine.options().remoteDebuggingPort().map(p -> "http://localhost:" + p + "/devtools/page/" + renderProcess.id().getValue()); }
  }

  private static final class LoadError
    extends RuntimeException
  {
    LoadError(NetError error) { super(error.toString()); this.error = error; }
    final NetError error;
  }

  private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private final Engine engine;
  private final Navigation navigation = new Navigation(this);
  private final Frame mainFrame = new Frame(this, true);
  private final RenderProcess renderProcess = new RenderProcess();
  private final Observers observers = new Observers();
  private final Map<Class<?>, Object> callbacks = new ConcurrentHashMap<>();
  private final Zoom zoom = new Zoom();
  private final DevTools devTools = new DevTools();
  private volatile JsObject window = new JsObject();
  private volatile String url = "", title = "", html = "";
  private volatile Size size = Size.of(800, 600);
  private volatile boolean loading, closed;
}
