/* Stand-in for JxBrowser's server certificate verification callback: raised by the engine or the run; the response tells the engine what to do. */
package com.teamdev.jxbrowser.net.callback;

import java.util.ArrayList;
import java.util.List;

import com.teamdev.jxbrowser.net.HostPort;
import com.teamdev.jxbrowser.net.tls.Certificate;

public interface VerifyCertificateCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<VerifyCertificateCallback.Params, VerifyCertificateCallback.Response>
{
  final class Params
  {
    public Params(String host, Certificate certificate, List<Certificate> intermediateCertificates) { this.host = new HostPort.Host(host); this.certificate = certificate; this.intermediates = new ArrayList<>(intermediateCertificates); }
    public HostPort.Host host() { return host; }
    public Certificate certificate() { return certificate; }
    public List<Certificate> intermediateCertificates() { return intermediates; }
    private final HostPort.Host host;
    private final Certificate certificate;
    private final List<Certificate> intermediates;
  }

  final class Response
  {
    public static Response valid() { return new Response("valid"); }
    public static Response invalid() { return new Response("invalid"); }
    private Response(String name) { this.name = name; }
    public String name() { return name; }
    public String toString() { return name; }
    private final String name;
  }
}
