/*
 * Holds the settings of a WEP network as read-only component properties: the authentication
 * method, the encryption strength, four key strings and a key index. Each property's typed getter
 * and setter goes through the component's get and set methods with a null context. The enum
 * properties carry range facets that narrow their choices to the values valid for WEP.
 */
package com.tridium.platwifi.security;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
  BWifiWEPSettings adds properties to support the settings for a WiFi network
  using WEP (Wired Equivalent Privacy) for access control and authentication.

 */
public class BWifiWEPSettings extends BWifiSecuritySettings
{
  ////////////////////////////////////////////////////////////////
  // authentication property
  ////////////////////////////////////////////////////////////////

  public static final Property authentication = newProperty(
    Flags.READONLY, BWifiAuthenticationMethod.open,
    BFacets.make( "range",
                  BEnumRange.make( null,
                                   new int[] { BWifiAuthenticationMethod.OPEN },
                                   new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null) } )
                )
  );

  /**
   * Reads the authentication property and casts it to BWifiAuthenticationMethod. The property's
   * range facet lists only open, which is also its default.
   */
  public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }
  /**
   * Stores the value with a null context. The property is flagged READONLY, and its facet offers
   * only open.
   */
  public void setAuthentication(BWifiAuthenticationMethod v) { set( authentication, v, null ); }

  ////////////////////////////////////////////////////////////////
  // encryption property
  ////////////////////////////////////////////////////////////////

  public static final Property encryption = newProperty(
    Flags.READONLY, BWifiEncryptionMethod.wep40,
    BFacets.make( "range",
                  BEnumRange.make( null,
                                   new int[] { BWifiEncryptionMethod.WEP_40, BWifiEncryptionMethod.WEP_104 },
                                   new String[] { BWifiEncryptionMethod.wep40.getDisplayTag(null),
                                                  BWifiEncryptionMethod.wep104.getDisplayTag(null)}
                                 )
                )
  );

  /**
   * The default is wep40. The range facet offers exactly two choices, WEP_40 (16) and WEP_104 (8),
   * taking each display tag from the enum instance.
   */
  public BWifiEncryptionMethod getEncryption() { return (BWifiEncryptionMethod)get(encryption); }
  /**
   * Stores with a null context. The facet names the two WEP sizes; none, tkip and ccmp are not
   * among its choices.
   */
  public void setEncryption(BWifiEncryptionMethod v) { set( encryption, v, null ); }

  ////////////////////////////////////////////////////////////////
  // key1 property
  ////////////////////////////////////////////////////////////////

  public static final Property key1 = newProperty(Flags.READONLY, "", null );

  /**
   * Each of key1 to key4 defaults to the empty string and is read with getString.
   */
  public String getKey1() { return getString(key1); }
  /**
   * Writes the key string with a null context; this class applies no length or format check.
   */
  public void setKey1(String v) { setString( key1, v, null); }

  ////////////////////////////////////////////////////////////////
  // key2 property
  ////////////////////////////////////////////////////////////////

  public static final Property key2 = newProperty(Flags.READONLY, "", null );

  /**
   * Same pattern as key1, holding the second key.
   */
  public String getKey2() { return getString(key2); }
  public void setKey2(String v) { setString( key2, v, null); }

  ////////////////////////////////////////////////////////////////
  // key3 property
  ////////////////////////////////////////////////////////////////

  public static final Property key3 =newProperty(Flags.READONLY, "", null );

  /**
   * Same pattern as key1, holding the third key.
   */
  public String getKey3() { return getString(key3); }
  public void setKey3(String v) { setString( key3, v, null); }

  ////////////////////////////////////////////////////////////////
  // key4 property
  ////////////////////////////////////////////////////////////////

  public static final Property key4 = newProperty(Flags.READONLY, "", null );

  /**
   * Same pattern as key1, holding the fourth key.
   */
  public String getKey4() { return getString(key4); }
  public void setKey4(String v) { setString( key4, v, null); }

  ////////////////////////////////////////////////////////////////
  // keyIndex property
  ////////////////////////////////////////////////////////////////

  public static final Property keyIndex = newProperty(Flags.READONLY, 1, null );

  /**
   * keyIndex defaults to 1 and, like the other properties, is flagged READONLY.
   */
  public int getKeyIndex() { return getInt(keyIndex); }
  /**
   * Stores the int with a null context. Nothing here limits the value or ties it to which key
   * strings are set.
   */
  public void setKeyIndex(int v) { setInt( keyIndex, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Loaded after the property declarations, which run earlier in textual order as static
   * initializers.
   */
  public static final Type TYPE = Sys.loadType(BWifiWEPSettings.class);
}
