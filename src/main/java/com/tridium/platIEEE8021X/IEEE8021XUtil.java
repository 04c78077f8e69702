package com.tridium.platIEEE8021X;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.net.HttpUtil;
import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.message.XmlResponseMessage;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSimple;
import javax.baja.sys.Property;
import javax.baja.sys.SlotCursor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes a host's 802.1X settings through a platform daemon session. The daemon answers
 * "ieee8021x?sendSettings=true" with an ieee8021x element holding its read-only flag and one
 * adapter element per OS adapter, whose field elements give each setting by property name as its
 * string encoding. "ieee8021x?saveSettings=true" is a state change that stores the settings of one
 * adapter, given as query parameters.
 */
public final class IEEE8021XUtil
{
  private IEEE8021XUtil()
  {
  }

  /**
   * Loads the daemon's 802.1X settings into settings. An adapter the daemon no longer reports is
   * removed, and one it newly reports is added. A reply that is not the settings, names a field
   * the adapter settings do not have, or holds a value that field cannot take, throws.
   */
  public static void loadFromSession(BIEEE8021XHostSettings settings, BDaemonSession session)
    throws Exception
  {
    Element reply = session.sendMessage(new Message("ieee8021x?sendSettings=true", false));
    if (!reply.getTagName().equals("ieee8021x"))
    {
      throw new IOException("The platform daemon's reply is not 802.1X settings: " + reply.getTagName());
    }

    BComponent adapters = settings.getAdapterSettings();
    Set<String> reported = new HashSet<>();
    NodeList list = reply.getElementsByTagName("adapter");
    for (int i = 0; i < list.getLength(); i++)
    {
      Element adapter = (Element)list.item(i);
      String name = SlotPath.escape(adapter.getAttribute("osName"));
      reported.add(name);
      BIEEE8021XAdapterSettings adapterSettings = (BIEEE8021XAdapterSettings)adapters.get(name);
      if (adapterSettings == null)
      {
        adapterSettings = new BIEEE8021XAdapterSettings();
        adapters.add(name, adapterSettings);
      }

      NodeList fields = adapter.getElementsByTagName("field");
      for (int j = 0; j < fields.getLength(); j++)
      {
        Element field = (Element)fields.item(j);
        Property property = adapterSettings.getProperty(field.getAttribute("name"));
        if (property == null)
        {
          throw new IOException("Unknown 802.1X setting: " + field.getAttribute("name"));
        }
        BSimple value = (BSimple)((BSimple)property.getDefaultValue()).decodeFromString(field.getAttribute("value"));
        if (!value.equals(adapterSettings.get(property)))
        {
          adapterSettings.set(property, value);
        }
      }
    }

    for (Property property : adapters.getDynamicPropertiesArray())
    {
      if (!reported.contains(property.getName()))
      {
        adapters.remove(property);
      }
    }
    settings.setIeee8021XReadonly(Boolean.parseBoolean(reply.getAttribute("readonly")));
  }

  /**
   * Sends the settings of each adapter to the daemon.
   */
  public static void saveToSession(BIEEE8021XHostSettings settings, BDaemonSession session, ICoreCryptoManager cryptoManager)
    throws Exception
  {
    SlotCursor<Property> c = settings.getAdapterSettings().getProperties();
    while (c.next())
    {
      BIEEE8021XAdapterSettings adapterSettings = (BIEEE8021XAdapterSettings)c.get();
      StringBuilder path = new StringBuilder("ieee8021x?saveSettings=true");
      path.append("&adapter=").append(HttpUtil.encodeUrl(SlotPath.unescape(c.property().getName())));
      for (Property property : adapterSettings.getPropertiesArray())
      {
        String value = ((BSimple)adapterSettings.get(property)).encodeToString();
        path.append('&').append(property.getName()).append('=').append(HttpUtil.encodeUrl(value));
      }
      session.sendMessage(new Message(path.toString(), true));
    }
  }

  /**
   * The adapter id shown for an OS adapter name: the number that ends the name ("en0" gives "0"),
   * or the whole name when it ends in no number.
   */
  public static String getAdapterIdFromOsName(String osName)
  {
    int start = osName.length();
    while (start > 0 && Character.isDigit(osName.charAt(start - 1)))
    {
      start--;
    }
    if (start == osName.length())
    {
      return osName;
    }
    return osName.substring(start);
  }

  /**
   * A request to the daemon's 802.1X settings.
   */
  private static final class Message
    extends XmlResponseMessage
  {
    Message(String path, boolean stateChange)
    {
      this.path = path;
      this.stateChange = stateChange;
    }

    public String getMessageString()
    {
      return path;
    }

    public boolean isStateChangeMessage()
    {
      return stateChange;
    }

    private final String path;
    private final boolean stateChange;
  }
}
