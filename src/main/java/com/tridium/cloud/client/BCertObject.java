/*
 * A Niagara agent component whose single action reads a bundled X.509 certificate, checks its
 * validity dates and returns its public key as Base64 text.
 */
package com.tridium.cloud.client;

import java.util.Base64;

import javax.baja.agent.BIAgent;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@NiagaraType(
  agent = {@AgentOn(types = {"cloudSentienceConnector:SentienceConnectorImpl"})}
)
@NiagaraAction(name = "extractPublicKey", returnType = "BString")
public class BCertObject extends BComponent implements BIAgent {

  public static final Action extractPublicKey = newAction(0, null);
  public BString extractPublicKey() {
    // Invoking the action hands dispatch to the framework, which runs doExtractPublicKey and
    // returns its BString.
    return (BString) invoke(extractPublicKey, null, null);
  }

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BCertObject.class);

  public BString doExtractPublicKey() throws Exception {
    // A missing resource makes getResource return null, so openStream throws a
    // NullPointerException.
    X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(this.getClass().getClassLoader().getResource("Prod_Cert.pem").openStream());
    // Throws if the current time is outside the certificate's validity period, so the action fails
    // instead of returning a key.
    cert.checkValidity();
    // getEncoded gives the key's standard encoded bytes, which are Base64-encoded with padding.
    return BString.make(Base64.getEncoder().encodeToString(cert.getPublicKey().getEncoded()));
  }
}
