/*
 * Checks that the connector's certificate agent returns, as Base64, the same encoded public key
 * that Java's X.509 parser reads from the Prod_Cert.pem resource.
 */
package com.tridium.cloud.client;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

import org.junit.Test;

/** CL1: the certificate agent on the cloud connector answers the certificate's own public key. */
public class CertObjectTest
{
  @Test public void extractPublicKeyAnswersTheCertificatesKey() throws Exception
  {
    // The connector is made by type spec and added to a started station before its agents are
    // read.
    BComponent connector = (BComponent)Sys.getType("cloudSentienceConnector:SentienceConnectorImpl").getInstance();
    Sys.startStation().add(null, connector);
    assertEquals("cloudSentienceConnector:CertObject", connector.getAgents(null).get(0).getTypeSpec());
    BCertObject cert = (BCertObject)connector.getAgents(null).get(0).getInstance();
    connector.add("cert", cert);
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("Prod_Cert.pem"))
    {
      byte[] key = CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey().getEncoded();
      // The Base64 answer is decoded so the key is compared byte for byte.
      assertArrayEquals(key, Base64.getDecoder().decode(cert.extractPublicKey().getString()));
    }
  }
}
