package com.tridium.jx.browser;

import com.teamdev.jxbrowser.VersionInfo;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.AlertCallback;
import com.teamdev.jxbrowser.browser.callback.BeforeFormRepostCallback;
import com.teamdev.jxbrowser.browser.callback.BeforeUnloadCallback;
import com.teamdev.jxbrowser.browser.callback.ConfirmCallback;
import com.teamdev.jxbrowser.browser.callback.CreatePopupCallback;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.callback.OpenFileCallback;
import com.teamdev.jxbrowser.browser.callback.OpenFilesCallback;
import com.teamdev.jxbrowser.browser.callback.PromptCallback;
import com.teamdev.jxbrowser.browser.callback.SelectClientCertificateCallback;
import com.teamdev.jxbrowser.browser.callback.SelectColorCallback;
import com.teamdev.jxbrowser.browser.callback.StartDownloadCallback;
import com.teamdev.jxbrowser.browser.callback.input.MoveMouseCallback;
import com.teamdev.jxbrowser.browser.callback.input.PressKeyCallback;
import com.teamdev.jxbrowser.browser.event.BrowserBecameUnresponsive;
import com.teamdev.jxbrowser.browser.event.ConsoleMessageReceived;
import com.teamdev.jxbrowser.browser.event.RenderProcessTerminated;
import com.teamdev.jxbrowser.browser.event.StatusChanged;
import com.teamdev.jxbrowser.browser.event.TitleChanged;
import com.teamdev.jxbrowser.browser.internal.RenderProcess;
import com.teamdev.jxbrowser.browser.internal.rpc.RenderProcessTerminatedOrBuilder;
import com.teamdev.jxbrowser.cookie.Cookie;
import com.teamdev.jxbrowser.download.Download;
import com.teamdev.jxbrowser.download.event.DownloadUpdated;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.Language;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.engine.UserDataDirectoryAlreadyInUseException;
import com.teamdev.jxbrowser.engine.event.EngineCrashed;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsAccessible;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.Navigation;
import com.teamdev.jxbrowser.navigation.TimeoutException;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFailed;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationStarted;
import com.teamdev.jxbrowser.navigation.event.FrameLoadFinished;
import com.teamdev.jxbrowser.net.NetError;
import com.teamdev.jxbrowser.net.Network;
import com.teamdev.jxbrowser.net.Scheme;
import com.teamdev.jxbrowser.net.callback.InterceptUrlRequestCallback;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;
import com.teamdev.jxbrowser.net.tls.Certificate;
import com.teamdev.jxbrowser.os.Environment;
import com.teamdev.jxbrowser.ui.Bitmap;
import com.teamdev.jxbrowser.ui.Color;
import com.teamdev.jxbrowser.ui.Size;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.teamdev.jxbrowser.view.swing.graphics.BitmapImage;
import com.tridium.crypto.core.cert.CertValidationResult;
import com.tridium.crypto.core.cert.NHostExemption;
import com.tridium.crypto.core.cert.NX509Certificate;
import com.tridium.crypto.core.cert.TridiumCertValidator;
import com.tridium.crypto.core.cert.TridiumHostnameVerifier;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.crypto.core.io.ICoreExemptionStore;
import com.tridium.crypto.core.io.ICoreTrustStore;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.jx.browser.interop.JxBroadcastChannel;
import com.tridium.net.BHttpObject;
import com.tridium.nre.platform.OperatingSystemEnum;
import com.tridium.pdf.PdfException;
import com.tridium.pdf.gx.PdfDocument;
import com.tridium.pdf.gx.PdfGraphics;
import com.tridium.platcrypto.ui.WbExemptionApprover;
import com.tridium.security.UrlWhitelist;
import com.tridium.ui.awt.AwtShellManager;
import com.tridium.ui.swing.BSwingWidget;
import com.tridium.ui.theme.Theme;
import com.tridium.ui.theme.custom.nss.StyleUtils;
import com.tridium.util.ObjectUtil;
import com.tridium.web.servlets.WbServlet;
import com.tridium.workbench.colorchooser.BColorChooser;
import com.tridium.workbench.fieldeditors.BFrozenEnumFE;
import com.tridium.workbench.shell.BFontSize;
import com.tridium.workbench.shell.BGeneralOptions;
import com.tridium.workbench.shell.NHyperlinkInfo;
import com.tridium.workbench.util.WbUtil;
import com.tridium.workbench.web.browser.BIWebBrowserImpl;
import com.tridium.workbench.web.browser.BNullWebBrowserImpl;
import com.tridium.workbench.web.browser.BWebBrowser;
import com.tridium.workbench.web.browser.BWebBrowserOptions;
import com.tridium.workbench.web.browser.BWebWidget;
import com.tridium.workbench.web.browser.BrowserUtil;
import com.tridium.workbench.web.browser.IJs;
import com.tridium.workbench.web.browser.audio.AudioPlayer;
import com.tridium.workbench.web.browser.interop.BroadcastChannel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.gx.Graphics;
import javax.baja.naming.BHost;
import javax.baja.naming.BISession;
import javax.baja.naming.BIpHost;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.pdf.PdfOp;
import javax.baja.spy.BSpy;
import javax.baja.spy.ISpyDir;
import javax.baja.spy.Spy;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BHyperlinkMode;
import javax.baja.ui.BLabel;
import javax.baja.ui.BProgressDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.file.BFileChooser;
import javax.baja.ui.transfer.Clipboard;
import javax.baja.ui.transfer.TransferContext;
import javax.baja.ui.transfer.TransferEnvelope;
import javax.baja.ui.transfer.TransferFormat;
import javax.baja.util.ExecutorUtil;
import javax.baja.util.Lexicon;
import javax.baja.web.BWebService;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbView;
import javax.imageio.ImageIO;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * JxBrowser implementation of the web browser widget.
 *
 */
