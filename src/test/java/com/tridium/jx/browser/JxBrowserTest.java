package com.tridium.jx.browser;

import static com.tridium.jx.browser.JxFixture.*;
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.gx.BColor;
import javax.baja.naming.*;
import javax.baja.pdf.PdfOp;
import javax.baja.spy.*;
import javax.baja.sys.*;
import javax.baja.ui.*;
import javax.baja.ui.file.BFileChooser;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.view.BWbView;
import javax.sound.sampled.*;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.*;
import com.teamdev.jxbrowser.browser.callback.input.*;
import com.teamdev.jxbrowser.download.Download;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.net.HostPort;
import com.teamdev.jxbrowser.net.callback.VerifyCertificateCallback;
import com.teamdev.jxbrowser.net.tls.Certificate;
import com.teamdev.jxbrowser.ui.KeyCode;
import com.teamdev.jxbrowser.view.swing.BrowserView;
import com.tridium.crypto.core.cert.*;
import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.fox.sys.BFoxSession;
import com.tridium.net.BHttpObject;
import com.tridium.pdf.gx.PdfDocument;
import com.tridium.security.UrlWhitelist;
import com.tridium.workbench.web.browser.IJs;
import com.tridium.workbench.colorchooser.BColorChooser;
import com.tridium.workbench.web.browser.audio.AudioPlayer;

public class JxBrowserTest
{
  @Rule public TemporaryFolder home = new TemporaryFolder();

  private BWbShell shell;
  private BJxWebBrowserImpl impl;
  private Browser jx;

  @Before public void setUp()
    throws Exception
  {
    Sys.stopStation();
    System.setProperty("baja.stationHome", home.getRoot().getPath());
    assertFalse(preInitializeAndFillPool());
    shell = new BWbShell();
    impl = open(shell, "browser");
    jx = jx(impl);
  }

  @After public void tearDown()
  {
    for (BComponent c : shell.getChildComponents()) ((BJxWebBrowserImpl)c.get("impl")).close();
  }

  @Test public void jx1PreInitializeIsRefusedByTheLicenceCheckAndThePoolIsFilledBehindIt()
    throws Exception
  {
    assertFalse(new BJxWebBrowserImpl().preInitialize(Map.of()));
    Throwable error = (Throwable)get("preInitError", null);
    assertTrue(error.getMessage(), error.getMessage().contains("licence"));
    Engine engine = (Engine)get("engine", null);
    assertSame(engine, jx.engine());
    pool().clear();
    BrowserView pooled = BrowserView.newInstance(engine.newBrowser());
    pool().add(pooled);
    BJxWebBrowserImpl second = open(shell, "second");
    assertSame(engine, jx(second).engine());
    assertSame(pooled, get("jxView", second));
  }

