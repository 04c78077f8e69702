/*
 * Stand-in for the basic driver's message: a request the transmitter writes, which turns the
 * received answer into its response.
 */
package com.tridium.basicdriver.message;

import java.io.IOException;
import java.io.OutputStream;

public class Message
{
  public void write(OutputStream out) throws IOException {}

  /** The response to this request made from the received message. */
  public Message toResponse(ReceivedMessage resp) { return resp; }
}