@NiagaraType
@NiagaraSlots
public final class
BJxWebBrowserImpl
  extends    BSwingWidget
  implements BIWebBrowserImpl
{
///////////////////////////////////////////////////////////////////////////////////////////////////
// Administrivia
///////////////////////////////////////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJxWebBrowserImpl.class);

////////////////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   */
  public BJxWebBrowserImpl()
  {
  }

  /**
   * Create swing component for this widget.
   */
  public JComponent createContent()
  {
    // initBrowser sets jxView, from the pool or newly made, only when this widget has no usable
    // browser. Repeated calls therefore return the same view until its browser is closed.
    initBrowser();

    return jxView;
  }

  /**
   * Pre-initialize the JxBrowser engine and the browser view cache.
   * <p>
   *   Constructing a Browser is time-consuming, so doing it early
   *   keeps later user interaction from waiting on it.
   * </p>
   *
   * @return true if successfully preinitialized, otherwise false.
   */
  @Override
  public boolean preInitialize(Map<String, String> options)
  {
    // A station initializes only when the options carry forceStationBrowserInit equal to "true";
    // the comparison is exact, so "TRUE" does not count. Every other station call falls through to
    // return false.
    if ((options.getOrDefault("forceStationBrowserInit", "").equals(Boolean.TRUE.toString())) || !Sys.isStation())
    {
      // preInitError is sticky: once an attempt has failed, every later call skips the body and
      // returns false without retrying.
      if (!WbServlet.disableJxBrowser && (preInitError == null))
      {
        try
        {
          // preInit lets the body run once per process, even when that run fails. The only way
          // back in is the retry below, which adds an "interrupted" option to get past the flag.
          if (!preInit.getAndSet(true) || (options.get("interrupted") != null))
          {
            // The builder is static and shared, so every engine that makeBrowserView builds uses
            // these options, including one rebuilt after a crash. Heavyweight mode selects
            // hardware-accelerated rendering; otherwise the engine renders off-screen, and paint
            // only falls back to super.paint in that case.
            engineOptionsBuilder = AccessController.doPrivileged((PrivilegedAction<EngineOptions.Builder>)() ->
              EngineOptions.newBuilder((HEAVYWEIGHT_MODE) ? RenderingMode.HARDWARE_ACCELERATED : RenderingMode.OFF_SCREEN));
            engineOptionsBuilder.licenseKey(WbJxBrowserUtil.getLicenseKey());
            // Remote DevTools debugging is enabled only inside a running application with the web
            // development option on. The port comes from niagara.jxbrowser.remoteDebuggingPort and
            // defaults to 9222.
            if ((BWidget.getApplication() != null) && BWebBrowserOptions.get().getWebDevelopmentTools())
            {
              engineOptionsBuilder.remoteDebuggingPort(REMOTE_DEBUGGING_PORT);
            }
            //Disable network traffic from Chromium, including Google services.
            engineOptionsBuilder.disableChromiumTraffic();

            // Set by niagara.jxbrowser.disableGPU. Like every option on this builder, it only
            // affects engines built after this point.
            if (DISABLE_GPU)
            {
              log.fine("GPU disable");
              engineOptionsBuilder.disableGpu();
            }

            // Set the default browser language based on the language we can match to the list of OOB supported languages.
            String sysLang = lookupLanguageCode(Context.getLanguageTag(context));
            // lookupLanguageCode returns null when no locale pack matches, even after trimming
            // subtags. In that case, or when Language.of finds no match, the engine keeps its
            // default language. Example: tag "de-DE" with only de.pak installed resolves to "de".
            if (null != sysLang)
            {
              Locale browserLocale = Locale.forLanguageTag(sysLang);
              Optional<Language> language = Language.of(browserLocale);
              language.ifPresent(value ->
              {
                log.fine("Setting language:" + value);
                engineOptionsBuilder.language(value);
              });
            }

            engineOptionsBuilder.addScheme(Scheme.HTTPS, (InterceptUrlRequestCallback.Params params) -> WbJxBrowserUtil.loadModuleResource(params));
            engineOptionsBuilder.addScheme(Scheme.of("module"), (InterceptUrlRequestCallback.Params params) -> WbJxBrowserUtil.loadModuleResource(params));

            // Only on Windows outside the web launcher does this point Chromium at the binaries
            // under the install home; elsewhere the library default stays.
            setChromiumDir();

            // The profile data folder lives under the default Chromium directory. The loop below
            // appends a numeric suffix to it when another process already holds it.
            Path defaultDataDir = AccessController.doPrivileged((PrivilegedAction<Path>)() ->
            {
              return Environment.defaultChromiumDir().resolve("data");
            });

            BrowserView primaryBrowserView = null;
            int attempt = 0;
            // The suffix is appended to the folder name, not added as a subfolder, so the tries
            // are data, data1, data2 and so on. After data1000 also fails, the exception is
            // rethrown into the catch below and recorded as preInitError.
            while (primaryBrowserView == null)
            {
              String suffix = (attempt == 0) ? "" : String.valueOf(attempt);
              // The directory is only read when makeBrowserView builds a new engine. Changing it
              // therefore matters only while no open engine exists.
              engineOptionsBuilder.userDataDir(Paths.get(defaultDataDir.toString() + suffix));
              try
              {
                // Load licensed JxBrowser here
                primaryBrowserView = makeBrowserView();
              }
              catch (UserDataDirectoryAlreadyInUseException e)
              {
                // 1001 attempts in all: suffix "" first, then 1 through 1000.
                if (attempt < 1000)
                {
                  attempt++;
                }
                else
                {
                  throw e;
                }
              }
            }

            // The pool gets at least one view, and slot 0 reuses the view made by the retry loop
            // so no extra browser is built. Example: an initial cache size of 3 in a desktop gives
            // the primary view plus two new ones.
            int initialCacheSize = Math.max(Sys.isStation() ? INITIAL_STATION_BROWSER_CACHE_SIZE : INITIAL_BROWSER_CACHE_SIZE, 1);
            for (int i = 0; i < initialCacheSize; ++i)
            {
              if (i == 0)
              {
                browserCache.add(primaryBrowserView);
              }
              else
              {
                browserCache.add(makeBrowserView());
              }
            }
          }
        }
        catch (Throwable ex)
        {
          // Only the first interruption is retried. The recursive call carries "interrupted",
          // which forces the body past preInit and makes a second interruption fall through to
          // record preInitError.
          if (((ex instanceof InterruptedException) || (ex.getCause() instanceof InterruptedException))
              && (options.get("interrupted") == null))
          {
            //Initialization can be interrupted; try again once.
            log.log(Level.SEVERE, "JxBrowser failed to initialize due to Interruption, trying again", ex);
            Map<String, String> map = new HashMap<>(options);
            map.put("interrupted", "interrupted");

            return preInitialize(map);
          }
          log.log(Level.SEVERE, "Cannot pre-initialize JxBrowser", ex);
          // Recording the error makes every later preInitialize return false, and the JxBrowser
          // spy page prints its stack trace.
          preInitError = ex;
        }

        // Also true when the body was skipped because an earlier call had already initialized.
        return preInitError == null;
      }
    }

    // Reached in a station without the force option, when JxBrowser is disabled, or after an
    // earlier failure.
    return false;
  }

  /**
   * Changes the shared builder, so it must run after preInitialize has created
   * engineOptionsBuilder and before the first engine is built.
   */
  private static void setChromiumDir()
  {
    if (OperatingSystemEnum.isOS(OperatingSystemEnum.windows) && !BWebWidget.IS_WEB_LAUNCHER)
    {
      engineOptionsBuilder.chromiumDir(getJxBrowserDirPath());
    }
  }

  /**
   * Create BrowserView instance if not yet created.
   */
  private void initBrowser()
  {
    // The pool is used first, and a new view is created only when it is empty. Handlers are
    // attached on every acquisition, because close() unsubscribes them. A closed one is replaced.
    if ((jx == null) || (jxView == null) || jx.isClosed())
    {
      // Views are taken from index 0 while close appends returned views at the end, so pooled
      // views are reused in the order they came back.
      if (!browserCache.isEmpty())
      {
        jxView = browserCache.remove(0);
        jx = jxView.getBrowser();
        if (fineLoggable())
        {
          logFine("JxBrowser from cache");
        }
      }
      else
      {
        // An empty pool costs a full browser creation here, which preInitialize's warm-up avoids.
        // makeBrowserView also records the view in browserInstances.
        jxView = makeBrowserView();
        jx = jxView.getBrowser();
        if (fineLoggable())
        {
          logFine("JxBrowser new");
        }
      }

      // In debug-delay mode the DevTools URL is copied to the clipboard once per distinct URL.
      // lastDebugUrlPrinted is static, so the first widget showing a URL is the one that prints
      // it.
      if (BWebWidget.DEBUG_DELAY)
      {
        String debugUrl = getDebugUrl();
        if ((debugUrl != null) && !debugUrl.equals(lastDebugUrlPrinted))
        {
          Clipboard.getDefault().setContents(TransferEnvelope.make(debugUrl));
          System.out.println("debug URL Copied to Clipboard:");
          System.out.println(debugUrl);
          lastDebugUrlPrinted = debugUrl;
        }
      }

      // Handlers are attached only when a browser was just taken; a browser that is still usable
      // keeps the subscriptions it already has.
      initializeBrowserHandlers();
    }
  }

  /**
   * Synchronized on the class, so two callers cannot both see a missing or closed engine and build
   * two. It builds from engineOptionsBuilder, so it requires preInitialize to have run; a closed
   * engine, for example after a crash, is rebuilt here on the next request.
   */
  private static synchronized BrowserView makeBrowserView()
  {
    BrowserView ret = AccessController.doPrivileged((PrivilegedAction<BrowserView>)() ->
    {
      if ((engine == null) || engine.isClosed())
      {
        engine = Engine.newInstance(engineOptionsBuilder.build());

        try
        {
          // Autofill is switched off once per engine on the default profile. A failure is only
          // logged at FINE, so a browser is still returned.
          engine.profiles().defaultProfile().preferences().disableAutofill();
        }
        catch (Throwable ex)
        {
          log.log(Level.FINE, "Cannot disable auto fill", ex);
        }
      }

      return BrowserView.newInstance(engine.newBrowser());
    });

    // browserInstances holds its views weakly, so the spy page can list every view without keeping
    // discarded ones alive.
    browserInstances.add(ret);
    return ret;
  }

  /**
   * Shows an open-file chooser and turns the picks into local paths. Null ORDs are dropped, each
   * remaining ORD is resolved to a BIFile and mapped to a local file, and files that do not exist
   * locally are dropped. An empty array means cancel or nothing usable. Callers wrap it in
   * invokeAndWait so the chooser runs on the Swing thread.
   */
  private Path[] openFiles(boolean multiple)
  {
    BFileChooser chooser = BFileChooser.makeOpen(this);

    return
      Arrays.stream(chooser.show(multiple)).filter(Objects::nonNull).filter(ord -> !ord.isNull())
        .map(ord -> (BIFile)ord.get()).map(bfile -> BFileSystem.INSTANCE.pathToLocalFile(bfile.getFilePath()))
        .filter(File::exists).map(file -> file.toPath()).toArray(Path[]::new);
  }

  /**
   * Add JxBrowser event handlers etc.
   */
  @SuppressWarnings("deprecation")
  private void initializeBrowserHandlers()
  {
    // set(...) callbacks are registered on the browser or its engine, while on(...) subscriptions
    // are gathered in onEvents so that close can unsubscribe them before the view goes back to the
    // pool.
    AccessController.doPrivileged((PrivilegedAction<Void>)() ->
    {
      BWebBrowser browser = getBrowser();

      // HIDDEN is ORed into the existing flags of contextMenuEnabled and showProgressIndicator;
      // the property values themselves are left unchanged.
      browser.setFlags(BWebBrowser.contextMenuEnabled, browser.getFlags(BWebBrowser.contextMenuEnabled) | Flags.HIDDEN);
      browser.setFlags(BWebBrowser.showProgressIndicator, browser.getFlags(BWebBrowser.showProgressIndicator) | Flags.HIDDEN);

      // If the browser was closed meanwhile, initBrowser swaps in another view before any handler
      // is attached.
      if ((jx == null) || jx.isClosed())
      {
        initBrowser();
      }

      // Set by the webBrowser.console system property; each page console message is then logged to
      // consoleLog at INFO.
      if (WEBBROWSER_CONSOLE)
      {
        jx.on(ConsoleMessageReceived.class, event ->
        {
          BWebBrowser.consoleLog.info(event.toString());
        });
      }

      Network network = jx.engine().network();
      // The network belongs to the shared engine, so this callback serves every browser of that
      // engine. The widget that attached handlers most recently is the one whose mainFrameUrl,
      // certificateError and pendingCertApprovals it reads and writes.
      network.set(VerifyCertificateCallback.class,
                  params ->
                  {
                    Certificate certificate = params.certificate();
                    List<Certificate> chainCerts = params.intermediateCertificates();
                    List<X509Certificate> certs = new ArrayList<>();

                    // The leaf certificate is inserted at index 0 ahead of the intermediates,
                    // giving the leaf-first chain order the validators work on. nxCert wraps that
                    // first entry.
                    chainCerts.add(0, certificate);

                    NX509Certificate nxCert = null;

                    try
                    {
                      for (Certificate chainCert : chainCerts)
                      {
                        // A certificate with no X509 form throws CertificateParsingException,
                        // which the outer catch turns into an invalid response plus the blocked
                        // message.
                        X509Certificate cert = chainCert.toX509Certificate().orElseThrow(CertificateParsingException::new);
                        if (nxCert == null)
                        {
                          nxCert = NX509Certificate.make(cert);
                        }
                        certs.add(cert);
                      }

                      // Only the host name is taken from the request. The host key below always
                      // uses 443, so exemptions are stored as host:443 whatever port served the
                      // resource.
                      URI uri = new URI("https://" + params.host().value());

                      if (log.isLoggable(Level.FINE))
                      {
                        log.fine("certificate check starting: " + uri);
                      }

                      String hostName = uri.getHost();
                      boolean isMainHost = false;
                      // A request is on the main host when its host equals the host of
                      // mainFrameUrl. Only main-host failures set certificateError, which makes
                      // paint show the blocked message instead of the page; other hosts only log,
                      // except on parse errors.
                      String host = hostName + ':' + 443;
                      if (mainFrameUrl != null)
                      {
                        URL mainUrl = new URL(mainFrameUrl);
                        String mainHost = mainUrl.getHost() + ':' + 443;
                        if (host.equals(mainHost))
                        {
                          isMainHost = true;
                          if (Sys.isStation() && BrowserUtil.isLocalHost(hostName))
                          {
                            int mainPort = mainUrl.getPort();
                            // URL.getPort returns -1 when the URL names no port, so the HTTPS
                            // default is used for the comparison.
                            if (mainPort == -1)
                            {
                              mainPort = 443;
                            }

                            try
                            {
                              BWebService webService = BWebService.getMainService();
                              if (webService.getHttpsEnabled() && webService.getHttpsPort().getPublicServerPort() == mainPort)
                              {
                                if (log.isLoggable(Level.FINE))
                                {
                                  log.fine("station side localhost with matching port auto-approved.");
                                }

                                return VerifyCertificateCallback.Response.valid();
                              }
                            }
                            catch (ServiceNotFoundException ignore)
                            {
                            }
                          }
                        }
                      }

                      // The web launcher delegates to WebLauncherUtil with false as the last
                      // argument. A rejected chain is queued so the RenderProcessTerminated
                      // handler can check it again with that argument true.
                      if (BWebWidget.IS_WEB_LAUNCHER)
                      {
                        boolean result = WebLauncherUtil.checkCert(certs.toArray(NO_CERTS), uri, mainFrameUrl, false);
                        if (result)
                        {
                          return VerifyCertificateCallback.Response.valid();
                        }

                        pendingCertApprovals.add(new CertApprovalInfo(nxCert, certs.toArray(NO_CERTS), uri, mainFrameUrl));

                        if (isMainHost)
                        {
                          certificateError = BWebBrowser.getCertificateBlockedMessage(context);
                        }

                        return VerifyCertificateCallback.Response.invalid();
                      }
                      else
                      {
                        // A new validator is built for each request, so it loads the current user
                        // and system trust stores every time.
                        JxBrowserCertificateValidator certificateValidator = new JxBrowserCertificateValidator();

                        if (certificateValidator.isCertificateValid(certs.toArray(NO_CERTS), hostName, 443))
                        {
                          return VerifyCertificateCallback.Response.valid();
                        }

                        CoreCryptoManager mgr = CoreCryptoManager.get();
                        ICoreExemptionStore exemptionStore = mgr.getExemptionStore();

                        // On the desktop, unless niagara.browser.disableCertDialog is set, a
                        // failed chain is saved to the exemption store as not approved. For the
                        // main host it is also queued for an approval prompt that runs after the
                        // render process ends. The request is then rejected.
                        if (!Sys.isStation() && !DISABLE_CERT_DIALOG)
                        {
                          boolean exemptionApproved = false;
                          if (isMainHost)
                          {
                            addToExceptionStore(nxCert, host, false, exemptionStore);
                            pendingCertApprovals.add(new CertApprovalInfo(nxCert, certs.toArray(NO_CERTS), uri, mainFrameUrl));
                          }
                          else
                          {
                            log.warning("Web resource will not load due to certificate warning: " + host);
                            addToExceptionStore(nxCert, host, false, exemptionStore);
                          }

                          if (exemptionApproved)
                          {
                            return VerifyCertificateCallback.Response.valid();
                          }
                          else
                          {
                            if (isMainHost)
                            {
                              certificateError = BWebBrowser.getCertificateBlockedMessage(context);
                            }

                            return VerifyCertificateCallback.Response.invalid();
                          }
                        }
                        else
                        {
                          // In a station, or with the dialog property set, nothing is queued, so
                          // no prompt follows; only the non-approved exemption and a warning
                          // remain.
                          if (isMainHost)
                          {
                            log.warning("The main web resource will not load due to certificate warning: " + host);
                            certificateError = BWebBrowser.getCertificateBlockedMessage(context);
                          }
                          else
                          {
                            log.warning("Web resource will not load due to certificate warning: " + host);
                          }

                          addToExceptionStore(nxCert, host, false, exemptionStore);

                          return VerifyCertificateCallback.Response.invalid();
                        }
                      }
                    }
                    catch (Exception ex)
                    {
                      // Any failure while building the chain, the URLs or the store lookups
                      // rejects the request and sets the blocked message, for sub-resources as
                      // well.
                      log.log(Level.SEVERE, "Error parsing SSL Certificate", ex);

                      certificateError = BWebBrowser.getCertificateBlockedMessage(context);

                      return VerifyCertificateCallback.Response.invalid();
                    }
                  });

      // A page alert becomes a modal info dialog parented to the browser widget and is
      // acknowledged once the dialog closes.
      jx.set(AlertCallback.class, (params, tell) ->
      {
        BDialog.info(browser, params.message());
        tell.ok();
      });

      jx.set(ConfirmCallback.class, (params, tell) ->
      {
        // The page's confirm succeeds only when the dialog answer is YES.
        if (BDialog.confirm(browser, params.message()) == BDialog.YES)
        {
          tell.ok();
        }

        tell.cancel();
      });

      jx.set(PromptCallback.class, (params, tell) ->
      {
        String val = BDialog.prompt(browser, "", params.message(), 20);

        // A null answer from the prompt dialog means the user dismissed it.
        if (val != null)
        {
          tell.ok(val);
        }

        tell.cancel();
      });

      // The request waits in invokeAndWait until the chooser on the Swing thread closes. An
      // interrupt, or an exception in the chooser, cancels the request.
      jx.set(OpenFileCallback.class, (params, tell) ->
      {
        try
        {
          SwingUtilities.invokeAndWait(() ->
          {
            Path[] paths = openFiles(false);
            if (paths.length > 0)
            {
              // Only the first path is used for a single-file request.
              tell.open(paths[0]);
            }
            tell.cancel();
          });
        }
        catch (InterruptedException | InvocationTargetException e)
        {
          tell.cancel();
        }
      });

      jx.set(OpenFilesCallback.class, (params, tell) ->
      {
        try
        {
          SwingUtilities.invokeAndWait(() ->
          {
            Path[] paths = openFiles(true);
            if (paths.length > 0)
            {
              tell.open(paths);
            }

            tell.cancel();
          });
        }
        catch (InterruptedException | InvocationTargetException e)
        {
          tell.cancel();
        }
      });

      // When showSelectCertificateDialog allows it, the offered certificates are shown as a frozen
      // enum in a field-editor dialog and the chosen ordinal is passed to select. Any exception
      // cancels and is rethrown as BajaRuntimeException.
      jx.set(SelectClientCertificateCallback.class, (params, tell) ->
      {
        try
        {
          if (showSelectCertificateDialog(params))
          {
            final List<Certificate> certificates = params.certificates();

            BDynamicEnum dynamicEnum = getCertificateEnum(certificates);

            // Host and port of the server asking for a client certificate, shown in the dialog
            // title through the selectCert lexicon text.
            String hostPort = params.hostPort().host().value() + ':' + params.hostPort().port().value();

            String title = getLexicon().getText("selectCert", new Object[] {hostPort});

            dynamicEnum = (BDynamicEnum)BWbFieldEditor.dialog(this, title, dynamicEnum, BFacets.make(BFacets.FIELD_EDITOR, BFrozenEnumFE.TYPE.toString()));

            // A null result means the dialog was dismissed, and the request is cancelled.
            if (dynamicEnum == null)
            {
              tell.cancel();
              return;
            }

            tell.select(dynamicEnum.getOrdinal());

            logFine("Certificate selected: " + SlotPath.unescape(dynamicEnum.getTag()));
          }
          else
          {
            tell.cancel();
          }
        }
        catch (Exception e)
        {
          tell.cancel();

          throw new BajaRuntimeException(e);
        }
      });

      // A page asking to confirm leaving is always allowed to unload, so navigation and close
      // never wait on such a prompt.
      jx.set(BeforeUnloadCallback.class, (params, tell) ->
      {
        tell.leave();
      });

      // Key presses with modifiers are re-created as AWT KEY_PRESSED events on this view and
      // handed to the shell manager on the UI thread. Plain keys only report user activity. The
      // page still receives every key, because the response is always proceed.
      jx.set(PressKeyCallback.class,
             params ->
             {
               // Each held modifier adds its AWT mask. Example: Ctrl+Shift gives SHIFT_MASK |
               // CTRL_MASK, which is non-zero, so the event is forwarded.
               int mod = 0;

               if (params.event().keyModifiers().isShiftDown())
               {
                 mod = KeyEvent.SHIFT_MASK;
               }
               if (params.event().keyModifiers().isAltDown())
               {
                 mod |= KeyEvent.ALT_MASK;
               }
               if (params.event().keyModifiers().isControlDown())
               {
                 mod |= KeyEvent.CTRL_MASK;
               }
               if (params.event().keyModifiers().isAltGraphDown())
               {
                 mod |= KeyEvent.ALT_GRAPH_MASK;
               }
               if (params.event().keyModifiers().isMetaDown())
               {
                 mod |= KeyEvent.META_MASK;
               }

               AwtShellManager shellManager = getAwtShellManager();
               if (shellManager != null)
               {
                 if (mod != 0)
                 {
                   KeyEvent event = new KeyEvent(jxView, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                                 mod,
                                                 params.event().keyCode().getNumber(), params.event().keyChar());
                   BWidget.invokeLater(() -> shellManager.processKeyEvent(event));
                 }
                 else
                 {
                   shellManager.userActivity();
                 }
               }
               return PressKeyCallback.Response.proceed();
             });

      // Mouse movement only reports user activity to the shell manager and never blocks the event.
      jx.set(MoveMouseCallback.class,
             params ->
             {
               AwtShellManager shellManager = getAwtShellManager();
               if (shellManager != null)
               {
                 shellManager.userActivity();
               }

               return MoveMouseCallback.Response.proceed();
             });

      // A form is reposted only when the user answers YES.
      jx.set(BeforeFormRepostCallback.class,
             (params, tell) ->
             {
               if (BDialog.confirm(browser, params.title(), params.message(), BDialog.YES | BDialog.NO) == BDialog.YES)
               {
                 tell.repost();
               }

               tell.cancel();
             });

      jx.set(SelectColorCallback.class, (params, tell) ->
      {
        Color defaultColor = params.defaultColor();
        // Browser colors use floats from 0 to 1 and BColor uses ints from 0 to 255, so each
        // channel is scaled both ways. Example: red 0.5 becomes (int)127.5 = 127, which goes back
        // as 127/255.0, about 0.498.
        BColor selected = BColorChooser.openInDialog(browser, BColor.make((int)(defaultColor.red() * 255), (int)(defaultColor.green() * 255),
                                                                          (int)(defaultColor.blue() * 255), (int)(defaultColor.alpha() * 255)));
        if (selected != null)
        {
          Color selectedColor = Color.newBuilder().red((float)(selected.getRed() / 255.0))
            .green((float)(selected.getGreen() / 255.0)).blue((float)(selected.getBlue() / 255.0))
            .alpha((float)(selected.getAlpha() / 255.0)).build();

          tell.select(selectedColor);
        }

        tell.cancel();
      });

      // Pop-ups never open a browser window. The target URL opens as a new tab in the enclosing
      // shell on the UI thread and is dropped when no shell is found.
      jx.set(CreatePopupCallback.class,
             params ->
             {
               BWidget.invokeLater(() ->
                                   {
                                     BWbShell shell = BrowserUtil.findWbShell(this);
                                     if (shell != null)
                                     {
                                       shell.hyperlink(new HyperlinkInfo(BOrd.make(params.targetUrl()),
                                                                         BHyperlinkMode.newTab));
                                     }
                                   });
               return CreatePopupCallback.Response.suppress();
             });

      // Runs before page scripts in each main frame and publishes every registered Java callback
      // as a window function; subframes get none. The wrapper is put on window under a temporary
      // name, its method named by getMethodName is read back as a JavaScript function and stored
      // as window.name, and the temporary property is removed.
      jx.set(InjectJsCallback.class,
             params ->
             {
               if (!params.frame().isMain())
               {
                 return InjectJsCallback.Response.proceed();
               }

               JsObject window = (JsObject)params.frame().executeJavaScript("window");
               for (String functionName : browserRegisteredFunctions.keySet())
               {
                 MethodNameSupplier callbackFunction = browserRegisteredFunctions.get(functionName);
                 // Example: registerSupplier("x", s) puts x_CallbackObj on window, reads
                 // window.x_CallbackObj.get into window.x, and page script then calls window.x()
                 // to get s.get().
                 String functionObjectName = functionName + "_CallbackObj";
                 window.putProperty(functionObjectName, callbackFunction);
                 JsObject acceptFunc = (JsObject)params.frame().
                   executeJavaScript("window." + functionObjectName + '.' + callbackFunction.getMethodName());
                 window.putProperty(functionName, acceptFunc);
                 window.removeProperty(functionObjectName);
               }

               return InjectJsCallback.Response.proceed();
             });

      // Only non-empty status text is forwarded to the shell as a status message, on the UI
      // thread.
      onEvents.add(jx.on(StatusChanged.class,
                         event ->
                         {
                           String msg = event.statusText();
                           if ((msg != null) && !msg.isEmpty())
                           {
                             BWidget.invokeLater(() -> browser.fireStatusMsg(BString.make(msg)));
                           }
                         }));

      jx.navigation().set(StartNavigationCallback.class,
                          params ->
                          {
                            if (fineLoggable())
                            {
                              logFine("StartNavigationCallback called for URL " + params.url());
                            }

                            // mainFrameUrl is updated before the whitelist check. It is the value
                            // the certificate callback compares hosts against. A new main-frame
                            // navigation, a reload too, clears a previous certificate message.
                            if (params.isMainFrame())
                            {
                              mainFrameUrl = params.url();
                              certificateError = null;
                            }

                            // A main-frame navigation to a URL outside the whitelist is refused
                            // but still shown as location and history entry, and whitelistError
                            // makes paint draw the blocked message. Empty locations and a null
                            // whitelist always pass.
                            if (params.url().equals(mainFrameUrl) && !isWhitelisted(params.url()))
                            {
                              if (fineLoggable())
                              {
                                logFine("URL not allowed by whitelist; canceling load");
                              }
                              whitelistError = BWebBrowser.getWhitelistBlockedMessage(context);
                              browser.setLocation(params.url());
                              browser.fireAppendHistory(BOrd.make(params.url()));
                              return StartNavigationCallback.Response.ignore();
                            }
                            else if (!params.isMainFrame() && !isWhitelisted(params.url()))
                            {
                              if (fineLoggable())
                              {
                                logFine("URL not allowed by whitelist; canceling load for non-mainFrame");
                              }
                              return StartNavigationCallback.Response.ignore();
                            }

                            // Any allowed navigation clears an earlier whitelist message,
                            // including a subframe navigation.
                            whitelistError = null;

                            return StartNavigationCallback.Response.start();
                          });

      // Only cross-document main-frame navigations update location and history. A frame that is
      // already gone throws IllegalStateException, and the event is then ignored.
      onEvents.add(jx.navigation().on(NavigationFinished.class,
                                      event ->
                                      {
                                        if (fineLoggable())
                                        {
                                          logFine("NavigationFinished called for URL " + event.url());
                                        }

                                        try
                                        {
                                          // Same-document changes such as fragment jumps are left
                                          // to the NavigationStarted handler further down.
                                          if (!event.frame().isMain() || event.isSameDocument())
                                          {
                                            return;
                                          }
                                        }
                                        catch (IllegalStateException ignore)
                                        {
                                          return;
                                        }

                                        BWidget.invokeLater(() ->
                                        {
                                          String url = event.url();

                                          if (JxBrowserUtil.isEmptyLocation(url))
                                          {
                                            url = "";
                                          }

                                          if (!url.isEmpty())
                                          {
                                            browser.setLocation(url);
                                          }

                                          // fromLoad is set by load and consumed here, so the
                                          // navigation load starts itself is not appended to
                                          // history, while later page-driven ones are.
                                          if (!fromLoad && !url.isEmpty())
                                          {
                                            browser.fireAppendHistory(BOrd.make(event.url()));
                                          }

                                          fromLoad = false;
                                        });
                                      }));

      // Handles a finished main-frame load. Zoom and the location are updated, and the remaining
      // work is done on the background executor.
      onEvents.add(jx.navigation().on(FrameLoadFinished.class,
                                      (FrameLoadFinished event) ->
                                      {
                                        if (fineLoggable())
                                        {
                                          logFine("FrameLoadFinished called for URL " + event.url());
                                        }

                                        try
                                        {
                                          if (!event.frame().isMain())
                                          {
                                            return;
                                          }
                                        }
                                        catch (IllegalStateException ise)
                                        {
                                          return;
                                        }

                                        try
                                        {
                                          // With the large font size option on a desktop, the zoom
                                          // is reset and then stepped in once per load, so each
                                          // page ends one step up instead of drifting further with
                                          // every load.
                                          if (!Sys.isStation() && (BGeneralOptions.make().getFontSize() == BFontSize.large))
                                          {
                                            jx.zoom().reset();
                                            jx.zoom().in();
                                          }

                                          // Runs on the single background executor, not the UI
                                          // thread. It updates the location, runs onLoaded,
                                          // injects the broadcast script, prints a new debug URL,
                                          // and finally clears the progress bar and fires loaded.
                                          post(() -> {
                                            try
                                            {
                                              String url = event.url();

                                              // Chromium error pages and empty locations leave the
                                              // location field unchanged instead of showing an
                                              // internal URL.
                                              if (url.startsWith("chrome-error://") || JxBrowserUtil.isEmptyLocation(url))
                                              {
                                                url = "";
                                              }

                                              if (!url.isEmpty())
                                              {
                                                browser.setLocation(url);
                                              }

                                              // onLoaded runs before the interop script is
                                              // injected, on the background thread.
                                              if (onLoaded != null)
                                              {
                                                onLoaded.run();
                                              }

                                              injectInterop();

                                              if ((BWidget.getApplication() != null) && BWebBrowserOptions.get().getWebDevelopmentTools())
                                              {
                                                String debugUrl = AccessController.doPrivileged((PrivilegedAction<String>)() -> getRemoteDebuggingUrl());
                                                if ((debugUrl != null) && !debugUrl.equals(lastDebugUrlPrinted))
                                                {
                                                  System.out.println("*** Chromium debug URL: " + debugUrl);
                                                  lastDebugUrlPrinted = debugUrl;
                                                }
                                              }

                                              // Clearing showProgress stops animate from
                                              // repainting the bar. The catch below clears it as
                                              // well, so a failure does not leave the bar
                                              // spinning.
                                              showProgress = false;
                                              browser.fireLoaded(BBoolean.TRUE);
                                              relayout();
                                              repaint();
                                            }
                                            catch (Exception ex)
                                            {
                                              showProgress = false;
                                              BWebBrowser.log.log(Level.WARNING, "Failed to load browser content", ex);
                                            }
                                          });
                                        }
                                        catch (Exception e)
                                        {
                                          showProgress = false;
                                          BWebBrowser.log.log(Level.WARNING, "Failed to load browser content", e);
                                        }
                                      }));

      // Reports failed main-frame loads to the browser widget.
      onEvents.add(jx.navigation().on(FrameLoadFailed.class, event ->
      {
        if (fineLoggable())
        {
          logFine("FrameLoadFailed called for URL " + event.url());
        }

        try
        {
          if (!event.frame().isMain())
          {
            return;
          }
        }
        catch (IllegalStateException ise)
        {
          return;
        }

        NetError errorCode = event.error();

        // ABORTED failures are skipped. Any other error fires the error name and loaded false on
        // the UI thread.
        if (errorCode == NetError.ABORTED)
        {
          if (fineLoggable())
          {
            logFine("skipping FrameLoadFailed for aborted " + event.url());
          }

          return;
        }

        // Both events are fired on the UI thread, error first and then loaded false.
        BWidget.invokeLater(() ->
                            {
                              browser.fireError(BString.make(event.error().toString()));
                              browser.fireLoaded(BBoolean.FALSE);
                            });
      }));

      // Page title changes update the widget title on the UI thread.
      onEvents.add(jx.on(TitleChanged.class,
                         event -> BWidget.invokeLater(() -> browser.setTitle(event.title()))));

      // An engine crash affects every browser. crashDetected makes close dispose this view instead
      // of pooling it, all pooled views are closed, pending approvals are dropped, and the user is
      // asked whether to refresh. A YES refreshes the shell after the active view's hyperlink
      // cache and modified flag are cleared.
      onEvents.add(jx.engine().on(EngineCrashed.class,
                                  event -> BWidget.invokeLater(() ->
                                                               {
                                                                 crashDetected.set(true);
                                                                 pendingCertApprovals.clear();
                                                                 disposeAll();
                                                                 String errorMessage = "Web Browser crash detected: " + event;
                                                                 log.severe(errorMessage);
                                                                 BWbShell shell = BrowserUtil.findWbShell(browser);
                                                                 if (shell != null)
                                                                 {
                                                                   int result = BDialog.open(shell, BDialog.TITLE_ERROR,
                                                                                             getLexicon().get("crashMessage"),
                                                                                             BDialog.YES | BDialog.NO, BDialog.ERROR_ICON,
                                                                                             new IOException(errorMessage));

                                                                   // The active view's cache and modified flag are
                                                                   // cleared whether or not the user chooses to
                                                                   // refresh.
                                                                   BWbView view = shell.getActiveView();
                                                                   if (view != null)
                                                                   {
                                                                     NHyperlinkInfo.clearCache(view);
                                                                     view.clearModified();
                                                                   }
                                                                   if (result == BDialog.YES)
                                                                   {
                                                                     shell.getRefreshCommand().invoke();
                                                                   }
                                                                 }
                                                               })));

      // An unresponsive browser is closed inside the event callback, and queued certificate
      // approvals are discarded, so no approval prompt follows.
      onEvents.add(jx.on(BrowserBecameUnresponsive.class,
                         event ->
                         {
                           log.severe("Browser Became Unresponsive");
                           event.browser().close();
                           pendingCertApprovals.clear();
                         }));

      // The branches are checked in order: a certificate error, then a whitelist error, then exit
      // code 0. Anything else is handled as a crash. All of it runs on the UI thread.
      onEvents.add(jx.on(RenderProcessTerminated.class,
                         event ->
                         {
                           if (fineLoggable())
                           {
                             logFine("RenderProcessTerminated called");
                           }

                           BWidget.invokeLater(() ->
                                               {
                                                 // Compares the ended process with the renderer of
                                                 // the current main frame; it is false when there is
                                                 // no main frame.
                                                 boolean isMainFrame = isMainFrame(event);

                                                 // A certificate failure closes this view with
                                                 // crashDetected set, so close disposes it rather
                                                 // than returning it to the pool. Queued approvals
                                                 // are then processed on the background executor.
                                                 if (certificateError != null)
                                                 {
                                                   if (fineLoggable())
                                                   {
                                                     logFine("RenderProcessTerminated: result of certificateError error. Disposing BrowserView instance:" + certificateError);
                                                   }
                                                   crashDetected.set(true);
                                                   close();

                                                   final CertApprovalInfo[] currentCertApprovals;
                                                   // The snapshot is copied and cleared under the
                                                   // list's own lock, so approvals queued during the
                                                   // loop wait for a later event instead of being
                                                   // processed twice.
                                                   synchronized (pendingCertApprovals)
                                                   {
                                                     currentCertApprovals = pendingCertApprovals.toArray(EMPTY_CERT_APPROVALS);
                                                     pendingCertApprovals.clear();
                                                   }

                                                   // Each entry is posted on its own, and the single
                                                   // background thread works through them one after
                                                   // another.
                                                   for (CertApprovalInfo certApprovalInfo : currentCertApprovals)
                                                   {
                                                     post(() -> {
                                                       try
                                                       {
                                                         // CERT_DIALOG_MONITOR is static, so at most one
                                                         // approval prompt from any widget is open at a time.
                                                         synchronized (CERT_DIALOG_MONITOR)
                                                         {
                                                           if (BWebWidget.IS_WEB_LAUNCHER)
                                                           {
                                                             WebLauncherUtil.checkCert(certApprovalInfo.certs, certApprovalInfo.uri, certApprovalInfo.mainFrameUrl, true);
                                                           }
                                                           else
                                                           {
                                                             CoreCryptoManager mgr = CoreCryptoManager.get();
                                                             ICoreExemptionStore exemptionStore = mgr.getExemptionStore();

                                                             String hostName = certApprovalInfo.uri.getHost();
                                                             String host = hostName + ':' + 443;

                                                             // The chain is validated again first, so a host
                                                             // approved meanwhile is not asked about twice. Only
                                                             // a chain that fails the hostname, expiry or chain
                                                             // checks and is not already approved goes to the
                                                             // approver, and the answer is saved as the
                                                             // exemption.
                                                             CertValidationResult result = TridiumCertValidator.validateCertificate(mgr, certApprovalInfo.certs, hostName, host);

                                                             if (!(result.isHostnameVerified() && !result.isCertExpired() && result.isValidCertChain()) &&
                                                                 !result.isApproved())
                                                             {
                                                               boolean approved = new WbExemptionApprover().approveExemption(result);
                                                               addToExceptionStore(certApprovalInfo.nxCert, host, approved, exemptionStore);

                                                             }
                                                           }
                                                         }
                                                       }
                                                       catch (Exception ex)
                                                       {
                                                         log.log(Level.SEVERE, "JxBrowser failed to add Certificate to Exception Store", ex);
                                                       }

                                                     });
                                                   }
                                                 }
                                                 else if (whitelistError != null)
                                                 {
                                                   // A whitelist block closes the view only when the
                                                   // ended process rendered the main frame; an iframe's
                                                   // process ending is only logged.
                                                   if (isMainFrame)
                                                   {
                                                     if (fineLoggable())
                                                     {
                                                       logFine("RenderProcessTerminated: result of whitelist error. Disposing BrowserView instance.");
                                                     }
                                                     crashDetected.set(true);
                                                     close();
                                                   }
                                                   else
                                                   {
                                                     if (fineLoggable())
                                                     {
                                                       logFine("RenderProcessTerminated: result of whitelist error for iframe");
                                                     }
                                                   }
                                                 }
                                                 else if (event.exitCode() == 0)
                                                 {
                                                   // A normal exit of the main frame's process closes
                                                   // the view like a crash, so it is not pooled; a
                                                   // subframe exit is only logged.
                                                   if (isMainFrame(event))
                                                   {
                                                     logFine("RenderProcessTerminated: main frame has exited normally" + event);
                                                     crashDetected.set(true);
                                                     close();
                                                   }
                                                   else
                                                   {
                                                     logFine("RenderProcessTerminated: non-main frame has exited normally: " + event);
                                                   }
                                                 }
                                                 else // process death event
                                                 {
                                                   // Any other exit code is handled like an engine
                                                   // crash: all pooled views are disposed and the user
                                                   // is offered a refresh.
                                                   if (fineLoggable())
                                                   {
                                                     logFine("RenderProcessTerminated callback: crash detected. Disposing all BrowserViews and alerting user.");
                                                   }
                                                   crashDetected.set(true);
                                                   disposeAll();
                                                   String errorMessage = "Web Browser crash detected: " + event;
                                                   BWbShell shell = BrowserUtil.findWbShell(browser);
                                                   if (shell != null)
                                                   {
                                                     int result = BDialog.open(shell, BDialog.TITLE_ERROR,
                                                                               getLexicon().get("crashMessage"),
                                                                               BDialog.YES | BDialog.NO, BDialog.ERROR_ICON,
                                                                               new IOException(errorMessage));

                                                     BWbView view = shell.getActiveView();
                                                     if (view != null)
                                                     {
                                                       NHyperlinkInfo.clearCache(view);
                                                       view.clearModified();
                                                     }
                                                     if (result == BDialog.YES)
                                                     {
                                                       shell.getRefreshCommand().invoke();
                                                     }
                                                   }
                                                 }
                                               });
                         }));

      // Lets the user pick where a download is saved and shows its progress.
      jx.set(StartDownloadCallback.class,
             (params, tell) ->
             {
               AtomicBoolean retVal = new AtomicBoolean(false);
               Download download = params.download();
               try
               {
                 // The save chooser runs on the Swing thread while this callback waits. A chosen
                 // file starts the download and a dismissed chooser cancels it.
                 SwingUtilities.invokeAndWait(() ->
                                              {
                                                BFileChooser chooser = BFileChooser.makeSave(this);
                                                chooser.setDefaultFileName(download.target().suggestedFileName());
                                                BOrd[] ords = chooser.show(false);
                                                if (ords.length > 0)
                                                {
                                                  BIFile bfile = (BIFile)ords[0].get();
                                                  tell.download(BFileSystem.INSTANCE.pathToLocalFile(bfile.getFilePath()).toPath());
                                                  retVal.set(true);
                                                }
                                                else
                                                {
                                                  tell.cancel();
                                                }
                                              });
               }
               catch (InterruptedException | InvocationTargetException e)
               {
                 tell.cancel();
               }

               // Progress is shown only for a started download. The dialog is fed by
               // DownloadUpdated events, and cancelling it cancels the download.
               if (retVal.get())
               {
                 SwingUtilities.invokeLater(() ->
                                            {
                                              final Lexicon lex = Lexicon.make(BJxWebBrowserImpl.class);

                                              BProgressDialog.open(BJxWebBrowserImpl.this, lex.get("download"), new BProgressDialog.Worker()
                                              {
                                                public void doRun()
                                                  throws Exception
                                                {
                                                  // The subscription goes into onEvents, so close also
                                                  // removes this progress listener.
                                                  onEvents.add(download.on(DownloadUpdated.class, event ->
                                                  {
                                                    event.progress().ifPresent(progress -> updateProgress((int)progress.value(),
                                                                                                          lex.getText("downloading", new Object[] {event.download().target().suggestedFileName()})));
                                                  }));
                                                }

                                                public void doCancel()
                                                  throws Exception
                                                {
                                                  download.cancel();
                                                }
                                              });
                                            });
               }
             });

      // Only same-document navigations are inspected. The page itself carries on with them, and
      // the check only decides whether the shell also follows the URL.
      onEvents.add(jx.navigation().on(NavigationStarted.class,
                                      event ->
                                      {
                                        if (!event.isSameDocument())
                                        {
                                          return;
                                        }

                                        String url = event.url();

                                        if (fineLoggable())
                                        {
                                          logFine("onLoad called for URL " + url);
                                        }

                                        if (url.startsWith("module://"))
                                        {
                                          BWidget.invokeLater(() ->
                                                              {
                                                                BWbShell shell = BrowserUtil.findWbShell(browser);
                                                                if (shell != null)
                                                                {
                                                                  shell.hyperlink(BOrd.make(event.url()));
                                                                }
                                                              });
                                        }
                                      }));

      return null;
    });
  }

  /**
   * Certificate selection
   */
  private boolean showSelectCertificateDialog(SelectClientCertificateCallback.Params params)
  {
    // Returns true only outside a station, with at least one certificate offered, inside a fox
    // session, when the requested host and port differ from the session's host and web port, and
    // while allowDialogs is set.
    if (Sys.isStation())
    {
      logFine("Skipping browser dialog - running in station");
      return false;
    }
    // A null params or an empty certificate list means there is nothing to choose from.
    List<Certificate> certificates = (params != null) ? params.certificates() : null;
    if ((certificates == null) || certificates.isEmpty())
    {
      logFine("Skipping browser dialog - no certificates provided");
      return false;
    }

    // Only fox sessions supply the host and security setting used below.
    BISession session = WbUtil.findSession(this);
    if (!(session instanceof BFoxSession))
    {
      logFine("No fox connection found. Skipping cert selection dialog.");
      return false;
    }

    BFoxSession foxSession = (BFoxSession)session;
    BComponent details = BWebWidget.getHttpConnectionDetails(session);
    BBoolean secure = BBoolean.TRUE;
    BHost host = BLocalHost.INSTANCE;
    boolean is4x = foxSession != null;
    if (is4x)
    {
      secure = BBoolean.make(foxSession.getUseFoxs());
      host = foxSession.getHost();
    }
    else if (Sys.isStation())
    {
      secure = (BBoolean)details.get("httpsEnabled");
    }

    // getPort gives -1 when no port is configured, which falls back to the scheme default.
    // Example: a foxs session gives 443, a plain one 80.
    int port = BWebWidget.getPort(details, secure.getBoolean());
    port = (port == -1) ? (secure.getBoolean() ? 443 : 80) : port;
    String dialogHost = params.hostPort().host().value();

    //Getting the FOX host from the connection settings.
    String sessHost = host.getHostname();
    // An IP host is compared by its numeric address. If that lookup fails, the hostname is kept.
    if (host instanceof BIpHost)
    {
      try
      {
        sessHost = ((BIpHost)host).getInetAddress().getHostAddress();
      }
      catch (IOException e)
      {
        log.fine("Could not get IP address from BIPHost for client certificate selection. Using hostname.");
      }
    }

    //Skip the cert selection dialog if the dialog host and session host match.
    if (sessHost.equals(dialogHost) && port == params.hostPort().port().value())
    {
      // A request to the session's own host and web port gets no prompt.
      logFine("Connecting to station. Skipping cert selection dialog.");
      return false;
    }
    if (!allowDialogs)
    {
      logFine("Skipping browser dialog - dialogs not allowed");
      return false;
    }

    return true;
  }

  /**
   * Builds an enum whose tags are the escaped subject names, each passed through
   * generateUniqueName against the tags already added. Certificates with no X509 form add no tag.
   * Ordinal 0 preselects the first entry.
   */
  private static BDynamicEnum getCertificateEnum(List<Certificate> certificates)
  {
    ObjectUtil.NameContainerList tags = new ObjectUtil.NameContainerList();

    for (Certificate cert : certificates)
    {
      Optional<X509Certificate> o = cert.toX509Certificate();
      o.ifPresent(x509Certificate -> {
        // SlotPath.escape makes the subject name usable as an enum tag, and the log line after
        // selection unescapes it again.
        String tag = SlotPath.escape(x509Certificate.getSubjectDN().getName());
        tag = ObjectUtil.generateUniqueName(tag, tags);
        tags.add(tag);
      });
    }

    BEnumRange range = BEnumRange.make(tags.toArray(EMPTY_STRING_ARRAY));
    return BDynamicEnum.make(0, range);
  }

  /**
   * Workbench platform certificate exception store handling.
   */
  private static void addToExceptionStore(NX509Certificate nxCert, String host, boolean approved,
                                          ICoreExemptionStore exemptionStore)
  {
    // The exemption is saved straight to the store. Errors are only logged, so the caller's accept
    // or reject result does not depend on the save.
    try
    {
      NHostExemption exemption = NHostExemption.make(nxCert, host, approved);
      exemptionStore.setExemption(exemption);
      exemptionStore.save();
    }
    catch (Exception e)
    {
      log.log(Level.WARNING, "Problem adding exemption for " + host + " to exemption store", e);
    }
  }

  private boolean isMainFrame(RenderProcessTerminated event)
  {
    // The process id of the ended renderer is read through the internal event type, and then
    // compared with the main frame's render process id.
    int processId = ((RenderProcessTerminatedOrBuilder)event).getRenderProcessId().getValue();

    Optional<Frame> o = jx.mainFrame();
    if (o.isPresent())
    {
      RenderProcess mainRenderProcess = (RenderProcess)o.get().renderProcess();

      int mainProcessId = mainRenderProcess.id().getValue();

      return (processId == mainProcessId);
    }

    return false;
  }

  /**
   * Resolves to the home directory, then JxBrowser, then the library version, so each library
   * version has its own binaries folder.
   */
  private static Path getJxBrowserDirPath()
  {
    return Paths.get(Sys.getNiagaraHome().toString() + File.separator + "JxBrowser" + File.separator + VersionInfo.version());
  }

  /**
   * Best attempt at matching a language code to a locale supported by JxBrowser.
   */
  private String lookupLanguageCode(final String code)
  {
    // Matches the code against the .pak names in the locales folder, ignoring case, and returns
    // the file's own spelling. Example: "pt-br" with pt-BR.pak installed returns "pt-BR". It
    // returns null when nothing matches, the folder is missing, or no subtags are left.
    return AccessController.doPrivileged((PrivilegedAction<String>) () ->
    {
      Path chromiumDir = getJxBrowserDirPath();
      File localeDir;
      if ((localeDir = new File(chromiumDir.toFile(), "locales")).exists() && localeDir.isDirectory())
      {
        // Only files ending in .pak count. The name before .pak is the locale code compared with
        // the request.
        File[] localeFiles = localeDir.listFiles((dir, name) -> name.endsWith(".pak"));
        File match = Arrays.stream(localeFiles).filter(file -> {
          String fileName = file.getName();
          fileName = fileName.substring(0, fileName.indexOf(".pak"));
          return fileName.equalsIgnoreCase(code);
        }).findFirst().orElse(null);

        if (null != match)
        {
          return match.getName().substring(0, match.getName().indexOf(".pak"));
        }
      }
      // Still no Match? lets try a sub language of code, e.g. de-DE
      if (code.split("-").length >= 2)
      {
        // The last subtag is dropped and the lookup retried. Example: "zh-Hant-TW" tries "zh-Hant"
        // and then "zh".
        return lookupLanguageCode(code.substring(0, code.lastIndexOf("-")));
      }
      return null;
    });
  }

  /**
   * Initialize the browser and load the content.
   */
  protected void doInitialize()
  {
    // initBrowser runs first so that load has a browser to navigate.
    initBrowser();

    // webEngInit makes content load once per open. close resets it, so a reused widget loads again
    // on its next initialize.
    if (!webEngInit.getAndSet(true))
    {
      load();
    }
  }

  /**
   * Remove this widget.
   */
  protected void removeFromShell()
  {
    // The view stays with the widget unless the parent browser is set to close on stop.
    if (getBrowser().isCloseOnStop())
    {
      close();
    }

    super.removeFromShell();
  }

  /**
   * Hands the browser back to the pool, or disposes it.
   */
  public void close()
  {
    AccessController.doPrivileged((PrivilegedAction<Void>)() ->
    {
      if (fineLoggable())
      {
        logFine("close called");
      }

      // closed makes a second close a no-op. load clears it after issuing a navigation, so a
      // reused widget can be closed again.
      if (closed.getAndSet(true))
      {
        if (fineLoggable())
        {
          logFine("already closed");
        }

        return null;
      }

      // A widget that never took a browser has nothing to release.
      if (jx == null)
      {
        if (fineLoggable())
        {
          logFine("no browser instance present");
        }

        return null;
      }

      //let's give a little chance for pending loads to populate before trying to unload.
      int count = 0;
      // Waits up to about six seconds, in one-second steps, for a page still loading, and stops
      // early on a crash or when the browser closes. Example: loading throughout gives sleeps
      // until count reaches 6, then break.
      while (!crashDetected.get() && !jx.isClosed() && jx.navigation().isLoading())
      {
        try
        {
          Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
        }

        if (++count > 5)
        {
          break;
        }
      }

      // With no wait at all, a 200 ms pause still gives pending loads a moment to finish.
      if (count == 0)
      {
        try
        {
          Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
        }
      }

      // The interop channel is detached, then the HTML entry, the registered functions and every
      // subscription are dropped. This widget's listeners therefore no longer fire for the view's
      // next owner.
      detachInterop();

      HTML_MAP.remove(jx);

      browserRegisteredFunctions.clear();
      for (Subscription onEvent : onEvents)
      {
        onEvent.unsubscribe();
      }
      onEvents.clear();

      // Stops any load still running before the view is pooled or closed.
      jx.navigation().stop();

      // reinsert it back into the pool if it hasn't crashed and if we haven't hit the pool limit.
      // Otherwise close it and dispose of native resources.
      if (!crashDetected.get() && (browserCache.size() < MAX_BROWSER_CACHE_SIZE))
      {
        // contains keeps the same view from being added to the pool twice.
        if (!browserCache.contains(jxView))
        {
          if (!jx.isClosed())
          {
            try
            {
              // Waits until the blank page has loaded or the default navigation timeout passes. A
              // failure closes the browser instead of pooling it, and the early return still
              // clears both init flags.
              navigateToUnloadUrl(jx);
            }
            catch (Exception ex)
            {
              if (fineLoggable())
              {
                logFine("JxBrowser navigation exception on unload", ex);
              }

              // A browser that cannot reach the blank page is closed rather than pooled.
              jx.close();
              if (fineLoggable())
              {
                logFine("JxBrowser disposed");
              }

              webEngInit.set(false);
              contentLoaded.set(false);

              return null;
            }
          }
          browserCache.add(jxView);
          if (fineLoggable())
          {
            logFine("JxBrowser to cache");
          }
        }
      }
      else
      {
        // Removing it from browserInstances first takes the view off the spy list before the
        // browser closes.
        browserInstances.remove(jxView);
        jx.close();
        if (fineLoggable())
        {
          logFine("JxBrowser disposed");
        }
      }

      // Clearing both flags makes isInitialized false and lets doInitialize load again.
      webEngInit.set(false);
      contentLoaded.set(false);

      return null;
    });
  }

  /**
   * Loads BLANK_HTML_URL and blocks the caller until the main frame reports it loaded, using a
   * one-shot latch. It throws TimeoutException after the library's default navigation timeout and
   * RuntimeException when interrupted.
   */
  public static void navigateToUnloadUrl(Browser browser)
  {
    CountDownLatch latch = new CountDownLatch(1);
    // Subscribing before loadUrl means a fast load cannot finish before the listener exists.
    // finally removes the listener whatever the outcome.
    Subscription loadFinished = browser.navigation().on(FrameLoadFinished.class,
                                     e -> {
                                       if (e.frame().isMain() && e.url().contains(BLANK_HTML_URL))
                                       {
                                         latch.countDown();
                                       }
                                     });
    browser.navigation().loadUrl(BLANK_HTML_URL);

    try
    {
      // Navigation.defaultTimeoutInSeconds is the library default, used here as the wait limit in
      // seconds.
      long timeoutDuration = Navigation.defaultTimeoutInSeconds().getSeconds();
      if (!latch.await(timeoutDuration, TimeUnit.SECONDS))
      {
        throw new TimeoutException("Failed to navigate to unload url within " + timeoutDuration + " seconds.");
      }
    }
    catch (InterruptedException e)
    {
      throw new RuntimeException("Failed to navigate to unload url.", e);
    }
    finally
    {
      loadFinished.unsubscribe();
    }
  }

  /**
   * Resizes, then sleeps PDF_RESIZE_DELAY (niagara.jxbrowser.pdf.resize.delay, 750 ms by default)
   * before a bitmap is taken. An interrupt cuts the wait short and restores the thread's interrupt
   * flag.
   */
  private static void waitForResize(Browser browser, int width, int height)
  {
    browser.resize(width, height);
    try
    {
      Thread.sleep(PDF_RESIZE_DELAY);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Paint the component.
   */
  public void paint(Graphics g)
  {
    // With neither a whitelist nor a certificate message set, the browser content is drawn;
    // otherwise the message replaces it.
    if ((whitelistError == null) && (certificateError == null))
    {
      // PDF output cannot take the Swing component, so the page is sized to the widget, captured
      // as a bitmap, encoded as PNG and drawn at the origin. A capture failure is logged and
      // leaves the area blank.
      if (g instanceof PdfGraphics)
      {
        try
        {
          // The browser keeps the widget's size after capture; only exportToNativePdf restores an
          // earlier size.
          waitForResize(jx, (int)getWidth(), (int)getHeight());

          Bitmap bitmap = createBitmap(jx);
          BufferedImage bufferedImage = BitmapImage.toToolkit(bitmap);

          try (ByteArrayOutputStream out = new ByteArrayOutputStream())
          {
            ImageIO.write(bufferedImage, "PNG", out);

            BImage bImage = BImage.make(out.toByteArray());

            g.drawImage(bImage, 0, 0);
          }
        }
        catch (IOException e)
        {
          log.log(Level.SEVERE, "Failed to render WebBrowser to PDF", e);
        }
      }
      else if (showProgress)
      {
        // Draws a centered moving progress bar instead of the page while a load runs, restoring
        // the graphics state in finally.
        g.push();
        try
        {
          final double ww = getWidth();
          final double wh = getHeight();

          // entire widget
          g.setBrush(progressWndBg);
          g.fillRect(0, 0, ww, wh);

          // progress bar
          final double w = ww / 2.0;
          // The bar is half the widget wide and progressHeight tall, centered. Example: a 400x300
          // widget gives a 200x20 bar at (100, 140).
          final double h = progressHeight;
          double xOffset = Math.ceil(ww / 2.0 - w / 2.0);
          double yOffset = Math.ceil(wh / 2.0 - h / 2.0);
          g.clip(xOffset, yOffset, w, h);
          g.translate(xOffset, yOffset);

          // progress bg
          g.setBrush(progressBg);
          g.fillRect(0, 0, w, h);

          // progress fg
          g.setBrush(progressFg);
          // Stripes start 16 units apart, a little before the bar's left edge, and are 9 strokes
          // thick; the clip trims what falls outside. progressOff shifts them so each animate call
          // moves them along.
          for (int i = -(int)(h + 16); i < w; i += 16)
          {
            int x = (i + progressOff);
            g.strokeLine(x, h, x + h, 0);
            g.strokeLine(x + 1, h, x + h + 1, 0);
            g.strokeLine(x + 2, h, x + h + 2, 0);
            g.strokeLine(x + 3, h, x + h + 3, 0);
            g.strokeLine(x + 4, h, x + h + 4, 0);
            g.strokeLine(x + 5, h, x + h + 5, 0);
            g.strokeLine(x + 6, h, x + h + 6, 0);
            g.strokeLine(x + 7, h, x + h + 7, 0);
            g.strokeLine(x + 8, h, x + h + 8, 0);
          }

          // border
          g.setBrush(progressBorder);
          g.strokeRect(0, 0, w - 1, h - 1);
        }
        finally
        {
          g.pop();
        }
      }
      else
      {
        // In heavyweight mode super.paint is skipped and the area is left to the browser view
        // itself.
        if (!HEAVYWEIGHT_MODE)
        {
          super.paint(g);
        }
      }
    }
    else
    {
      // A new top-aligned, left-aligned, word-wrapped label with the error style class is laid out
      // at the widget bounds on every paint. The whitelist message wins when both messages are
      // set.
      BLabel label = new BLabel((whitelistError != null) ? whitelistError : certificateError);
      label.setBounds(getX(), getY(), getWidth(), getHeight());
      label.setValign(BValign.top);
      label.setHalign(BHalign.left);
      label.setWordWrapEnabled(true);
      label.layout();

      StyleUtils.addStyleClass(label, "error");

      label.setForeground(Theme.label().getTextBrush(label));
      label.setBackground(Theme.label().getControlBackground(label));

      label.paint(g);
    }
  }

  public void doLayout(BWidget[] children)
  {
    super.doLayout(children);

    // Keeps the view's first child component the size of the widget. An exception from a view with
    // no usable child is ignored.
    BrowserView view = jxView;
    if ((view != null) && (view.getComponentCount() > 0))
    {
      try
      {
        Component c = view.getComponent(0);
        c.setBounds(new Rectangle((int)getWidth(), (int)getHeight()));
      }
      catch (Exception ignore)
      {
      }
    }
  }

  /**
   * Animate the progress bar.
   */
  public void animate()
  {
    // progressOff cycles through 0, 4, 8, 12, so the stripes move a quarter of their 16-unit
    // spacing per frame and wrap without a jump.
    if (showProgress)
    {
      progressOff += 4;
      if (progressOff >= 16)
      {
        progressOff = 0;
      }
      repaint();
    }
  }

  /**
   * Handle drag-over to support hyperlinks.
   */
  public int doDragOver(TransferContext cx)
  {
    // A drop is offered to the handler only for copy operations carrying a mark format, with a
    // live browser and a drop handler set; otherwise 0 is returned.
    boolean enabled = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> (jx != null) && !jx.isClosed());
    if (enabled && cx.isCopy() && cx.getEnvelope().supports(TransferFormat.mark) && (dropHandler != null))
    {
      return dropHandler.doDragOver(cx);
    }

    return 0;
  }

  /**
   * Handle DnD drop by delegating to the drop handler.
   */
  public CommandArtifact doDrop(TransferContext cx)
    throws Exception
  {
    boolean enabled = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> (jx != null) && !jx.isClosed());
    if (enabled && cx.isCopy() && cx.getEnvelope().supports(TransferFormat.mark) && (dropHandler != null))
    {
      return dropHandler.doDrop(cx);
    }

    return null;
  }

  /**
   * Return the currently active ORD.
   */
  private BOrd getActiveOrd()
  {
    // With no real location yet, the shell's active ORD from the current context is used instead.
    String location = getBrowser().getLocation();
    if (JxBrowserUtil.isEmptyLocation(location))
    {
      return BrowserUtil.getActiveOrd(context);
    }
    else
    {
      return BOrd.make(location);
    }
  }

  /**
   * Scheme of current browser document
   */
  public String getScheme()
  {
    BOrd ord = getActiveOrd();

    // getScheme, getHostname and getPort throw IllegalStateException instead of returning null
    // when the ORD lacks that part.
    String scheme = BrowserUtil.getScheme(getActiveOrd());
    if (scheme != null)
    {
      return scheme;
    }

    throw new IllegalStateException("Could not determine scheme from activeOrd " + ord);
  }

  /**
   * Host of current browser document
   */
  public String getHostname()
  {
    BOrd ord = getActiveOrd();

    String hostname = BrowserUtil.getHostname(ord);
    if (hostname != null)
    {
      return hostname;
    }

    throw new IllegalStateException("Could not determine hostname from activeOrd " + ord);
  }

  /**
   * Port of current browser document.
   */
  public int getPort()
  {
    BOrd ord = getActiveOrd();

    Integer port = BrowserUtil.getPort(ord);
    if (port != null)
    {
      return port;
    }

    throw new IllegalStateException("Could not determine port from activeOrd " + ord);
  }

  /**
   * Property changed.
   */
  public void browserChanged(Property prop, Context cx)
  {
    // Only an ORD change, while no explicit content is set, triggers a reload; content passed to
    // load(BObject) takes precedence over the ORD property.
    if ((prop == BWebBrowser.ord) && (content == null))
    {
      context = cx;

      load();
    }
  }

  /**
   * Reload the current document.
   */
  public void browserReload()
  {
    // Does nothing before a browser has been taken.
    if (jx != null)
    {
      AccessController.doPrivileged((PrivilegedAction<Void>)() ->
      {
        jx.navigation().reload();

        return null;
      });
    }
  }

  /**
   * Set drop handler.
   */
  public void setDropHandler(BWebBrowser.IWebBrowserDropHandler dropHandler)
  {
    this.dropHandler = dropHandler;
  }

  /**
   * Run given JavaScript, synchronously.
   */
  public IJs executeScript(String script)
  {
    // The script runs in the main frame and the call waits for its result, which JxJs wraps.
    // mainFrame().get() throws NoSuchElementException when there is no main frame.
    initBrowser();

    return AccessController.doPrivileged((PrivilegedAction<IJs>)() ->
      JxJs.make(jx.mainFrame().get().executeJavaScript(script)));
  }

  /**
   * Run given JavaScript, asynchronously.
   */
  public void executeScriptAsync(String script)
  {
    initBrowser();

    AccessController.doPrivileged((PrivilegedAction<Void>)() ->
    {
      // The empty result callback lets the call return at once and drops the result.
      jx.mainFrame().get().executeJavaScript(script, res -> {});

      return null;
    });
  }

  /**
   * Returns whether the browser can load local module resources via the 'module' scheme
   */
  @Override
  public boolean canUseLocalWbResources()
  {
    // Controlled by the niagara.jxbrowser.disableLocalWbResources property.
    return !DISABLE_LOCAL_WB_RESOURCES;
  }

  /**
   * Load document into widget.
   */
  public void load(BObject object, Context cx)
  {
    Object o = object;

    // Cleared before any other check, so even a null ORD that returns at once removes an old
    // certificate message and main URL.
    mainFrameUrl = null;
    certificateError = null;

    if ((o instanceof BOrd) && ((BOrd)o).isNull())
    {
      return;
    }

    // content stays null when the parent's own ORD is loaded, so browserChanged and the
    // no-argument load keep following later ORD changes; any other object is kept as explicit
    // content.
    content = (object == getBrowser().getOrd()) ? null : object;
    context = cx;

    // Without a browser the load stops here. content and context are already stored, so
    // doInitialize can load them later.
    if (jx == null)
    {
      return;
    }

    try
    {
      // Functions are registered before navigation, so InjectJsCallback finds them in
      // browserRegisteredFunctions when the new main frame starts.
      if (onRegisterFunctions != null)
      {
        onRegisterFunctions.run();
      }

      // attach here pairs with detachInterop in close.
      attachInterop();

      if (o instanceof BOrd)
      {
        o = ((BOrd)o).get();
      }

      // File content is read as text and then shown through HTML_MAP like a string.
      if (o instanceof BIFile)
      {
        try (InputStreamReader reader = new InputStreamReader(((BIFile)o).getInputStream()))
        {
          o = BString.make(FileUtil.readString(reader));
        }
      }

      // Consumed by the NavigationFinished handler, which then skips adding this navigation to
      // history.
      fromLoad = true;

      // showProgress makes paint draw the bar and animate move it until a load finishes or fails.
      if (getBrowser().getShowProgressIndicator())
      {
        showProgress = true;
        repaint();
      }

      final Object loadObj = o;

      // exitBusy runs in finally, so the shell leaves its busy state even when navigation throws.
      // The page keeps loading after this method returns.
      BWbShell shell = BrowserUtil.findWbShell(this);
      try
      {
        if (shell != null)
        {
          shell.enterBusy();
        }

        AccessController.doPrivileged((PrivilegedAction<String>)() ->
        {
          // A closed browser is swapped for another view before navigation.
          if (jx.isClosed())
          {
            initBrowser();
          }

          if (loadObj instanceof BHttpObject)
          {
            String uri = ((BHttpObject)loadObj).getUri();

            // skip if the same URI is already loading
            if (!jx.navigation().isLoading() || !uri.equals(jx.url()))
            {
              if (uri.startsWith("file:"))
              {
                jx.mainFrame().ifPresent(frame -> {
                  try
                  {
                    if (context == null)
                    {
                      context = new BasicContext();
                    }
                    // A missing context is replaced by a BasicContext before storing, so the map
                    // never gets a null for this browser.
                    FILE_LOAD_CONTEXT_MAP.put(jx, context);

                    frame.loadUrl(BJxWebBrowserImpl.LOAD_FILE_URL + "?" + URLEncoder.encode(uri, "UTF-8"));
                  }
                  catch (Exception ex)
                  {
                    // On failure the localized loadFailedMessage is shown through the HTML page
                    // instead.
                    HTML_MAP.put(jx, getLexicon().get("loadFailedMessage", ex.getLocalizedMessage()));
                    frame.loadUrl(BJxWebBrowserImpl.LOAD_HTML_URL);
                  }
                });
              }
              else
              {
                // mainFrameUrl is set before loadUrl, so certificate checks on the first request
                // already know the main host.
                mainFrameUrl = uri;
                jx.mainFrame().ifPresent(frame -> frame.loadUrl(uri));
              }
            }
          }
          else if (loadObj instanceof BSpy)
          {
            // A spy page is rendered to HTML here and served through LOAD_HTML_URL; a rendering
            // error shows loadFailedMessage instead.
            try
            {
              jx.mainFrame().ifPresent(frame -> {
                try
                {
                  HTML_MAP.put(jx, BrowserUtil.createSpyHtml((BSpy)loadObj, context));
                  frame.loadUrl(BJxWebBrowserImpl.LOAD_HTML_URL);
                }
                catch (Exception ex)
                {
                  HTML_MAP.put(jx, getLexicon().get("loadFailedMessage", ex.getLocalizedMessage()));
                  frame.loadUrl(BJxWebBrowserImpl.LOAD_HTML_URL);
                }
              });
            }
            catch (RuntimeException e)
            {
              throw e;
            }
            catch (Exception e)
            {
              throw new RuntimeException(e);
            }
          }
          else
          {
            // Anything else, including strings and file text, is shown as HTML through its
            // toString.
            HTML_MAP.put(jx, loadObj.toString());
            jx.mainFrame().ifPresent(frame -> frame.loadUrl(BJxWebBrowserImpl.LOAD_HTML_URL));
          }

          // These run only after a navigation was issued. Clearing closed lets close work again,
          // and contentLoaded feeds isInitialized.
          closed.set(false);
          contentLoaded.set(true);

          return null;
        });
      }
      finally
      {
        if (shell != null)
        {
          shell.exitBusy();
        }
      }
    }
    catch (Exception e)
    {
      // Load failures are logged rather than thrown, so callers see no exception.
      BWebBrowser.log.log(Level.WARNING, "Failed to load browser content", e);
    }
  }

  /**
   * Set whitelist for URL load filtering.
   */
  public void setWhitelist(UrlWhitelist whitelist)
  {
    this.whitelist = whitelist;
  }

  /**
   * Return true if the given URL is allowed by JxBrowser's current whitelist.
   */
  private boolean isWhitelisted(String url)
  {
    // Empty locations are always allowed, so blank and initial pages are never blocked.
    if (JxBrowserUtil.isEmptyLocation(url))
    {
      return true;
    }

    // A null whitelist allows every URL.
    return (whitelist == null) || whitelist.test(url);
  }

  /**
   * Set callback invoked after document loads.
   */
  public void setOnLoaded(Runnable onLoaded)
  {
    this.onLoaded = onLoaded;
  }

  /**
   * Set the Callback used to register functions with the BJxWebBrowser
   */
  @Override
  public void setOnRegisterFunctions(Runnable onRegisterFunctions)
  {
    // Clears the previous owner's functions. The new callback registers its own on each load.
    browserRegisteredFunctions.clear();
    this.onRegisterFunctions = onRegisterFunctions;
  }

  /**
   * Set user agent style sheet location.
   */
  @Override
  public void setUserAgentStyleSheetLocation(String location)
  {
  }

  /**
   * Return true if browser engine has initialized.
   */
  public boolean isInitialized()
  {
    // True only after doInitialize has run and load has issued a navigation; close resets both.
    return webEngInit.get() && contentLoaded.get();
  }

  /**
   * If possible, convert given object implementation of JavaScript
   * to a String.
   */
  public Optional<String> fromJsToString(Object o)
  {
    // Null and JavaScript null give empty, and IJs values use their own toString. An object JxJs
    // cannot wrap falls back to its plain toString.
    if (o == null)
    {
      return Optional.empty();
    }
    else if (o instanceof IJs)
    {
      return Optional.of(o.toString());
    }
    else
    {
      try
      {
        // JxJs.make throws IllegalArgumentException for values it does not handle, which the catch
        // below turns into toString.
        IJs js = JxJs.make(o);
        if (js.isNull())
        {
          return Optional.empty();
        }

        return Optional.of(js.toString());
      }
      catch (IllegalArgumentException iae)
      {
        return Optional.of(o.toString());
      }
    }
  }

  /**
   * Determine if a cookie with given name, value, and path is present for the specified domain.
   *
   * @param uri   URI associated with the cookie
   * @param name  the cookie name to match
   * @param value the cookie value to match
   * @param path  the cookie path to match
   * @return true if there is a cookie with the given name, value, and path
   */
  @Override
  public boolean isCookiePresent(URI uri, String name, String value, String path)
  {
    // initBrowser runs first because the cookie store is reached through jx's engine. A match
    // needs name, path and value all equal.
    initBrowser();

    return AccessController.doPrivileged((PrivilegedAction<Boolean>)() ->
                                           jx.engine().cookieStore().cookies(uri.toASCIIString())
                                             .stream()
                                             .anyMatch(cookie -> cookie.name().equals(name) &&
                                               cookie.path().equals(path) &&
                                               cookie.value().equals(value)));
  }

  /**
   * Get cookie value for the specified domain.
   *
   * @param uri  URI associated with the cookie
   * @param name the name of the cookie to get
   * @param path the path of the cookie to get
   * @return Optional value if a value is present for the given cookie name, otherwise empty.
   */
  @Override
  public Optional<String> getCookieValue(URI uri, String name, String path)
  {
    initBrowser();

    // Returns the value of the first cookie with that name and path, in the order the store lists
    // them.
    return AccessController.doPrivileged((PrivilegedAction<Optional<String>>)() ->
                                           jx.engine().cookieStore().cookies(uri.toASCIIString())
                                             .stream()
                                             .filter(cookie -> cookie.name().equals(name))
                                             .filter(cookie -> cookie.path().equals(path))
                                             .map(Cookie::value)
                                             .findFirst());
  }

  /**
   * Remove cookie for the specified domain.
   *
   * @param uri  URI associated with the cookie
   * @param name the name of the cookie to remove
   * @param path the path of the cookie to remove
   */
  @Override
  public void removeCookie(URI uri, String name, String path)
  {
    initBrowser();

    AccessController.doPrivileged((PrivilegedAction<Void>)() ->
    {
      // Only the first cookie with that name and path is removed.
      jx.engine().cookieStore().cookies(uri.toASCIIString())
        .stream()
        .filter(cookie -> cookie.name().equals(name))
        .filter(cookie -> cookie.path().equals(path))
        .findFirst()
        .ifPresent(cookie -> WbJxBrowserUtil.removeCookie(cookie, jx.engine().cookieStore()));
      return null;
    });
  }

  /**
   * Add cookie for the specified domain.
   *
   * @param uri   URI associated with the cookie
   * @param name  the cookie name to be set
   * @param value the cookie value to be set
   * @param path  the cookie path to be set
   */
  @Override
  public void addCookie(URI uri, String name, String value, String path) throws IOException
  {
    initBrowser();

    AccessController.doPrivileged((PrivilegedAction<Void>)() ->
    {
      // The cookie goes into the shared engine's store, so every browser of that engine sees it.
      WbJxBrowserUtil.addCookie(uri, name, value, path, jx.engine().cookieStore());
      return null;
    });
  }

  /**
   * Register Runnable callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param callback Runnable callback
   */
  public void register(String name, Runnable callback)
  {
    // Each register method wraps the callback in an object whose getMethodName names its single
    // @JsAccessible method. InjectJsCallback uses that name to read the method as a JavaScript
    // function.
    registerCallbackInBrowser(name, new RunnableReflectionWrapper(callback));
  }

  /**
   * Register Function callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param function Function callback
   */
  public <T, R> void registerFunction(String name, Function<T, R> function)
  {
    registerCallbackInBrowser(name, new FunctionReflectionWrapper<>(function));
  }

  /**
   * Register BiConsumer callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param consumer BiConsumer callback function
   */
  public <T, U> void registerBiConsumer(String name, BiConsumer<T, U> consumer)
  {
    registerCallbackInBrowser(name, new BiConsumerReflectionWrapper<>(consumer));
  }

  /**
   * Register BiFunction callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param function BiFunction callback function
   */
  public <T, U, R> void registerBiFunction(String name, BiFunction<T, U, R> function)
  {
    registerCallbackInBrowser(name, new BiFunctionReflectionWrapper<>(function));
  }

  /**
   * Register Consumer callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param consumer Consumer callback function
   */
  public <T> void registerConsumer(String name, Consumer<T> consumer)
  {
    registerCallbackInBrowser(name, new ConsumerReflectionWrapper<>(consumer));
  }

  /**
   * Register Supplier callback to allow invocation from JavaScript
   *
   * @param name     name of function callback from JavaScript
   * @param supplier Supplier callback function
   */
  public <R> void registerSupplier(String name, Supplier<R> supplier)
  {
    registerCallbackInBrowser(name, new SupplierReflectionWrapper<>(supplier));
  }

  /**
   * A name registered again replaces the earlier callback. Registration takes effect at the next
   * main-frame load, when InjectJsCallback publishes the map.
   */
  private void registerCallbackInBrowser(String name, MethodNameSupplier method)
  {
    this.browserRegisteredFunctions.put(name, method);
  }

  /**
   * Post runnable to be executed in a background timer thread.
   */
  public void post(Runnable todo)
  {
    // One background thread, created lazily, is shared by all widgets and runs tasks one at a time
    // in order. A certificate prompt therefore delays later load work of every widget.
    // disposeAllAndShutdown nulls it under the same lock, so a later post starts a new one.
    synchronized (executorMon)
    {
      if (executorSrv == null)
      {
        executorSrv = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "JxBackgroundThread"));
      }

      executorSrv.submit(todo);
    }
  }

