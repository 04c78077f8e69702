/* Stand-in for JxBrowser's client certificate selection callback: raised by the run (Browser.raise); the first answer wins. */
package com.teamdev.jxbrowser.browser.callback;

import java.util.List;

import com.teamdev.jxbrowser.net.HostPort;
import com.teamdev.jxbrowser.net.tls.Certificate;

public interface SelectClientCertificateCallback
  extends com.teamdev.jxbrowser.callback.AsyncCallback<SelectClientCertificateCallback.Params, SelectClientCertificateCallback.Action>
{
  final class Params
  {
    public Params(HostPort hostPort, List<Certificate> certificates) { this.hostPort = hostPort; this.certificates = certificates; }
    public HostPort hostPort() { return hostPort; }
    public List<Certificate> certificates() { return certificates; }
    private final HostPort hostPort;
    private final List<Certificate> certificates;
  }

  final class Action
    extends com.teamdev.jxbrowser.callback.Action
  {
    public void select(int index) { answer("select", index); }
    public void cancel() { answer("cancel", null); }
  }
}
