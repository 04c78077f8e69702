/*
 * Stand-in for the host's crypto manager of a platform daemon session: built from the session, it
 * reads the daemon's certificate list (a failure to reach the daemon fails the build); it is
 * secure when the session's connection is.
 */
package com.tridium.platcrypto.daemon;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.message.XmlResponseMessage;

public class BPlatCryptoManager
  extends BObject
  implements ICoreCryptoManager
{
  public BPlatCryptoManager(BDaemonSession session) throws Exception
  {
    this.session = session;
    Element reply = session.sendMessage(new XmlResponseMessage()
    {
      public String getMessageString() { return "platcrypto?listCertificates=true"; }
    });
    NodeList certs = reply.getElementsByTagName("certificate");
    for (int i = 0; i < certs.getLength(); i++)
    {
      Element c = (Element)certs.item(i);
      (Boolean.parseBoolean(c.getAttribute("key")) ? keys : trusted).add(c.getAttribute("alias"));
    }
  }

  public boolean isSecure() { return session.isSecure(); }
  public List<String> getTrustedCertAliases() { return trusted; }
  public List<String> getKeyAliases() { return keys; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatCryptoManager.class);

  private final BDaemonSession session;
  private final List<String> trusted = new ArrayList<>();
  private final List<String> keys = new ArrayList<>();
}
