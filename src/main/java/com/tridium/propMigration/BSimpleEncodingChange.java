/*
 * Holds an immutable value made of a string, an int and a double, with binary and space-separated
 * text encodings that mirror each other; every encode and decode prints a trace line. The int can
 * be given directly or derived from a boolean, with true becoming 1 and false 0. prettyPrint
 * treats any positive int as a choice of the string. The binary layout writes a four-byte int
 * where BOrigSimple writes a one-byte boolean, so the bytes of the two types do not line up.
 */
package com.tridium.propMigration;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.baja.sys.BDouble;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSimpleEncodingChange
  extends BSimple
{
   /////////////////////////////////////////////////////////////////
   // Constructors
   /////////////////////////////////////////////////////////////////
   
   public BSimpleEncodingChange() { str = ""; ent = 0; dbl = 0; }
   
   public BSimpleEncodingChange(String s, boolean b, double d) 
   { 
      // Maps true to 1 and false to 0.
      str = s; ent = b ? 1 : 0; dbl = d; 
   }
   
   public BSimpleEncodingChange(String s, int i, double d) 
   { 
      str = s; ent = i; dbl = d; 
   }
   
   /////////////////////////////////////////////////////////////////
   // BObject
   /////////////////////////////////////////////////////////////////      

   public boolean equals(Object o)
   {
      // Any object that is not a BSimpleEncodingChange, including null, compares unequal.
      if (o instanceof BSimpleEncodingChange)
      {
         BSimpleEncodingChange sec = (BSimpleEncodingChange)o;
         return BDouble.equals(dbl, sec.dbl)
             && ent == sec.ent
             && (str == null ? sec.str == null : str.equals(sec.str));
      }
      return false;
   }
   
   /////////////////////////////////////////////////////////////////
   // Encoding
   /////////////////////////////////////////////////////////////////      

   public void encode(DataOutput encoder)
      throws IOException
   {
      d("encode: " + "i=" + ent + "; d=" + dbl + "; s=" + str + ";");
      // Writes the int, then the double, then the string; decode has to read in the same order.
      encoder.writeInt(ent);
      encoder.writeDouble(dbl);
      encoder.writeUTF(str);
   }
   
   public BObject decode(DataInput decoder)
      throws IOException
   {
      // Reads the int, the double and then the modified-UTF-8 string, matching encode; a stream
      // shorter than that raises an IOException.
      int i = decoder.readInt();
      double d  = decoder.readDouble();
      String s  = decoder.readUTF();
      d("decode inputs: " + "i=" + i + "; d=" + d + "; s=" + s + ";");
      return new BSimpleEncodingChange(s, i, d);
   }
   
   public String encodeToString()
      throws IOException
   {
      d("encode: " + "i=" + ent + "; d=" + dbl + "; s=" + str + ";");
      // For 1, 2.5 and "a b" this gives "1 2.5 a b"; an empty str leaves a trailing space.
      return ent + " " + dbl + " " + str;
   }
   
   public BObject decodeFromString(String s)
      throws IOException
   {
      StringTokenizer st = new StringTokenizer(s, " ");
      // The first token has to parse as an int, so text such as "true 2.5 x" throws
      // NumberFormatException.
      int i = Integer.parseInt(st.nextToken());
      double d = Double.parseDouble(st.nextToken());
      // Takes the third token, or an empty string if there is none, and then appends each further
      // token after one space, so "1 2.5 a b" yields "a b".
      String str = st.hasMoreTokens() ? st.nextToken() : "";
      while(st.hasMoreTokens()) str += " " + st.nextToken();
      
      d("decode from str: " + "i=" + i + "; d=" + d + "; s=" + str + ";");
      return new BSimpleEncodingChange(str, i, d);
   }
   
   /**
    * A positive ent shows str, and zero or a negative value shows the double: ("x", 1, 2.0) prints
    * x and ("x", 0, 2.0) prints 2.0.
    */
   public String prettyPrint() { return ent > 0 ? str : Double.toString(dbl); }
   
   /**
    * Prints trace text to standard output; all four encode and decode methods call it.
    */
   private static final void d(Object o) { System.out.println(o); }
   
   
   /////////////////////////////////////////////////////////////////
   // Attributes
   /////////////////////////////////////////////////////////////////
   
   private String str;
   /**
    * Zero or any negative value selects the double in prettyPrint.
    */
   private int ent;
   private double dbl;


   /*<type>*/

   @Override
   public Type getType() { return TYPE; }
   /**
    * getType returns this TYPE, which is loaded once when the class initializes.
    */
   public static final Type TYPE = Sys.loadType(BSimpleEncodingChange.class);

   /**
    * Default instance.
    */
   public static final BSimpleEncodingChange DEFAULT = new BSimpleEncodingChange();

/*</type>*/

}