///////////////////////////////////////////////////////////////////////////////////////////////////
// Implementation
///////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Load document into widget.
   */
  private void load()
  {
    // Loads the explicit content if any, otherwise the parent browser's ORD.
    load((content != null) ? content : getBrowser().getOrd(), context);
  }

  /**
   * Logger instance.
   */
  static final Logger log = Logger.getLogger("webBrowser");

  /**
   * Get browser for widget.
   */
  private BWebBrowser getBrowser()
  {
    // The parent has to be the BWebBrowser this widget belongs to.
    return (BWebBrowser)getParent();
  }

  /**
   * Attach nre object to support JavaScript calls
   * to set/get properties on the nre side.
   */
  private void attachInterop()
  {
    // The channel is one static object shared by all widgets, and each widget attaches itself.
    BROADCAST_CHANNEL_INTEROP.attach(this);
  }

  /**
   * Detach the nre object attached by attachInterop.
   */
  private void detachInterop()
  {
    // Called from close, and paired with the attach in load.
    BROADCAST_CHANNEL_INTEROP.detach(this);
  }

  private void injectInterop()
  {
    try
    {
      // Runs after every finished main-frame load. An IOException is logged, and the page then
      // goes without the broadcast script.
      BROADCAST_CHANNEL_INTEROP.injectBroadcastJs(this);
    }
    catch (IOException e)
    {
      log.log(Level.SEVERE, "Injecting Broadcast Interop", e);
    }
  }

  /**
   * Close all cached browser views and clear the cache.
   */
  private static void disposeAll()
  {
    // Closes only pooled views, not views that widgets are using. The pool is cleared in finally,
    // so a close that throws still leaves it empty. Locking browserCache matches the synchronized
    // list's own monitor, so additions wait until disposal ends.
    synchronized (browserCache)
    {
      AccessController.doPrivileged((PrivilegedAction<Object>)() ->
      {
        try
        {
          for (BrowserView browserView : browserCache)
          {
            browserView.getBrowser().close();
          }
        }
        finally
        {
          browserCache.clear();
        }

        return null;
      });
    }
  }

  /**
   * Disposes pooled views, then the background executor, then the shared engine. A later
   * makeBrowserView builds a new engine from the stored options.
   */
  public static void disposeAllAndShutdown()
  {
    try
    {
      disposeAll();
    }
    finally
    {
      synchronized (executorMon)
      {
        if (executorSrv != null)
        {
          ExecutorUtil.shutdown(executorSrv);
          executorSrv = null;
        }
      }

      // engine is nulled only when it was still open; an already closed engine stays referenced
      // until makeBrowserView replaces it.
      if (engine != null)
      {
        if (!engine.isClosed())
        {
          engine.close();
          engine = null;
        }
      }
    }
  }

  //returns an empty string if the debugging port is not enabled for the current Chromium instance
  private String getRemoteDebuggingUrl()
  {
    return jx.devTools().remoteDebuggingUrl().orElse("");
  }

  @Override
  public String getFragmentScrollReadyJs()
  {
    // The script gives a falsy result while either body dimension is 0, and the height otherwise.
    return "return document.body.clientWidth && document.body.clientHeight;";
  }

  private static boolean isWebDevMode()
  {
    return (BWidget.getApplication() != null) && BWebBrowserOptions.get().getWebDevelopmentTools();
  }

  public String getDebugUrl()
  {
    // Null unless web development mode is on and a browser exists; an empty string means no
    // debugging port.
    if (isWebDevMode() && (jx != null))
    {
      return AccessController.doPrivileged((PrivilegedAction<String>)() -> getRemoteDebuggingUrl());
    }
    return null;
  }

  private static Bitmap createBitmap(Browser browser) throws IOException
  {
    // Polls up to ten more times at 100 ms, about one second, while the bitmap is empty. If it is
    // still empty, IOException is thrown; paint logs it and exportToNativePdf passes it on.
    Bitmap bitmap = browser.bitmap();
    int timeout = 0;
    while (bitmap.size().isEmpty() && (timeout < 10))
    {
      try
      {
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        Thread.currentThread().interrupt();
      }
      bitmap = browser.bitmap();
      timeout++;
    }

    // An empty size means the renderer has produced no frame yet.
    if (bitmap.size().isEmpty())
    {
      throw new IOException("Unable to get rendered bitmap from Browser");
    }

    return bitmap;
  }

  @Override
  public boolean supportsNativePdfExport()
  {
    return true;
  }

  @Override
  public void exportToNativePdf(PdfOp op) throws Exception
  {
    // The capture runs on the Swing thread and this call waits. A failure is wrapped in
    // BajaRuntimeException, which invokeAndWait reports as InvocationTargetException.
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        exportToNativePdfAsync(op);
      }
      catch (Exception e)
      {
        throw new BajaRuntimeException(e);
      }
    });
  }

  private void exportToNativePdfAsync(PdfOp op) throws Exception
  {
      Size originalSize = jx.size();
      // Ratios of paper size to current browser size; the smaller one keeps the aspect ratio and
      // fits both sides.
      float widthRatio = (float)op.getWidth() / (float)originalSize.width();
      float heightRatio = (float)op.getHeight() / (float)originalSize.height();
      // Example: an 800x600 page on 612x792 paper gives ratios 0.765 and 1.32. The scale is 0.765,
      // and the capture is 612x459.
      float scale = (widthRatio > heightRatio) ? (heightRatio) : (widthRatio);
      int resizedWidth = (int)(originalSize.width() * scale);
      int resizedHeight = (int)(originalSize.height() * scale);

      Bitmap bitmap;

      // The widget is hidden while the browser is resized, and finally restores both size and
      // visibility even when capture fails.
      setVisible(false);
      try
      {
      waitForResize(jx, resizedWidth, resizedHeight);

      bitmap = createBitmap(jx);

      logFine("Native PDF Export paper size from export: " + originalSize);
      }
      finally
      {
        // Restoring from originalSize returns the browser to the size it had before the export.
        jx.resize(originalSize);
        setVisible(true);
      }

      if (bitmap == null)
      {
        throw new PdfException("Unable to render Web Widget to PDF");
      }

      BufferedImage bufferedImage = BitmapImage.toToolkit(bitmap);

      PdfDocument doc = new PdfDocument(op.getOutputStream(), op.getWidth(), op.getHeight());
      doc.start();
      doc.addNewPage();
      PdfGraphics g = doc.getGraphics();

      try(ByteArrayOutputStream out = new ByteArrayOutputStream())
      {
        ImageIO.write(bufferedImage, "PNG", out);

        // The image is centered on the page. In the example, y = (792 - 459) / 2 = 166.5 and x =
        // 0.
        double y = (doc.getPageSize().height() - resizedHeight) / 2.0;
        double x = (doc.getPageSize().width() - resizedWidth) / 2.0;

        BImage bImage = BImage.make(out.toByteArray());

        g.drawImage(bImage, x, y);
      }


      doc.end();
  }

  @Override
  public void playSound(BOrd sound)
  {
    // Playback and stopping go to the shared AudioPlayer instance.
    AudioPlayer.getInstance().play(sound);
  }

  @Override
  public void stopSound(BOrd sound)
  {
    AudioPlayer.getInstance().stop(sound);
  }

  private static boolean fineLoggable()
  {
    return log.isLoggable(Level.FINE);
  }

  private void logFine(String message)
  {
    logFine(message, null);
  }

  private void logFine(String message, Exception exception)
  {
    // Each message is prefixed with the view's hash code, or "null" before a view is taken, so
    // lines from several widgets can be told apart.
    final String prefix = "(BrowserView: " + ((jxView == null) ? "null" : jxView.hashCode()) + ") ";

    if (exception == null)
    {
      log.fine(prefix + message);
    }
    else
    {
      log.log(Level.FINE, prefix + message, exception);
    }
  }

  /**
   * Holds up to two X509 trust managers, from the user store (only when it has entries) and from
   * the system store, tried in that order. A store that fails to load is logged and skipped.
   */
  private static class JxBrowserCertificateValidator
  {

    private JxBrowserCertificateValidator()
    {
      CoreCryptoManager coreCryptoManager = CoreCryptoManager.get();
      try
      {
        ICoreTrustStore userTrustStore = coreCryptoManager.getUserTrustStore();
        // An empty user store adds no manager, so only the system store is consulted.
        if (userTrustStore.size() > 0)
        {
          TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
          trustManagerFactory.init(AccessController.doPrivileged((PrivilegedExceptionAction<KeyStore>)userTrustStore::getKeyStore));
          TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
          for (TrustManager trustManager : trustManagers)
          {
            if (trustManager instanceof X509TrustManager)
            {
              trustManagerList.add((X509TrustManager)trustManager);
              // Only the first X509 manager from each factory is kept.
              break;
            }
          }
        }
      }
      catch (Exception ex)
      {
        if (fineLoggable())
        {
          log.log(Level.WARNING, "Could not add User Trust Store to JxBrowser trust certs list", ex);
        }
        else
        {
          log.log(Level.WARNING, "Could not add User Trust Store to JxBrowser trust certs list:" + ex.getMessage());
        }
      }

      // The system store is loaded even when the user store failed.
      try
      {
        ICoreTrustStore systemTrustStore = coreCryptoManager.getSystemTrustStore();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
        trustManagerFactory.init(AccessController.doPrivileged((PrivilegedExceptionAction<KeyStore>)systemTrustStore::getKeyStore));
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        for (TrustManager trustManager : trustManagers)
        {
          if (trustManager instanceof X509TrustManager)
          {
            trustManagerList.add((X509TrustManager)trustManager);
            break;
          }
        }
      }
      catch (Exception ex)
      {
        if (fineLoggable())
        {
          log.log(Level.WARNING, "Could not add System Trust Store to JxBrowser trust certs list", ex);
        }
        else
        {
          log.log(Level.WARNING, "Could not add System Trust Store to JxBrowser trust certs list:" + ex.getMessage());
        }
      }
    }

    /**
     * A chain passes when any trust manager accepts it and the hostname verifier, built over the
     * exemption store, matches the host. If no manager accepts it, TridiumCertValidator decides
     * from the stored exemptions.
     */
    private boolean isCertificateValid(X509Certificate[] x509Chain, String hostName, int port)
    {
      String hostKey = hostName + ":" + port;
      Exception lastException = null;

      CoreCryptoManager coreCryptoManager = CoreCryptoManager.get();

      for (X509TrustManager trustManager : trustManagerList)
      {
        try
        {
          trustManager.checkServerTrusted(x509Chain, "UNKNOWN");

          // The verifier takes the exemption store, so host exemptions count in this check too.
          TridiumHostnameVerifier hostnameVerifier = new TridiumHostnameVerifier(coreCryptoManager.getExemptionStore());

          boolean verified = hostnameVerifier.verify(hostName, x509Chain, port);
          // A hostname mismatch rejects at once, without trying the next manager or the exemption
          // fallback.
          if (!verified)
          {
            log.warning(String.format("Hostname validation failed. Expected <%s>, got <%s>", hostName, x509Chain[0].getSubjectX500Principal().getName()));

            return false;
          }

          return true;
        }
        catch (Exception ex)
        {
          lastException = ex;
          log.log(Level.FINE, "Certificate failed validation", ex);
        }
      }

      // The last manager's exception explains why the fallback below runs.
      if (fineLoggable())
      {
        log.log(Level.WARNING, "Certificate " + x509Chain[0].getSubjectX500Principal().getName() + " failed validation:" + ((lastException == null) ? "" : lastException.getMessage()));
        log.fine("Attempting to create certificate exemption for host: " + hostKey);
      }
      else
      {
        log.log(Level.WARNING, "Certificate " + x509Chain[0].getSubjectX500Principal().getName() + " failed validation", lastException);
      }

      try
      {
        // Only an existing approval for this host:port accepts the chain here; a failure in the
        // check rejects it.
        CertValidationResult result = TridiumCertValidator.validateCertificate(coreCryptoManager, x509Chain, hostName, hostKey);
        if (!result.isApproved())
        {
          return false;
        }
        log.fine("Exemption approved for host: " + hostKey);
        return true;
      }
      catch (Exception ex)
      {
        if (fineLoggable())
        {
          log.log(Level.FINE, "Exemption approval failed.", ex);
        }
        return false;
      }
    }

    /**
     * Filled by the constructor only.
     */
    List<X509TrustManager> trustManagerList = new ArrayList<>();
  }

  /**
   * Snapshot of one rejected chain, kept until the RenderProcessTerminated handler checks it
   * again. It holds the wrapped leaf for the exemption record, the leaf-first chain, the request
   * URI and the main-frame URL at that time.
   */
  private static class CertApprovalInfo
  {
    private CertApprovalInfo(NX509Certificate nxCert, X509Certificate[] certs, URI uri, String mainFrameUrl)
    {
      this.nxCert = nxCert;
      this.certs = certs;
      this.uri = uri;
      this.mainFrameUrl = mainFrameUrl;
    }

    private final NX509Certificate nxCert;
    private final X509Certificate[] certs;
    private final URI uri;
    private final String mainFrameUrl;
  }

  /**
   * Spy page that prints a bold message above the regular JxBrowser spy page; returned after a
   * command has run.
   */
  private static final class MessageJxBrowserSpy
    extends JxBrowserSpy
  {
    private MessageJxBrowserSpy(String message)
    {
      this.message = message;
    }

    @Override
    public void write(SpyWriter out)
      throws Exception
    {
      out.write("<br/><b>");
      out.write(message);
      out.write("</b><br/><br/>");

      super.write(out);
    }

    private final String message;
  }

  /**
   * Diagnostics page registered as jxBrowser under the spy root. It shows commands, system
   * properties, options, versions, engine paths, any pre-initialization stack trace and one row
   * per known view. It has no child pages.
   */
  private static class JxBrowserSpy
    extends Spy
    implements ISpyDir
  {
    public String[] list()
    {
      return new String[0];
    }

    public Spy find(String name)
    {
      // The only name find answers; any other name gives null.
      if (name.equals("clearAllBrowserCaches"))
      {
        // Runs gc first so discarded, weakly held views can drop out of browserInstances before
        // the loop.
        System.gc();
        browserInstances.forEach(view -> {
          Browser b = view.getBrowser();
          b.engine().httpCache().clear().thenRun(() -> log.info("Cleared browser cache for " + b));
        });

        return new MessageJxBrowserSpy("Cleared all browser caches");
      }

      return null;
    }

    public void write(SpyWriter out)
      throws Exception
    {
      out.w("<h3>JxBrowser</h3>");
      out.w("<h4>Commands</h4>");
      out.w("<div>");
      out.a("spy:/jxBrowser/clearAllBrowserCaches", "Clear All Browser Caches");
      out.w("</div>");

      out.w("<h4>System Properties</h4>");
      out.startProps();
      out.prop("niagara.jxbrowser.disable", WbServlet.disableJxBrowser);
      if (Sys.isStation())
      {
        out.prop("niagara.jxbrowser.initialStationCacheSize", INITIAL_STATION_BROWSER_CACHE_SIZE);
      }
      else
      {
        out.prop("niagara.jxbrowser.initialCacheSize", INITIAL_BROWSER_CACHE_SIZE);
      }
      out.prop("niagara.jxbrowser.maxCacheSize", MAX_BROWSER_CACHE_SIZE);
      out.prop("niagara.jxbrowser.log", JXBROWSER_LOG_LEVEL);
      out.prop("niagara.jxbrowser.heavyweight", HEAVYWEIGHT_MODE);
      out.prop("niagara.jxbrowser.disableLocalWbResources", DISABLE_LOCAL_WB_RESOURCES);
      out.prop("niagara.jxbrowser.disableGPU", DISABLE_GPU);
      out.endProps();

      out.w("<h4>Options</h4>");
      out.startProps();
      final boolean webDevMode = (BWidget.getApplication() != null) && BWebBrowserOptions.get().getWebDevelopmentTools();
      out.prop("Web Development Mode", (webDevMode) ? "Enabled" : "Disabled");
      out.endProps();

      out.w("<h4>Preferences</h4>");
      out.startProps();
      // Shows the type held in the impl slot of a newly made BWebBrowser.
      Type impl = new BWebBrowser().get("impl").getType();
      out.prop("Web Browser Impl", impl);

      if (engine != null)
      {
        if (impl.equals(BNullWebBrowserImpl.TYPE))
        {
          out.prop("Loaded Browser Impl", BJxWebBrowserImpl.TYPE);
        }

        AccessController.doPrivileged((PrivilegedAction<Void>)() -> {
          // When the loaded JxBrowser or Chromium version differs from the constant in this class,
          // both values are listed; otherwise one.
          if (!JX_BROWSER_VERSION.equals(WbJxBrowserUtil.LOADED_JX_BROWSER_VERSION))
          {
            out.prop("Loaded JxBrowser Version", WbJxBrowserUtil.LOADED_JX_BROWSER_VERSION);
            out.prop("Module JxBrowser Version", JX_BROWSER_VERSION);
          }
          else
          {
            out.prop("JxBrowser Version", WbJxBrowserUtil.LOADED_JX_BROWSER_VERSION);
          }

          if (!CHROMIUM_VERSION.equals(WbJxBrowserUtil.LOADED_CHROMIUM_VERSION))
          {
            out.prop("Loaded Chromium Version", WbJxBrowserUtil.LOADED_CHROMIUM_VERSION);
            out.prop("Module Chromium Version", CHROMIUM_VERSION);
          }
          else
          {
            out.prop("Chromium Version", WbJxBrowserUtil.LOADED_CHROMIUM_VERSION);
          }

          // The constant user agent is shown unless the engine options set one.
          String userAgent = CHROME_USER_AGENT;
          if (engine.options().userAgent().isPresent())
          {
            userAgent = engine.options().userAgent().get();
          }

          out.prop("Chromium Dir", engine.options().chromiumDir());
          out.prop("Default Accept Language", engine.network().acceptLanguage());
          out.prop("Data Dir", engine.options().userDataDir());
          out.prop("Crash Directory", WbJxBrowserUtil.getCrashDirectory());
          out.prop("Crashes", WbJxBrowserUtil.getCrashSummary());
          out.prop("Rendering Mode", engine.options().renderingMode());
          out.prop("User Agent", userAgent);

          return null;
        });
      }
      out.endProps();

      // Shown only after a failed preInitialize.
      if (preInitError != null)
      {
        out.w("<h4>Pre-initialization Error</h4>");

        StringWriter strWtr = new StringWriter();
        preInitError.printStackTrace(new PrintWriter(strWtr));
        out.w("<pre><code>").safe(strWtr.toString()).w("</code></pre>");
      }

      if (engine != null)
      {
        out.w("<h4>Browser Instances</h4>");
        out.startTable(true);
        out.w("<tr>").thTitle("URL").thTitle("Loading").thTitle("Closed").thTitle("In use").thTitle("Debug URL").w("</tr>");
        // Collecting first keeps discarded views out of the table.
        System.gc();
        browserInstances.forEach(view -> {
          Browser b = view.getBrowser();
          String debugUrl = AccessController.doPrivileged((PrivilegedAction<String>)() -> b.devTools().remoteDebuggingUrl().orElse(""));
          debugUrl = Objects.toString(debugUrl, "");

          boolean closed = b.isClosed();

          out.w("<tr>");
          out.w("<td align='left' nowrap='true'>").safe(b.url()).w("</td>");
          out.w("<td align='left' nowrap='true'>").w(!closed && b.navigation().isLoading() ? "Yes" : "No").w("</td>");
          out.w("<td align='left' nowrap='true'>").w(closed ? "Yes" : "No").w("</td>");
          // "In use" means the view is not waiting in the pool.
          out.w("<td align='left' nowrap='true'>").w(!browserCache.contains(view) ? "Yes" : "No").w("</td>");
          // safe escapes the URL for the HTML value attribute.
          out.w("<td align='left' nowrap='true'><input onClick='this.select();' size='125' value='").safe(debugUrl).w("'/></td>");
          out.w("</tr>\n");
        });
        out.endTable();
      }
    }
  }

  /**
   * Names the single JavaScript-callable method of a wrapper, so InjectJsCallback can read it from
   * the injected object as a function.
   */
  static interface MethodNameSupplier
  {
    String getMethodName();
  }

  public static final class RunnableReflectionWrapper
    implements Runnable, MethodNameSupplier
  {
    @Override
    @JsAccessible
    public void run()
    {
      r.run();
    }

    private RunnableReflectionWrapper(Runnable r)
    {
      this.r = r;
    }

    @Override
    public String getMethodName()
    {
      return "run";
    }

    private Runnable r;
  }

  /**
   * Called from page script as window.name(arg), returning the function's result to JavaScript.
   */
  public static final class FunctionReflectionWrapper<T, R>
    implements Function<T, R>, MethodNameSupplier
  {
    @Override
    @JsAccessible
    public R apply(T t)
    {
      return f.apply(t);
    }

    private FunctionReflectionWrapper(Function<T, R> f)
    {
      this.f = f;
    }

    @Override
    public String getMethodName()
    {
      return "apply";
    }

    private Function<T, R> f;
  }

  /**
   * Called from page script with two arguments; it returns nothing.
   */
  public static final class BiConsumerReflectionWrapper<T, U>
    implements BiConsumer<T, U>, MethodNameSupplier
  {
    @Override
    @JsAccessible
    public void accept(T t, U u)
    {
      c.accept(t, u);
    }

    private BiConsumerReflectionWrapper(BiConsumer<T, U> c)
    {
      this.c = c;
    }

    @Override
    public String getMethodName()
    {
      return "accept";
    }

    private BiConsumer<T, U> c;
  }

  /**
   * Called from page script with one argument; it returns nothing.
   */
  public static final class ConsumerReflectionWrapper<T>
    implements Consumer<T>, MethodNameSupplier
  {
    @Override
    @JsAccessible
    public void accept(T t)
    {
      c.accept(t);
    }

    private ConsumerReflectionWrapper(Consumer<T> c)
    {
      this.c = c;
    }

    @Override
    public String getMethodName()
    {
      return "accept";
    }

    private Consumer<T> c;
  }

  /**
   * Called from page script with two arguments; it returns the function's result.
   */
  public static final class BiFunctionReflectionWrapper<T, U, R>
    implements BiFunction<T, U, R>, MethodNameSupplier
  {
    @JsAccessible
    @Override
    public R apply(T t, U u)
    {
      return f.apply(t, u);
    }

    private BiFunctionReflectionWrapper(BiFunction<T, U, R> f)
    {
      this.f = f;
    }

    @Override
    public String getMethodName()
    {
      return "apply";
    }

    private BiFunction<T, U, R> f;
  }

  /**
   * Called from page script with no arguments; it returns the supplied value.
   */
  public static final class SupplierReflectionWrapper<R>
    implements Supplier<R>, MethodNameSupplier
  {
    @Override
    @JsAccessible
    public R get()
    {
      return s.get();
    }

    private SupplierReflectionWrapper(Supplier<R> s)
    {
      this.s = s;
    }

    @Override
    public String getMethodName()
    {
      return "get";
    }

    private Supplier<R> s;
  }

  /**
   * JxBrowser view and browser.
   */
  private BrowserView jxView;
  /**
   * Replaced together with jxView in initBrowser. close leaves both in place, and later checks
   * rely on isClosed rather than null.
   */
  private Browser jx;
  /**
   * Set when load issues a navigation and cleared by close; together with webEngInit it gives
   * isInitialized.
   */
  private final AtomicBoolean contentLoaded = new AtomicBoolean();
  /**
   * Once set, close skips the loading wait and disposes the view instead of pooling it.
   */
  private final AtomicBoolean crashDetected = new AtomicBoolean();

  /**
   * Current document content.
   */
  private BObject content;

  /**
   * Context of the current document.
   */
  private Context context;

  /**
   * Drop handler for DnD hyperlinks.
   */
  private BWebBrowser.IWebBrowserDropHandler dropHandler;

  /**
   * Callbacks for function registration and load completion.
   */
  private Runnable onRegisterFunctions;
  /**
   * Run on the background thread after each main-frame load, before the interop script is
   * injected.
   */
  private Runnable onLoaded;

  /**
   * Closed flag.
   */
  private final AtomicBoolean closed = new AtomicBoolean();

  /**
   * If set, the document load was the result of a form-submit,
   * url entry, or return b.  If false, then the content was
   * either reloaded or the result of a hyperlink from an
   * already loaded page.
   */
  private volatile boolean fromLoad;

  /**
   * Show progress indicator.
   */
  private volatile boolean showProgress;
  /**
   * Stripe offset for the progress bar, moved by animate and read by paint.
   */
  private volatile int progressOff;
  /**
   * Height of the progress bar in widget units.
   */
  private static final double progressHeight = 20.0;
  private static final BBrush progressWndBg = BColor.white.toBrush();
  private static final BBrush progressBorder = BColor.grey.toBrush();
  private static final BBrush progressFg = BColor.make(0, 136, 206).toBrush();
  private static final BBrush progressBg = BColor.make(201, 237, 255).toBrush();

  /**
   * Pre-initialization state and error.
   */
  private static final AtomicBoolean preInit = new AtomicBoolean();
  /**
   * Set by the first failed preInitialize; it blocks later attempts and is printed on the spy
   * page.
   */
  private static Throwable preInitError;

  /**
   * Cache of reusable browser views.
   */
  private static final List<BrowserView> browserCache = Collections.synchronizedList(new ArrayList<>());

  /**
   * Read from system properties in the static block, and never below 1.
   */
  private static final int INITIAL_BROWSER_CACHE_SIZE;
  private static final int INITIAL_STATION_BROWSER_CACHE_SIZE;
  private static final int MAX_BROWSER_CACHE_SIZE;

  /**
   * Weak set of every view made, for the spy page only.
   */
  private static final Set<BrowserView> browserInstances = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  /**
   * Name to wrapper map that InjectJsCallback publishes on each main-frame load. It is cleared by
   * close and by setOnRegisterFunctions.
   */
  private Map<String, MethodNameSupplier> browserRegisteredFunctions = Collections.synchronizedMap(new HashMap<>());

  /**
   * Subscriptions this widget added, removed in close so they do not outlive this widget's use of
   * the view.
   */
  private List<Subscription> onEvents = Collections.synchronizedList(new ArrayList<>());

  /**
   * Background executor used to dispatch messages without
   * a return value.
   */
  private static final Object executorMon = new Object();
  /**
   * Created, used and shut down under executorMon.
   */
  private static volatile ExecutorService executorSrv;
  /**
   * Set on the first doInitialize after an open, so load runs once; cleared by close.
   */
  private final AtomicBoolean webEngInit = new AtomicBoolean();
  /**
   * One channel shared by all widgets, created in the static block.
   */
  private static final BroadcastChannel BROADCAST_CHANNEL_INTEROP;

  /**
   * System property turns on bubbling up of JavaScript console
   * messages and errors.
   */
  private static final boolean WEBBROWSER_CONSOLE;

  /**
   * Read once from system properties; changing them needs a restart.
   */
  private static final boolean HEAVYWEIGHT_MODE;
  private static final boolean DISABLE_GPU;

  private static final boolean DISABLE_LOCAL_WB_RESOURCES;

  /**
   * Default 9222, used only in web development mode.
   */
  private static final int REMOTE_DEBUGGING_PORT;
  private static final boolean DISABLE_CERT_DIALOG;
  /**
   * Milliseconds waitForResize sleeps after a resize.
   */
  private static final int PDF_RESIZE_DELAY;

  /**
   * Log level applied to the JxBrowser library logger.
   */
  private static Level JXBROWSER_LOG_LEVEL = Level.OFF;

  /**
   * Registers the spy page and reads the tuning properties once at class load. An invalid
   * niagara.jxbrowser.log value leaves the library logger alone and JXBROWSER_LOG_LEVEL at OFF.
   */
  static
  {
    Spy.ROOT.add("jxBrowser", new JxBrowserSpy());

    try
    {
      // Applies the chosen level to the library's own com.teamdev.jxbrowser logger.
      JXBROWSER_LOG_LEVEL = Level.parse(AccessController.doPrivileged((PrivilegedAction<String>)() -> System.getProperty("niagara.jxbrowser.log", "OFF")));
      Logger logger = Logger.getLogger("com.teamdev.jxbrowser");
      logger.setLevel(JXBROWSER_LOG_LEVEL);
    }
    catch (Exception ignore)
    {
    }

    // Integer.getInteger returns the default when a property is missing or not a number, and
    // Math.max lifts zero or negatives to 1. Example: initialCacheSize=-3 gives 1.
    INITIAL_BROWSER_CACHE_SIZE = Math.max(AccessController.doPrivileged((PrivilegedAction<Integer>)() -> Integer.getInteger("niagara.jxbrowser.initialCacheSize", 1)), 1);
    INITIAL_STATION_BROWSER_CACHE_SIZE = Math.max(AccessController.doPrivileged((PrivilegedAction<Integer>)() -> Integer.getInteger("niagara.jxbrowser.initialStationCacheSize", 1)), 1);

    // Pool limit checked in close, default 10. Views beyond it are closed rather than kept.
    MAX_BROWSER_CACHE_SIZE = Math.max(AccessController.doPrivileged((PrivilegedAction<Integer>)() -> Integer.getInteger("niagara.jxbrowser.maxCacheSize", 10)), 1);

    BROADCAST_CHANNEL_INTEROP = new JxBroadcastChannel();

    WEBBROWSER_CONSOLE = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("webBrowser.console"));

    HEAVYWEIGHT_MODE = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("niagara.jxbrowser.heavyweight"));

    DISABLE_GPU = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("niagara.jxbrowser.disableGPU"));

    DISABLE_LOCAL_WB_RESOURCES = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("niagara.jxbrowser.disableLocalWbResources"));

    REMOTE_DEBUGGING_PORT = AccessController.doPrivileged((PrivilegedAction<Integer>)() -> Integer.getInteger("niagara.jxbrowser.remoteDebuggingPort", 9222));

    DISABLE_CERT_DIALOG = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> Boolean.getBoolean("niagara.browser.disableCertDialog"));

    // Default 750 ms.
    PDF_RESIZE_DELAY = AccessController.doPrivileged((PrivilegedAction<Integer>)() -> Integer.getInteger("niagara.jxbrowser.pdf.resize.delay", 750));
  }

  /**
   * Null means no filtering.
   */
  private UrlWhitelist whitelist;
  /**
   * Set when a main-frame navigation is refused; paint shows it, and any allowed navigation clears
   * it.
   */
  private String whitelistError;
  /**
   * Set when the main host's certificate is rejected. paint shows it, and a new main-frame
   * navigation or load clears it.
   */
  private String certificateError;
  /**
   * URL of the current main-frame navigation, set by StartNavigationCallback and by load. The
   * certificate callback compares request hosts against it.
   */
  private String mainFrameUrl;

  /**
   * Rejected chains waiting for an approval prompt after the render process ends; crash handlers
   * clear it.
   */
  private final List<CertApprovalInfo> pendingCertApprovals = Collections.synchronizedList(new ArrayList<>());

  /**
   * One engine for all widgets, rebuilt lazily by makeBrowserView once closed.
   */
  private static Engine engine;
  /**
   * Created by preInitialize and required by makeBrowserView.
   */
  private static EngineOptions.Builder engineOptionsBuilder;

  /**
   * When false, client certificate selection is skipped.
   */
  private static boolean allowDialogs = true;
  /**
   * Lock held by each queued approval check, so only one runs at a time across widgets.
   */
  private static final Object CERT_DIALOG_MONITOR = new Object();

