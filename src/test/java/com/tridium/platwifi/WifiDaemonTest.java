/*
 * Sends each WiFi daemon message through one BDaemonSession to a PlatformDaemon set up with one
 * adapter, one scanned network and two countries. Each test then checks the reply's first
 * descendant element or the daemon's recorded state. The adapter name holds a space, an ampersand
 * and an equals sign, and the network name holds " = ", so these round trips show that such
 * characters reach the daemon and come back intact.
 */
package com.tridium.platwifi;

import static org.junit.Assert.*;

import java.io.IOException;

import com.tridium.platform.daemon.BDaemonSession;
import com.tridium.platform.daemon.standin.PlatformDaemon;
import com.tridium.platwifi.daemon.message.*;

import org.junit.*;
import org.w3c.dom.Element;

/** PW1: the WiFi messages sent through a daemon session to the stand-in daemon on loopback. */
public class WifiDaemonTest
{
  private static PlatformDaemon daemon;
  private static BDaemonSession session;

  @BeforeClass public static void start()
    throws IOException
  {
    daemon = new PlatformDaemon(0);
    daemon.setWifiAdapter("wlan 0&a=b");
    daemon.addNetwork("lab", -40, "WPA RSN", "CCMP TKIP");
    daemon.addCountry("US", 1, 6, 11);
    daemon.addCountry("JP", 1, 6, 11, 14);
    session = new BDaemonSession(daemon.getHost(), daemon.getPort());
  }

  @AfterClass public static void stop() { daemon.stop(); }

  /**
   * getElementsByTagName("*") lists descendants in document order, so item(0) is the first element
   * below e, or null when there is none.
   */
  private static Element child(Element e) { return (Element)e.getElementsByTagName("*").item(0); }

  @Test public void readAndStateChangeReachTheDaemonState()
    throws IOException
  {
    String adapter = "wlan 0&a=b";
    // The scan comes first; the results then read back the network added in start.
    session.sendMessage(new ScanMessage(adapter));
    Element scan = session.sendMessage(new ScanResultsMessage(adapter));
    assertEquals("lab", child(scan).getAttribute("ssid"));
    Element status = session.sendMessage(new ConnectNetworkMessage(adapter, "lab = 1"));
    assertEquals("connected", child(status).getAttribute("state"));
    assertEquals("lab = 1", child(session.sendMessage(new GetWiFiStatusMessage(adapter))).getAttribute("network"));
    session.sendMessage(new DisconnectNetworkMessage(adapter));
    assertEquals("disconnected", daemon.getWifiState());
    session.sendMessage(new SetSapTimeoutMessage(30));
    assertEquals(30, daemon.getSapTimeout());
    // Two countries were registered, so the list holds two country elements.
    assertEquals(2, session.sendMessage(new GetCountryListMessage()).getElementsByTagName("country").getLength());
  }

  @Test public void channelListWithAndWithoutCountryCode()
    throws IOException
  {
    // Without an argument the channel list follows the country code set beforehand; with one it
    // uses that country's channels, so JP adds 14.
    session.sendMessage(new SetCountryCodeMessage("US"));
    assertEquals("1 6 11", session.sendMessage(new GetChannelListMessage()).getTextContent());
    assertEquals("1 6 11 14", session.sendMessage(new GetChannelListMessage("JP")).getTextContent());
    // The no-argument form sends only sendChannelList, with no country parameter.
    assertEquals("qnxwifi?sendChannelList=true", new GetChannelListMessage().getMessageString());
  }
}
