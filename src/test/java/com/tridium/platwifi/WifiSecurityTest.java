/*
 * Checks the WiFi security mappings. It covers which settings class make returns for each policy,
 * how daemon protocol and cipher strings parse into enums, fixed ordinals and tags of
 * BWifiEncryptionMethod, and the encryption defaults of WPA and WPA2 settings.
 */
package com.tridium.platwifi;

import static org.junit.Assert.*;

import com.tridium.platwifi.security.*;

import org.junit.*;

/** PW2: the security settings by policy, the policy and cipher parsers, the frozen enums. */
public class WifiSecurityTest
{
  @Test public void settingsByPolicy()
  {
    // Only the two PSK policies have a settings class; every other policy in the loop, the
    // combined wpapsk_wpa2psk included, gives null.
    assertTrue(BWifiSecuritySettings.make(BWifiSecurityPolicy.wpa_psk) instanceof BWifiWPAPSKSettings);
    assertTrue(BWifiSecuritySettings.make(BWifiSecurityPolicy.wpa_2_psk) instanceof BWifiWPA2PSKSettings);
    for (BWifiSecurityPolicy p : new BWifiSecurityPolicy[] { BWifiSecurityPolicy.none, BWifiSecurityPolicy.wep,
      BWifiSecurityPolicy.wpa, BWifiSecurityPolicy.wpa_2, BWifiSecurityPolicy.wpapsk_wpa2psk, BWifiSecurityPolicy.unsupported })
      assertNull(BWifiSecuritySettings.make(p));
  }

  @Test public void policyStrings()
  {
    BWifiAuthenticationMethod open = BWifiAuthenticationMethod.open;
    // A string naming both WPA and RSN or WPA2 gives the combined policy, and either one alone
    // gives its single policy. With open authentication even "wep" falls to the combined policy,
    // while auto authentication turns "WPA" into unsupported.
    assertEquals(BWifiSecurityPolicy.wpapsk_wpa2psk, BWifiSecurityPolicy.toSecurityPolicyEnum("WPA RSN", open));
    assertEquals(BWifiSecurityPolicy.wpapsk_wpa2psk, BWifiSecurityPolicy.toSecurityPolicyEnum("WPA WPA2", open));
    assertEquals(BWifiSecurityPolicy.wpa_psk, BWifiSecurityPolicy.toSecurityPolicyEnum("WPA", open));
    assertEquals(BWifiSecurityPolicy.wpa_2_psk, BWifiSecurityPolicy.toSecurityPolicyEnum("RSN", open));
    assertEquals(BWifiSecurityPolicy.wpa_2_psk, BWifiSecurityPolicy.toSecurityPolicyEnum("WPA2", open));
    assertEquals(BWifiSecurityPolicy.wpapsk_wpa2psk, BWifiSecurityPolicy.toSecurityPolicyEnum("wep", open));
    assertEquals(BWifiSecurityPolicy.unsupported, BWifiSecurityPolicy.toSecurityPolicyEnum("WPA", BWifiAuthenticationMethod.auto));
  }

  @Test public void cipherStrings()
  {
    // Parallel tables indexed by input. Both orders of the pair give ccmpTkip, and lowercase
    // "ccmp" does not match the ccmp case but also lands on ccmpTkip.
    String[] in = { "CCMP TKIP", "TKIP CCMP", "CCMP", "TKIP", "ccmp" };
    BWifiEncryptionMethod[] method = { BWifiEncryptionMethod.ccmpTkip, BWifiEncryptionMethod.ccmpTkip,
      BWifiEncryptionMethod.ccmp, BWifiEncryptionMethod.tkip, BWifiEncryptionMethod.ccmpTkip };
    BWifiSupportedEncryptionEnum[] supported = { BWifiSupportedEncryptionEnum.ccmpTkip, BWifiSupportedEncryptionEnum.ccmpTkip,
      BWifiSupportedEncryptionEnum.ccmp, BWifiSupportedEncryptionEnum.tkip, BWifiSupportedEncryptionEnum.ccmpTkip };
    for (int i = 0; i < in.length; i++)
    {
      // The input string is the assertion message, so a failure names the case.
      assertEquals(in[i], method[i], BWifiEncryptionMethod.toEncryptionMethodEnum(in[i]));
      assertEquals(in[i], supported[i], BWifiSupportedEncryptionEnum.toEncryptionMethodEnum(in[i]));
    }
    // wep40 gives the pair string "CCMP TKIP" rather than a string of its own.
    assertEquals("CCMP TKIP", BWifiEncryptionMethod.getProtoString(BWifiEncryptionMethod.wep40));
    assertEquals("CCMP TKIP", BWifiSupportedEncryptionEnum.getEncryptionString(BWifiSupportedEncryptionEnum.ccmpTkip));
  }

  @Test public void frozenEnumsAndRedeclaredEncryption()
  {
    // These pin ordinals: 30 is ccmpTkipWep104Wep40 and 8 is wep104, while 3 is no ordinal and
    // make throws.
    assertEquals(BWifiEncryptionMethod.ccmpTkipWep104Wep40, BWifiEncryptionMethod.make(30));
    assertEquals("wep104", BWifiEncryptionMethod.make(8).getTag());
    assertEquals(BWifiEncryptionMethod.none, BWifiEncryptionMethod.DEFAULT);
    assertThrows(RuntimeException.class, () -> BWifiEncryptionMethod.make(3));
    BWifiWPA2Settings wpa2 = new BWifiWPA2Settings();
    assertEquals(BWifiEncryptionMethod.ccmp, wpa2.getEncryption());
    // WPA2 settings redeclare encryption to default to ccmp, using the PSK pairwiseCipher facets;
    // plain WPA settings keep tkip.
    assertEquals(BWifiWPAPSKSettings.pairwiseCipher.getFacets(), wpa2.getSlotFacets(BWifiWPASettings.encryption));
    assertEquals(BWifiEncryptionMethod.tkip, new BWifiWPASettings().getEncryption());
  }
}
