/* Stand-in for JxBrowser's URL request interceptor of a scheme: it answers a request itself or lets it through. */
package com.teamdev.jxbrowser.net.callback;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.net.UrlRequestJob;

public interface InterceptUrlRequestCallback
  extends com.teamdev.jxbrowser.callback.SyncCallback<InterceptUrlRequestCallback.Params, InterceptUrlRequestCallback.Response>
{
  final class Params
  {
    public Params(String url, Browser browser) { this.url = url; this.browser = browser; }
    public String url() { return url; }
    /** The browser the request comes from. */
    public Browser browser() { return browser; }
    public UrlRequestJob newUrlRequestJob(int status, String mimeType) { return new UrlRequestJob(status, mimeType); }
    private final String url;
    private final Browser browser;
  }

  final class Response
  {
    public static Response intercept(UrlRequestJob job) { return new Response(job); }
    public static Response proceed() { return new Response(null); }
    private Response(UrlRequestJob job) { this.job = job; }
    /** The job that answers the request, or null to let it through. */
    public UrlRequestJob job() { return job; }
    private final UrlRequestJob job;
  }
}
