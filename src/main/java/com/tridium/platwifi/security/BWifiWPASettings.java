package com.tridium.platwifi.security;

import javax.baja.naming.SlotPath;
import javax.baja.security.BPassword;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Defaults are authentication auto, chosen from open (1), leap (3) and auto (4); encryption tkip,
 * chosen from ccmp (4), tkip (2) and ccmpTkip (6); and eap tls, chosen from tls (1), leap (16),
 * ttls (4) and peap (2). Each int array pairs by position with its tag array, so an edit to one
 * needs the same edit to the other. Only the ccmpTkip tag goes through SlotPath.escape, which
 * keeps that range tag in slot-name form. All tags are read with getDisplayTag(null) once, at
 * class load. The string and password properties all default to empty. The properties ending in 2
 * repeat the certificate, directory, key file and key password set.
 */
public class BWifiWPASettings
        extends BWifiSecuritySettings
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "authentication"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>authentication</code> property.
   * @see #getAuthentication
   * @see #setAuthentication
   */
  public static final Property authentication = newProperty(Flags.READONLY, BWifiAuthenticationMethod.auto, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiAuthenticationMethod.OPEN, BWifiAuthenticationMethod.LEAP, BWifiAuthenticationMethod.AUTO }, new String[] { BWifiAuthenticationMethod.open.getDisplayTag(null), BWifiAuthenticationMethod.leap.getDisplayTag(null), BWifiAuthenticationMethod.auto.getDisplayTag(null) })));
  

  /**
   * Get the <code>authentication</code> property.
   * @see #authentication
   */
  public BWifiAuthenticationMethod getAuthentication() { return (BWifiAuthenticationMethod)get(authentication); }

  /**
   * Set the <code>authentication</code> property.
   * @see #authentication
   */
  public void setAuthentication(BWifiAuthenticationMethod v) { set(authentication, v, null); }
  

  ////////////////////////////////////////////////////////////////
  // Property "encryption"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>encryption</code> property.
   * @see #getEncryption
   * @see #setEncryption
   */
  public static final Property encryption = newProperty(Flags.READONLY, BWifiEncryptionMethod.tkip, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiEncryptionMethod.CCMP, BWifiEncryptionMethod.TKIP, BWifiEncryptionMethod.CCMP_TKIP }, new String[] { BWifiEncryptionMethod.ccmp.getDisplayTag(null), BWifiEncryptionMethod.tkip.getDisplayTag(null), SlotPath.escape(BWifiEncryptionMethod.ccmpTkip.getDisplayTag(null)) })));


  /**
   * Get the <code>encryption</code> property.
   * @see #encryption
   */
  public BWifiEncryptionMethod getEncryption() { return (BWifiEncryptionMethod)get(encryption); }

  /**
   * Set the <code>encryption</code> property.
   * @see #encryption
   */
  public void setEncryption(BWifiEncryptionMethod v) { set(encryption, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "eap"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the <code>eap</code> property.
   * @see #getEap
   * @see #setEap
   */
  public static final Property eap = newProperty(Flags.READONLY, BWifiEAPMethod.tls, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiEAPMethod.TLS, BWifiEAPMethod.LEAP, BWifiEAPMethod.TTLS, BWifiEAPMethod.PEAP }, new String[] { BWifiEAPMethod.tls.getDisplayTag(null), BWifiEAPMethod.leap.getDisplayTag(null), BWifiEAPMethod.ttls.getDisplayTag(null), BWifiEAPMethod.peap.getDisplayTag(null)})));
  

  /**
   * Get the <code>eap</code> property.
   * @see #eap
   */
  public BWifiEAPMethod getEap() { return (BWifiEAPMethod)get(eap); }

  /**
   * Set the <code>eap</code> property.
   * @see #eap
   */
  public void setEap(BWifiEAPMethod v) { set(eap, v, null); }
  

  ////////////////////////////////////////////////////////////////
  // Property "eapIdentity"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>eapIdentity</code> property.
   * @see #getEapIdentity
   * @see #setEapIdentity
   */
  public static final Property eapIdentity = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>eapIdentity</code> property.
   * @see #eapIdentity
   */
  public String getEapIdentity() { return getString(eapIdentity); }

  /**
   * Set the <code>eapIdentity</code> property.
   * @see #eapIdentity
   */
  public void setEapIdentity(String v) { setString(eapIdentity, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "eapAnonymousIdentity"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>eapAnonymousIdentity</code> property.
   * @see #getEapAnonymousIdentity
   * @see #setEapAnonymousIdentity
   */
  public static final Property eapAnonymousIdentity = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>eapAnonymousIdentity</code> property.
   * @see #eapAnonymousIdentity
   */
  public String getEapAnonymousIdentity() { return getString(eapAnonymousIdentity); }

  /**
   * Set the <code>eapAnonymousIdentity</code> property.
   * @see #eapAnonymousIdentity
   */
  public void setEapAnonymousIdentity(String v) { setString(eapAnonymousIdentity, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "eapPassword"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>eapPassword</code> property.
   * @see #getEapPassword
   * @see #setEapPassword
   */
  public static final Property eapPassword = newProperty(Flags.READONLY, BPassword.make(""), null);


  /**
   * Get the <code>eapPassword</code> property.
   * @see #eapPassword
   */
  public BPassword getEapPassword() { return (BPassword)get(eapPassword); }

  /**
   * Set the <code>eapPassword</code> property.
   * @see #eapPassword
   */
  public void setEapPassword(BPassword v) { set(eapPassword, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "certAuthCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>certAuthCertificate</code> property.
   * @see #getCertAuthCertificate
   * @see #setCertAuthCertificate
   */
  public static final Property certAuthCertificate = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>certAuthCertificate</code> property.
   * @see #certAuthCertificate
   */
  public String getCertAuthCertificate() { return getString(certAuthCertificate); }

  /**
   * Set the <code>certAuthCertificate</code> property.
   * @see #certAuthCertificate
   */
  public void setCertAuthCertificate(String v) { setString(certAuthCertificate, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "certAuthDirectoryPath"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>certAuthDirectoryPath</code> property.
   * @see #getCertAuthDirectoryPath
   * @see #setCertAuthDirectoryPath
   */
  public static final Property certAuthDirectoryPath = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>certAuthDirectoryPath</code> property.
   * @see #certAuthDirectoryPath
   */
  public String getCertAuthDirectoryPath() { return getString(certAuthDirectoryPath); }

  /**
   * Set the <code>certAuthDirectoryPath</code> property.
   * @see #certAuthDirectoryPath
   */
  public void setCertAuthDirectoryPath(String v) { setString(certAuthDirectoryPath, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "clientCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>clientCertificate</code> property.
   * @see #getClientCertificate
   * @see #setClientCertificate
   */
  public static final Property clientCertificate = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>clientCertificate</code> property.
   * @see #clientCertificate
   */
  public String getClientCertificate() { return getString(clientCertificate); }

  /**
   * Set the <code>clientCertificate</code> property.
   * @see #clientCertificate
   */
  public void setClientCertificate(String v) { setString(clientCertificate, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "privateKeyFile"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>privateKeyFile</code> property.
   * @see #getPrivateKeyFile
   * @see #setPrivateKeyFile
   */
  public static final Property privateKeyFile = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>privateKeyFile</code> property.
   * @see #privateKeyFile
   */
  public String getPrivateKeyFile() { return getString(privateKeyFile); }

  /**
   * Set the <code>privateKeyFile</code> property.
   * @see #privateKeyFile
   */
  public void setPrivateKeyFile(String v) { setString(privateKeyFile, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "privateKeyPassword"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>privateKeyPassword</code> property.
   * @see #getPrivateKeyPassword
   * @see #setPrivateKeyPassword
   */
  public static final Property privateKeyPassword = newProperty(Flags.READONLY, BPassword.make(""), null);


  /**
   * Get the <code>privateKeyPassword</code> property.
   * @see #privateKeyPassword
   */
  public BPassword getPrivateKeyPassword() { return (BPassword)get(privateKeyPassword); }

  /**
   * Set the <code>privateKeyPassword</code> property.
   * @see #privateKeyPassword
   */
  public void setPrivateKeyPassword(BPassword v) { set(privateKeyPassword, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase1"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>tunnelPhase1</code> property.
   * @see #getTunnelPhase1
   * @see #setTunnelPhase1
   */
  public static final Property tunnelPhase1 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>tunnelPhase1</code> property.
   * @see #tunnelPhase1
   */
  public String getTunnelPhase1() { return getString(tunnelPhase1); }

  /**
   * Set the <code>tunnelPhase1</code> property.
   * @see #tunnelPhase1
   */
  public void setTunnelPhase1(String v) { setString(tunnelPhase1, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>tunnelPhase2</code> property.
   * @see #getTunnelPhase2
   * @see #setTunnelPhase2
   */
  public static final Property tunnelPhase2 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>tunnelPhase2</code> property.
   * @see #tunnelPhase2
   */
  public String getTunnelPhase2() { return getString(tunnelPhase2); }

  /**
   * Set the <code>tunnelPhase2</code> property.
   * @see #tunnelPhase2
   */
  public void setTunnelPhase2(String v) { setString(tunnelPhase2, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "certAuthCertificate2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>certAuthCertificate2</code> property.
   * @see #getCertAuthCertificate2
   * @see #setCertAuthCertificate2
   */
  public static final Property certAuthCertificate2 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>certAuthCertificate2</code> property.
   * @see #certAuthCertificate2
   */
  public String getCertAuthCertificate2() { return getString(certAuthCertificate2); }

  /**
   * Set the <code>certAuthCertificate2</code> property.
   * @see #certAuthCertificate2
   */
  public void setCertAuthCertificate2(String v) { setString(certAuthCertificate2, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "certAuthDirectoryPath2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>certAuthDirectoryPath2</code> property.
   * @see #getCertAuthDirectoryPath2
   * @see #setCertAuthDirectoryPath2
   */
  public static final Property certAuthDirectoryPath2 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>certAuthDirectoryPath2</code> property.
   * @see #certAuthDirectoryPath2
   */
  public String getCertAuthDirectoryPath2() { return getString(certAuthDirectoryPath2); }

  /**
   * Set the <code>certAuthDirectoryPath2</code> property.
   * @see #certAuthDirectoryPath2
   */
  public void setCertAuthDirectoryPath2(String v) { setString(certAuthDirectoryPath2, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "clientCertificate2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>clientCertificate2</code> property.
   * @see #getClientCertificate2
   * @see #setClientCertificate2
   */
  public static final Property clientCertificate2 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>clientCertificate2</code> property.
   * @see #clientCertificate2
   */
  public String getClientCertificate2() { return getString(clientCertificate2); }

  /**
   * Set the <code>clientCertificate2</code> property.
   * @see #clientCertificate2
   */
  public void setClientCertificate2(String v) { setString(clientCertificate2, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "privateKeyFile2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>privateKeyFile2</code> property.
   * @see #getPrivateKeyFile2
   * @see #setPrivateKeyFile2
   */
  public static final Property privateKeyFile2 = newProperty(Flags.READONLY, "", null);


  /**
   * Get the <code>privateKeyFile2</code> property.
   * @see #privateKeyFile2
   */
  public String getPrivateKeyFile2() { return getString(privateKeyFile2); }

  /**
   * Set the <code>privateKeyFile2</code> property.
   * @see #privateKeyFile2
   */
  public void setPrivateKeyFile2(String v) { setString(privateKeyFile2, v, null); }


  ////////////////////////////////////////////////////////////////
  // Property "privateKeyPassword2"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>privateKeyPassword2</code> property.
   * @see #getPrivateKeyPassword2
   * @see #setPrivateKeyPassword2
   */
  public static final Property privateKeyPassword2 = newProperty(Flags.READONLY, BPassword.make(""), null);


  /**
   * Get the <code>privateKeyPassword2</code> property.
   * @see #privateKeyPassword2
   */
  public BPassword getPrivateKeyPassword2() { return (BPassword)get(privateKeyPassword2); }

  /**
   * Set the <code>privateKeyPassword2</code> property.
   * @see #privateKeyPassword2
   */
  public void setPrivateKeyPassword2(BPassword v) { set(privateKeyPassword2, v, null); }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  public Type getType() { return TYPE; }
  /**
   * Must name this class, since getType returns this value.
   */
  public static final Type TYPE = Sys.loadType(BWifiWPASettings.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final String PHASE1_BLANK = "";
  /**
   * These are phase-1 option strings. Each one is a single key=value pair, or several pairs joined
   * by a single space.
   */
  public static final String PHASE1_PEAPLABEL_0 = "peaplabel=0";
  public static final String PHASE1_PEAPLABEL_1 = "peaplabel=1";
  /**
   * peapver takes 0 or 1, and so does peaplabel. The four combined constants below cover every
   * pairing of the two.
   */
  public static final String PHASE1_PEAPVER_0 = "peapver=0";
  public static final String PHASE1_PEAPVER_1 = "peapver=1";
  /**
   * The combined forms always put peapver before peaplabel. For example, "peapver=0 peaplabel=1"
   * equals PHASE1_PEAPVER_0 + " " + PHASE1_PEAPLABEL_1. A string built in the other order equals
   * none of these constants.
   */
  public static final String PHASE1_PEAPVER_0_PEAPLABEL_0 = "peapver=0 peaplabel=0";
  public static final String PHASE1_PEAPVER_1_PEAPLABEL_0 = "peapver=1 peaplabel=0";
  public static final String PHASE1_PEAPVER_0_PEAPLABEL_1 = "peapver=0 peaplabel=1";
  public static final String PHASE1_PEAPVER_1_PEAPLABEL_1 = "peapver=1 peaplabel=1";
  /**
   * fast_provisioning takes only 1 or 3 here. No constant combines it with the peap keys.
   */
  public static final String PHASE1_FAST_PROVISIONING_1 = "fast_provisioning=1";
  public static final String PHASE1_FAST_PROVISIONING_3 = "fast_provisioning=3";

  //////////////////////////////////////////////////////////////////////////
  // Phase 2
  //////////////////////////////////////////////////////////////////////////

  public static final String PHASE2_BLANK = "";

  // phase2 - PEAP
  public static final String PHASE2_PEAP_AUTH_MSCHAPV2 = "auth=MSCHAPV2";
  /**
   * With the line above, the PEAP set is MSCHAPV2, TLS, MD5 and GTC under the auth= key. The TTLS
   * autheap= set below uses the same four names.
   */
  public static final String PHASE2_PEAP_AUTH_TLS = "auth=TLS";
  public static final String PHASE2_PEAP_AUTH_MD5 = "auth=MD5";
  public static final String PHASE2_PEAP_AUTH_GTC = "auth=GTC";

  // phase2 - TTLS
  public static final String PHASE2_TTLS_AUTHEAP_MSCHAPV2 = "autheap=MSCHAPV2";
  /**
   * TTLS has two keys: autheap= for these four method names, and auth= below for MSCHAPV2, MSCHAP,
   * CHAP and PAP. Only the prefix tells the two apart, so "autheap=MSCHAPV2" and "auth=MSCHAPV2"
   * are different values.
   */
  public static final String PHASE2_TTLS_AUTHEAP_TLS = "autheap=TLS";
  public static final String PHASE2_TTLS_AUTHEAP_MD5 = "autheap=MD5";
  public static final String PHASE2_TTLS_AUTHEAP_GTC = "autheap=GTC";

  /**
   * This holds the same text as PHASE2_PEAP_AUTH_MSCHAPV2. A stored "auth=MSCHAPV2" on its own
   * therefore does not show which of the two sets it came from.
   */
  public static final String PHASE2_TTLS_AUTH_MSCHAPV2 = "auth=MSCHAPV2";
  /**
   * MSCHAP, CHAP and PAP appear only under the TTLS auth= key. No PEAP or autheap= constant
   * carries them.
   */
  public static final String PHASE2_TTLS_AUTH_MSCHAP = "auth=MSCHAP";
  public static final String PHASE2_TTLS_AUTH_CHAP = "auth=CHAP";
  public static final String PHASE2_TTLS_AUTH_PAP = "auth=PAP";
}
