/* Stand-in for JxBrowser's URL request job: the response an interceptor writes for a request. */
package com.teamdev.jxbrowser.net;

import java.io.ByteArrayOutputStream;

public final class UrlRequestJob
{
  public UrlRequestJob(int status, String mimeType) { this.status = status; }
  public synchronized void write(byte[] data) { body.write(data, 0, data.length); }
  public synchronized void complete() { }
  public int status() { return status; }
  public synchronized byte[] data() { return body.toByteArray(); }

  private final int status;
  private final ByteArrayOutputStream body = new ByteArrayOutputStream();
}
