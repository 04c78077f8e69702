/*
 * Tests the tagging RPC, called through RpcDispatch with box transport, on a tag dictionary
 * service that is built afresh for each test. It is mounted in the station as tagService next to a
 * component named target, and both are removed after each test. The first test checks the JSON
 * that the tag, tag group and service-ord calls give. The second changes the permissions strings
 * on a tag, the dictionary and the service, and checks what the caller is then offered or refused.
 */
package com.tridium.tagdictionary;

import static org.junit.Assert.*;

import java.util.List;

import javax.baja.rpc.RpcDispatch;
import javax.baja.rpc.TransportType;
import javax.baja.sys.*;
import javax.baja.tagdictionary.BTagGroupInfo;

import org.json.JSONObject;
import org.junit.*;

import com.tridium.tagdictionary.standin.BTagDictionary;
import com.tridium.tagdictionary.standin.BTagDictionaryService;
import com.tridium.tagdictionary.standin.BTagInfo;

public class TaggingRpcTest
{
  private static final String RPC = "tagdictionary:TaggingRpcUtil";

  private BTagDictionaryService service;
  private BTagDictionary dictionary;
  private BTagInfo hidden;

  /** A service with dictionary "hs": tags site and secret (no read), group equip. */
  @Before public void setUp()
  {
    service = new BTagDictionaryService();
    dictionary = new BTagDictionary();
    dictionary.setString(BTagDictionary.namespace, "hs", null);
    BTagInfo site = new BTagInfo();
    site.set(BTagInfo.defaultValue, BString.make("main"));
    dictionary.add("site", site);
    hidden = new BTagInfo();
    hidden.setString(BTagInfo.permissions, "w", null);
    dictionary.add("secret", hidden);
    dictionary.add("equip", new BTagGroupInfo());
    service.add("hs", dictionary);
    BStation station = Sys.startStation();
    station.add("tagService", service);
    station.add("target", new BComponent());
  }

  @After public void tearDown()
  {
    Sys.getStation().remove("tagService");
    Sys.getStation().remove("target");
  }

  @Test public void we5TagsGroupsAndServiceOrdThroughTheDispatch()
    throws Exception
  {
    List<?> tags = (List<?>)RpcDispatch.call(RPC, "getTagInfos", TransportType.box, null, "hs", "station:|slot:/target");
    // Only site: secret's permissions string keeps it back, and equip is a group, so it is listed
    // only by getTagGroupInfos.
    assertEquals(1, tags.size());
    JSONObject site = (JSONObject)tags.get(0);
    assertEquals("site", site.getString("n"));
    assertEquals("hs", site.getString("d"));
    assertEquals("baja:String", site.getString("t"));
    // The default value comes back as a JSON object with its encoded value under "v".
    assertEquals("main", site.getJSONObject("v").getString("v"));
    assertTrue(site.getBoolean("ii") && site.getBoolean("iv"));

    List<?> groups = (List<?>)RpcDispatch.call(RPC, "getTagGroupInfos", TransportType.box, null, "hs", "station:|slot:/target");
    JSONObject equip = (JSONObject)groups.get(0);
    assertEquals("equip", equip.getString("n"));
    // A group's value is its slot ord under the service, e.g. slot:/tagService/hs/equip.
    assertEquals("slot:/tagService/hs/equip", equip.getJSONObject("v").getString("v"));

    assertEquals("station:|slot:/tagService", RpcDispatch.call(RPC, "getTagDictionaryServiceOrd", TransportType.box, null));
  }

  @Test public void tagRpcsOfferOnlyWhatTheCallerMayRead()
    throws Exception
  {
    // With this permissions string on secret the tag is offered, so both tags come back.
    hidden.setString(BTagInfo.permissions, "R", null);
    assertEquals(2, ((List<?>)RpcDispatch.call(RPC, "getTagInfos", TransportType.box, null, "hs", "station:|slot:/target")).size());

    // A permissions string on the whole dictionary makes the call fail with BajaRuntimeException
    // instead of returning a shorter list.
    dictionary.setString(BTagDictionary.permissions, "w", null);
    try
    {
      RpcDispatch.call(RPC, "getTagInfos", TransportType.box, null, "hs", "station:|slot:/target");
      fail("a dictionary the caller may not read");
    }
    catch (BajaRuntimeException e)
    {
    }

    // With an empty permissions string on the service, the ord call gives an empty string instead
    // of the service's ord.
    service.setString(BTagDictionaryService.permissions, "", null);
    assertEquals("", RpcDispatch.call(RPC, "getTagDictionaryServiceOrd", TransportType.box, null));
  }
}
