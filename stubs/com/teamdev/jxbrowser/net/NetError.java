/* Stand-in for JxBrowser's network errors: those the stand-in engine's loads can end with. */
package com.teamdev.jxbrowser.net;

public enum NetError
{
  ABORTED,
  FAILED,
  FILE_NOT_FOUND,
  INVALID_URL,
  UNKNOWN_URL_SCHEME,
  NAME_NOT_RESOLVED,
  CONNECTION_REFUSED,
  CERT_AUTHORITY_INVALID
}
