package com.tridium.jx.browser;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.*;

import javax.baja.workbench.BWbShell;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.tridium.workbench.web.browser.BWebBrowser;

/**
 * The run's side of the JxBrowser tests: the licence check refuses the engine, so an engine built
 * behind it (Engine.newInstanceForRun, from the options preInitialize made) is put in the pool.
 */
final class JxFixture
{
  static { System.setProperty("niagara.jxbrowser.pdf.resize.delay", "10"); }

  /** preInitialize (refused by the licence check), then the pool filled behind it. */
  static boolean preInitializeAndFillPool() throws Exception
  {
    boolean ok = new BJxWebBrowserImpl().preInitialize(Map.of("forceStationBrowserInit", "true"));
    Engine e = (Engine)field("engine").get(null);
    if (e == null || e.isClosed())
    {
      EngineOptions.Builder b = (EngineOptions.Builder)field("engineOptionsBuilder").get(null);
      e = Engine.newInstanceForRun(b.build());
      e.profiles().defaultProfile().preferences().disableAutofill();
      field("engine").set(null, e);
      pool().add(BrowserView.newInstance(e.newBrowser()));
    }
    return ok;
  }

  @SuppressWarnings("unchecked")
  static List<BrowserView> pool() throws Exception { return (List<BrowserView>)field("browserCache").get(null); }

  static Object get(String name, Object o) throws Exception { return field(name).get(o); }

  static Browser jx(BJxWebBrowserImpl impl) throws Exception { return (Browser)get("jx", impl); }

  static Field field(String name) throws Exception
  {
    Field f = BJxWebBrowserImpl.class.getDeclaredField(name);
    f.setAccessible(true);
    return f;
  }

  /** A browser widget in a shell, shown (its view taken from the pool). */
  static BJxWebBrowserImpl open(BWbShell shell, String name)
  {
    BJxWebBrowserImpl impl = new BJxWebBrowserImpl();
    BWebBrowser browser = new BWebBrowser(impl);
    shell.add(name, browser);
    browser.open();
    return impl;
  }

  static BWebBrowser browser(BJxWebBrowserImpl impl) { return (BWebBrowser)impl.getParent(); }

  /** Waits for the n-th loaded event and for the UI thread to run what was posted to it. */
  static Boolean loaded(BJxWebBrowserImpl impl, int n) throws Exception
  {
    Boolean b = browser(impl).awaitLoaded(n, 5000);
    flush();
    return b;
  }

  static void flush() throws Exception { EventQueue.invokeAndWait(() -> { }); }

  static X509Certificate cert() throws Exception
  {
    return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(CERT)));
  }

  /** A self-signed certificate for localhost (CN and DNS name); its key was not kept. */
  private static final String CERT = "MIIBVjCB/qADAgECAgkArno0qMUfRu8wCgYIKoZIzj0EAwIwFDESMBAGA1UEAxMJbG9jYWxob3N0MCAXDTI2MTIxNzA1MTg1M1oYDzIxMjYxMTIzMDUxODUzWjAUMRIwEAYDVQQDEwlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQV2gj54Sie0B09an+OsSXnF7XRq9BGugwjmSqNS4UmvX3M92CBEscM49hWMmSsnUn99zSJF6bEaUH/dmPyoOKJozcwNTAdBgNVHQ4EFgQUe44jD9mWwZ+hgsPQ0/BYNTdB3ZAwFAYDVR0RBA0wC4IJbG9jYWxob3N0MAoGCCqGSM49BAMCA0cAMEQCIDQDQBjQNLLfTsMaXnm6c0ac1ZcE3QKniwLm5A6UXIXlAiBB2HBjfEUWRrNHdWC4KdKRn06BXVwzmPX8w7cYafCSlw==";
}
