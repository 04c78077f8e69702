/* Stand-in for the host's JSON stream writer: org.json's writer; a simple value is written as its string encoding. */
package com.tridium.box.json;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.baja.sys.BSimple;

import org.json.JSONWriter;

public class BoxWriter
  extends JSONWriter
{
  public BoxWriter(Appendable out) { super(out); }

  public JSONWriter value(Object value)
  {
    try { return super.value(value instanceof BSimple ? ((BSimple)value).encodeToString() : value); }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
