package com.tridium.platIEEE8021X;

import com.tridium.platwifi.security.BWifiEAPMethod;
import com.tridium.platwifi.security.BWifiWPASettings;

import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The 802.1X settings of one OS network adapter: whether 802.1X is enabled, the EAP method with
 * its identities and password, the certificate authority and client certificates (aliases in the
 * platform's key stores) with the private key password, and the tunnel phase 1 and phase 2 options.
 * The EAP methods and phase options are those of the WiFi EAP settings, BWifiWPASettings.
 */
public class BIEEE8021XAdapterSettings
  extends BComponent
{
  ////////////////////////////////////////////////////////////////
  // Property "enabled"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>enabled</code> property.
   */
  public static final Property enabled = newProperty(0, false, null);

  public boolean getEnabled() { return getBoolean(enabled); }

  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "eap"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>eap</code> property: the EAP methods that an 802.1X adapter offers.
   */
  public static final Property eap = newProperty(0, BWifiEAPMethod.tls, BFacets.make("range", BEnumRange.make(null, new int[] { BWifiEAPMethod.TLS, BWifiEAPMethod.PEAP, BWifiEAPMethod.TTLS }, new String[] { BWifiEAPMethod.tls.getTag(), BWifiEAPMethod.peap.getTag(), BWifiEAPMethod.ttls.getTag() })));

  public BWifiEAPMethod getEap() { return (BWifiEAPMethod)get(eap); }

  public void setEap(BWifiEAPMethod v) { set(eap, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "eapIdentity"
  ////////////////////////////////////////////////////////////////

  public static final Property eapIdentity = newProperty(0, "", null);

  public String getEapIdentity() { return getString(eapIdentity); }

  public void setEapIdentity(String v) { setString(eapIdentity, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "eapAnonymousIdentity"
  ////////////////////////////////////////////////////////////////

  public static final Property eapAnonymousIdentity = newProperty(0, "", null);

  public String getEapAnonymousIdentity() { return getString(eapAnonymousIdentity); }

  public void setEapAnonymousIdentity(String v) { setString(eapAnonymousIdentity, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "eapPassword"
  ////////////////////////////////////////////////////////////////

  public static final Property eapPassword = newProperty(0, BPassword.make(""), null);

  public BPassword getEapPassword() { return (BPassword)get(eapPassword); }

  public void setEapPassword(BPassword v) { set(eapPassword, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "certAuthCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>certAuthCertificate</code> property: the alias of a trusted certificate.
   */
  public static final Property certAuthCertificate = newProperty(0, "", null);

  public String getCertAuthCertificate() { return getString(certAuthCertificate); }

  public void setCertAuthCertificate(String v) { setString(certAuthCertificate, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "clientCertificate"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>clientCertificate</code> property: the alias of a certificate held with its
   * private key.
   */
  public static final Property clientCertificate = newProperty(0, "", null);

  public String getClientCertificate() { return getString(clientCertificate); }

  public void setClientCertificate(String v) { setString(clientCertificate, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "privateKeyPassword"
  ////////////////////////////////////////////////////////////////

  public static final Property privateKeyPassword = newProperty(0, BPassword.make(""), null);

  public BPassword getPrivateKeyPassword() { return (BPassword)get(privateKeyPassword); }

  public void setPrivateKeyPassword(BPassword v) { set(privateKeyPassword, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase1"
  ////////////////////////////////////////////////////////////////

  public static final Property tunnelPhase1 = newProperty(0, "", null);

  public String getTunnelPhase1() { return getString(tunnelPhase1); }

  public void setTunnelPhase1(String v) { setString(tunnelPhase1, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "tunnelPhase2"
  ////////////////////////////////////////////////////////////////

  public static final Property tunnelPhase2 = newProperty(0, "", null);

  public String getTunnelPhase2() { return getString(tunnelPhase2); }

  public void setTunnelPhase2(String v) { setString(tunnelPhase2, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIEEE8021XAdapterSettings.class);

////////////////////////////////////////////////////////////////
// Phase options
////////////////////////////////////////////////////////////////

  /**
   * The tunnel phase 1 options offered for an adapter.
   */
  public static final String[] PHASE1_OPTIONS = {
    BWifiWPASettings.PHASE1_BLANK,
    BWifiWPASettings.PHASE1_PEAPLABEL_0,
    BWifiWPASettings.PHASE1_PEAPLABEL_1,
    BWifiWPASettings.PHASE1_PEAPVER_0,
    BWifiWPASettings.PHASE1_PEAPVER_1,
    BWifiWPASettings.PHASE1_PEAPVER_0_PEAPLABEL_0,
    BWifiWPASettings.PHASE1_PEAPVER_1_PEAPLABEL_0,
    BWifiWPASettings.PHASE1_PEAPVER_0_PEAPLABEL_1,
    BWifiWPASettings.PHASE1_PEAPVER_1_PEAPLABEL_1,
    BWifiWPASettings.PHASE1_FAST_PROVISIONING_1,
    BWifiWPASettings.PHASE1_FAST_PROVISIONING_3 };

  /**
   * The tunnel phase 2 options offered for an adapter. The PEAP and TTLS auth=MSCHAPV2 texts are
   * the same, so that option is listed once.
   */
  public static final String[] PHASE2_OPTIONS = {
    BWifiWPASettings.PHASE2_BLANK,
    BWifiWPASettings.PHASE2_PEAP_AUTH_MSCHAPV2,
    BWifiWPASettings.PHASE2_PEAP_AUTH_TLS,
    BWifiWPASettings.PHASE2_PEAP_AUTH_MD5,
    BWifiWPASettings.PHASE2_PEAP_AUTH_GTC,
    BWifiWPASettings.PHASE2_TTLS_AUTHEAP_MSCHAPV2,
    BWifiWPASettings.PHASE2_TTLS_AUTHEAP_TLS,
    BWifiWPASettings.PHASE2_TTLS_AUTHEAP_MD5,
    BWifiWPASettings.PHASE2_TTLS_AUTHEAP_GTC,
    BWifiWPASettings.PHASE2_TTLS_AUTH_MSCHAP,
    BWifiWPASettings.PHASE2_TTLS_AUTH_CHAP,
    BWifiWPASettings.PHASE2_TTLS_AUTH_PAP };
}