  @Test public void jx2FileObjectAndModulePagesLoad()
    throws Exception
  {
    File page = home.newFile("page.html");
    Files.writeString(page.toPath(), "<html><head><title>A file</title></head><body>file</body></html>");
    browser(impl).load(new BHttpObject(page.toURI().toString()), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    assertEquals("A file", browser(impl).getTitle());

    browser(impl).load(BString.make("<html><head><title>An object</title></head></html>"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 2));
    assertEquals("An object", jx.title());

    browser(impl).load(new BHttpObject("module://jxBrowser/rc/welcome.html"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 3));
    assertEquals("module://jxBrowser/rc/welcome.html", browser(impl).getLocation());

    // Without explicit content, each new ord of the browser loads.
    Files.writeString(home.newFile("two.html").toPath(), "<title>Two</title>");
    BJxWebBrowserImpl byOrd = open(shell, "byOrd");
    browser(byOrd).setOrd(BOrd.make("file:^page.html"), null);
    assertEquals(Boolean.TRUE, loaded(byOrd, 1));
    browser(byOrd).setOrd(BOrd.make("file:^two.html"), null);
    assertEquals(Boolean.TRUE, loaded(byOrd, 2));
    assertEquals("Two", jx(byOrd).title());
  }

  @Test public void jx3WhitelistBlocksAPage()
    throws Exception
  {
    impl.setWhitelist(new UrlWhitelist("https://workbench/*", "module://*"));
    String before = jx.url();
    browser(impl).load(new BHttpObject("https://blocked.example/"), null);
    assertEquals("https://blocked.example/", browser(impl).getLocation());
    assertEquals(BOrd.make("https://blocked.example/"), browser(impl).getHistory().get(0));
    assertEquals(before, jx.url());
    assertNotNull(get("whitelistError", impl));
    browser(impl).load(new BHttpObject("module://jxBrowser/rc/welcome.html"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    assertNull(get("whitelistError", impl));
  }

  @Test public void jx4TrustedUntrustedAndExemptedCertificates()
    throws Exception
  {
    browser(impl).load(new BHttpObject("https://localhost:1/"), null);
    CoreCryptoManager mgr = CoreCryptoManager.get();
    ((CoreCryptoManager.ExemptionStore)mgr.getExemptionStore()).clear();
    assertEquals("invalid", verify("localhost"));
    assertFalse(mgr.getExemptionStore().getExemption("localhost:443").isApproved());

    // An approved exemption passes.
    mgr.getExemptionStore().setExemption(NHostExemption.make(NX509Certificate.make(cert()), "localhost:443", true));
    assertEquals("valid", verify("localhost"));

    ((CoreCryptoManager.ExemptionStore)mgr.getExemptionStore()).clear();
    mgr.addUserTrust("jxTest", cert());
    assertEquals("valid", verify("localhost"));
    assertEquals("invalid", verify("127.0.0.2"));
  }

  private String verify(String host)
  {
    Certificate c = new Certificate(encoded());
    return jx.engine().network().raise(VerifyCertificateCallback.class, new VerifyCertificateCallback.Params(host, c, List.of())).name();
  }

  private static byte[] encoded()
  {
    try { return cert().getEncoded(); }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  @Test public void jx5ClientCertificateChosen()
    throws Exception
  {
    shell.setActiveSession(new BFoxSession(new BIpHost("127.0.0.1"), true, 80, 443));
    SelectClientCertificateCallback.Params params = new SelectClientCertificateCallback.Params(new HostPort("localhost", 9443), List.of(new Certificate(encoded()), new Certificate(encoded())));
    BWbFieldEditor.answer(BDynamicEnum.make(1));
    assertEquals(1, jx.raise(SelectClientCertificateCallback.class, params, new SelectClientCertificateCallback.Action()).value());
    assertTrue(BWbFieldEditor.getLastTitle().contains("localhost:9443"));
    assertEquals("CN$3dlocalhost1", ((BDynamicEnum)BWbFieldEditor.getLastValue()).getRange().getTag(1));
    BWbFieldEditor.answer(null);
    assertEquals("cancel", jx.raise(SelectClientCertificateCallback.class, params, new SelectClientCertificateCallback.Action()).answer());
  }

  @Test public void jx6EachDialogAnswerReachesTheEngine()
    throws Exception
  {
    assertEquals("ok", jx.raise(AlertCallback.class, new AlertCallback.Params("hello"), new AlertCallback.Action()).answer());
    assertEquals("hello", BDialog.getLastShown().getContent());
    BDialog.answer(BDialog.YES);
    assertEquals("ok", jx.raise(ConfirmCallback.class, new ConfirmCallback.Params("sure?"), new ConfirmCallback.Action()).answer());
    BDialog.answer(BDialog.NO);
    assertEquals("cancel", jx.raise(ConfirmCallback.class, new ConfirmCallback.Params("sure?"), new ConfirmCallback.Action()).answer());
    BDialog.answer("typed");
    assertEquals("typed", jx.raise(PromptCallback.class, new PromptCallback.Params("name?", "default"), new PromptCallback.Action()).value());
    BDialog.answer(null);
    assertEquals("cancel", jx.raise(PromptCallback.class, new PromptCallback.Params("name?", "default"), new PromptCallback.Action()).answer());
    BDialog.answer(BDialog.YES);
    assertEquals("repost", jx.raise(BeforeFormRepostCallback.class, new BeforeFormRepostCallback.Params("t", "m"), new BeforeFormRepostCallback.Action()).answer());
    assertEquals("leave", jx.raise(BeforeUnloadCallback.class, new BeforeUnloadCallback.Params(), new BeforeUnloadCallback.Action()).answer());

    BColorChooser.choose(BColor.make(255, 0, 0));
    Object red = jx.raise(SelectColorCallback.class, new SelectColorCallback.Params(com.teamdev.jxbrowser.ui.Color.newBuilder().build()), new SelectColorCallback.Action()).value();
    assertEquals(1.0f, ((com.teamdev.jxbrowser.ui.Color)red).red(), 0.001);

    File a = home.newFile("a.txt");
    File b = home.newFile("b.txt");
    BFileChooser.choose(BOrd.make("file:^a.txt"));
    assertEquals(a.toPath(), jx.raise(OpenFileCallback.class, new OpenFileCallback.Params(), new OpenFileCallback.Action()).value());
    BFileChooser.choose(BOrd.make("file:^a.txt"));
    BFileChooser.choose(BOrd.make("file:^b.txt"));
    assertArrayEquals(new Path[] { a.toPath(), b.toPath() }, (Path[])jx.raise(OpenFilesCallback.class, new OpenFilesCallback.Params(), new OpenFilesCallback.Action()).value());
    assertEquals("cancel", jx.raise(OpenFileCallback.class, new OpenFileCallback.Params(), new OpenFileCallback.Action()).answer());

    // A chosen file that is gone cancels the request rather than leave the page waiting.
    BFileChooser.choose(BOrd.make("file:^gone.txt"));
    assertEquals("cancel", jx.raise(OpenFileCallback.class, new OpenFileCallback.Params(), new OpenFileCallback.Action()).answer());
    BFileChooser.choose(BOrd.make("file:^gone.txt"));
    assertEquals("cancel", jx.raise(OpenFilesCallback.class, new OpenFilesCallback.Params(), new OpenFilesCallback.Action()).answer());
  }

  @Test public void jx7DownloadSavedAndCancelled()
    throws Exception
  {
    Download saved = new Download("report.csv", "a,b\n".getBytes(StandardCharsets.UTF_8));
    BFileChooser.choose(BOrd.make("file:^downloads/report.csv"));
    assertEquals("download", jx.raise(StartDownloadCallback.class, new StartDownloadCallback.Params(saved), new StartDownloadCallback.Action(saved)).answer());
    assertEquals("report.csv", BFileChooser.getLastShown().getDefaultFileName());
    saved.advance(100);
    assertEquals("a,b\n", Files.readString(new File(home.getRoot(), "downloads/report.csv").toPath()));

    Download dismissed = new Download("other.csv", new byte[1]);
    assertEquals("cancel", jx.raise(StartDownloadCallback.class, new StartDownloadCallback.Params(dismissed), new StartDownloadCallback.Action(dismissed)).answer());
    assertTrue(dismissed.isCanceled());
  }

  @Test public void jx8KeysForwardedToTheShell()
    throws Exception
  {
    PressKeyCallback.KeyPressed ctrlS = new PressKeyCallback.KeyPressed(KeyCode.of(KeyEvent.VK_S), 's', new PressKeyCallback.KeyModifiers(4));
    assertEquals("proceed", jx.raise(PressKeyCallback.class, new PressKeyCallback.Params(ctrlS)).name());
    flush();
    KeyEvent key = shell.getAwtShellManager().getKeyEvents().get(0);
    assertEquals(KeyEvent.VK_S, key.getKeyCode());
    assertEquals(KeyEvent.CTRL_MASK, key.getModifiers());

    PressKeyCallback.KeyPressed plain = new PressKeyCallback.KeyPressed(KeyCode.of(KeyEvent.VK_A), 'a', new PressKeyCallback.KeyModifiers(0));
    jx.raise(PressKeyCallback.class, new PressKeyCallback.Params(plain));
    jx.raise(MoveMouseCallback.class, new MoveMouseCallback.Params());
    assertEquals(1, shell.getAwtShellManager().getKeyEvents().size());
    assertEquals(2, shell.getAwtShellManager().getUserActivity());
  }

  @Test public void jx9JavaFunctionCalledFromThePageAndBroadcast()
    throws Exception
  {
    impl.registerFunction("twice", (Double d) -> d * 2);
    browser(impl).load(BString.make("<title>page</title>"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    IJs result = impl.executeScript("twice(21)");
    assertEquals("42", result.toString());
    assertTrue(impl.executeScript("window.missing").isNull());
    assertEquals(Optional.of("x"), impl.fromJsToString(new StringBuilder("x")));

    List<String> received = new CopyOnWriteArrayList<>();
    BJxWebBrowserImpl other = open(shell, "other");
    other.registerBiConsumer("wbBroadcastReceive", (String channel, String message) -> received.add(channel + ":" + message));
    browser(other).load(BString.make("<title>other</title>"), null);
    assertEquals(Boolean.TRUE, loaded(other, 1));
    impl.executeScript("wbBroadcastPost('alarms', 'new')");
    assertEquals(List.of("alarms:new"), received);
  }

  @Test public void jx10CookiesAddedReadAndRemoved()
    throws Exception
  {
    URI uri = URI.create("https://station.example/app/");
    impl.addCookie(uri, "session", "42", "/app");
    assertTrue(impl.isCookiePresent(uri, "session", "42", "/app"));
    assertEquals(Optional.of("42"), impl.getCookieValue(uri, "session", "/app"));
    assertFalse(impl.isCookiePresent(URI.create("https://other.example/app/"), "session", "42", "/app"));
    impl.removeCookie(uri, "session", "/app");
    assertFalse(impl.isCookiePresent(uri, "session", "42", "/app"));
  }

  @Test public void jx11PdfExportEmbedsTheBitmap()
    throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    impl.exportToNativePdf(new PdfOp(out, 600, 600));
    try (PDDocument doc = Loader.loadPDF(out.toByteArray()))
    {
      PDImageXObject image = null;
      for (COSNameHolder n : COSNameHolder.of(doc)) image = n.image;
      assertEquals(600, image.getWidth());
      assertEquals(450, image.getHeight());
    }
    assertEquals(800, jx.size().width());

    // A failed export gives the browser its own size back.
    try
    {
      impl.exportToNativePdf(new PdfOp(new ByteArrayOutputStream(), 0, 0));
      fail();
    }
    catch (InvocationTargetException e)
    {
      assertEquals(800, jx.size().width());
    }
  }

  /** The images on the first page of a PDF. */
  private static final class COSNameHolder
  {
    static List<COSNameHolder> of(PDDocument doc) throws IOException
    {
      List<COSNameHolder> list = new ArrayList<>();
      var res = doc.getPage(0).getResources();
      for (var name : res.getXObjectNames()) list.add(new COSNameHolder((PDImageXObject)res.getXObject(name)));
      return list;
    }
    COSNameHolder(PDImageXObject image) { this.image = image; }
    final PDImageXObject image;
  }

  @Test public void jx12SoundPlayedAndStopped()
    throws Exception
  {
    AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), format, 16000), AudioFileFormat.Type.WAVE, home.newFile("bell.wav"));
    BOrd bell = BOrd.make("file:^bell.wav");
    impl.playSound(bell);
    assertTrue(AudioPlayer.getInstance().isPlaying(bell));
    impl.stopSound(bell);
    assertFalse(AudioPlayer.getInstance().isPlaying(bell));
  }

  @Test public void jx13CloseReturnsTheViewToThePoolAndACrashDisposesIt()
    throws Exception
  {
    Object view = get("jxView", impl);
    impl.close();
    assertTrue(pool().contains(view));
    assertEquals(BJxWebBrowserImpl.BLANK_HTML_URL, jx.url());

    BJxWebBrowserImpl crashing = open(shell, "crashing");
    Browser crashed = jx(crashing);
    shell.setActiveView(new BWbView());
    BDialog.answer(BDialog.YES);
    Engine engine = crashed.engine();
    engine.crash(1);
    flush();
    assertTrue(pool().isEmpty());
    assertEquals(1, shell.getRefreshCommand().getCount());
    crashing.close();
    assertFalse(pool().contains(get("jxView", crashing)));

    // The refresh does not take the crashed engine: a new one is asked of the licence check.
    try
    {
      open(shell, "refreshed");
      fail();
    }
    catch (IllegalStateException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("licence"));
    }
    shell.remove("refreshed");
  }

  @Test public void jx14SpyPageListsTheInstances()
    throws Exception
  {
    browser(impl).load(new BHttpObject("module://jxBrowser/rc/welcome.html"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    BJxWebBrowserImpl spyView = open(shell, "spy");
    browser(spyView).load(new BSpy("jxBrowser", Spy.lookup("jxBrowser")), null);
    assertEquals(Boolean.TRUE, loaded(spyView, 1));
    String html = jx(spyView).html();
    assertTrue(html, html.contains("<h4>Browser Instances</h4>"));
    assertTrue(html, html.contains("<td align='left' nowrap='true'>module://jxBrowser/rc/welcome.html</td>"));
    assertTrue(html.contains("The licence server refused"));
  }

  @Test public void aPageAfterABlockedOnePaintsItsImage()
    throws Exception
  {
    browser(impl).load(new BHttpObject("https://127.0.0.1:1/"), null);
    assertEquals("invalid", verify("127.0.0.1"));
    browser(impl).load(BString.make("<title>next</title>"), null);
    impl.setBounds(0, 0, 400, 300);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PdfDocument doc = new PdfDocument(out, 400, 300);
    doc.start();
    doc.addNewPage();
    impl.paint(doc.getGraphics());
    doc.end();
    try (PDDocument pdf = Loader.loadPDF(out.toByteArray()))
    {
      assertEquals(1, COSNameHolder.of(pdf).size());
    }
  }

  @Test public void aReloadAfterABlockedCertificateClearsTheMessage()
    throws Exception
  {
    browser(impl).load(BString.make("<title>page</title>"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    browser(impl).load(new BHttpObject("https://127.0.0.1:1/"), null);
    assertEquals(Boolean.FALSE, loaded(impl, 2));
    assertEquals("invalid", verify("127.0.0.1"));
    assertNotNull(get("certificateError", impl));
    impl.browserReload();
    assertEquals(Boolean.TRUE, loaded(impl, 3));
    assertNull(get("certificateError", impl));
  }

  @Test public void aFileIsServedOnlyToABrowserWithAFileLoadContext()
    throws Exception
  {
    Files.writeString(home.newFile("secret.html").toPath(), "<title>secret</title>");
    browser(impl).load(new BHttpObject(BJxWebBrowserImpl.LOAD_FILE_URL + "?" + URLEncoder.encode("file:^secret.html", "UTF-8")), null);
    assertEquals(Boolean.FALSE, loaded(impl, 1));
    assertEquals(List.of("FILE_NOT_FOUND"), browser(impl).getErrors());
  }

  @Test public void aLoadThatFailsReportsTheError()
    throws Exception
  {
    browser(impl).load(new BHttpObject(new File(home.getRoot(), "missing.html").toURI().toString()), null);
    assertEquals(Boolean.FALSE, loaded(impl, 1));
    assertEquals(List.of("FILE_NOT_FOUND"), browser(impl).getErrors());
  }

  @Test public void anUnresponsiveRendererIsClosedAndReplacedOnTheNextLoad()
    throws Exception
  {
    jx.becomeUnresponsive();
    assertTrue(jx.isClosed());
    browser(impl).load(BString.make("<title>again</title>"), null);
    assertEquals(Boolean.TRUE, loaded(impl, 1));
    assertNotSame(jx, jx(impl));
    assertEquals("again", jx(impl).title());
  }

  @Test public void aPopupOpensAsANewTab()
    throws Exception
  {
    assertEquals("suppress", jx.raise(CreatePopupCallback.class, new CreatePopupCallback.Params("https://example.com/popup")).name());
    flush();
    HyperlinkInfo link = shell.getHyperlinks().get(0);
    assertEquals(BOrd.make("https://example.com/popup"), link.getOrd());
    assertEquals(BHyperlinkMode.newTab, link.getMode());
  }
}