///////////////////////////////////////////////////////////////////////////////////////////////////
// Fields
///////////////////////////////////////////////////////////////////////////////////////////////////

  // html to load, via WeakHashMap so no strong Browser is retained
  final static Map<Browser, String> HTML_MAP = Collections.synchronizedMap(new WeakHashMap<>());
  /**
   * Load context stored for file: loads, keyed weakly by browser so a discarded browser does not
   * keep its context alive.
   */
  final static Map<Browser, Context> FILE_LOAD_CONTEXT_MAP = Collections.synchronizedMap(new WeakHashMap<>());

  // url from where we load HTML_DOC content from
  final static String LOAD_HTML_URL = "https://workbench/index.html";
  // blank document content and url; the url is loaded when a browser is unloaded
  final static String BLANK_HTML_CONTENT = "<html><head><title></title></head><body></body></html>";
  /**
   * navigateToUnloadUrl waits for a main frame whose URL contains this value.
   */
  final static String BLANK_HTML_URL = "https://workbench/blank.html";

  // url from where we load file using WbJxBrowserUtil.loadModuleResource
  final static String LOAD_FILE_URL = "https://workbench/file.html";

  /**
   * Shared by all widgets, so a debug URL is printed once however many widgets show it.
   */
  private static String lastDebugUrlPrinted;

  /**
   * Typed empty arrays passed to toArray.
   */
  private static final X509Certificate[] NO_CERTS = new X509Certificate[0];
  private static final String[] EMPTY_STRING_ARRAY = new String[0];
  private static final CertApprovalInfo[] EMPTY_CERT_APPROVALS = new CertApprovalInfo[0];

  /**
   * Compared with the loaded version on the spy page, and part of the fallback user agent.
   */
  public static final String CHROMIUM_VERSION = "102.0.5005.167";
  public static final String CHROME_USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) " +
    "Chrome/" + CHROMIUM_VERSION + " Safari/537.36";
  /**
   * Compared with the loaded library version on the spy page.
   */
  public static final String JX_BROWSER_VERSION = "7.27";
  static final String LICENSE_KEY = "YOUR_JXBROWSER_LICENSE_KEY";
}
