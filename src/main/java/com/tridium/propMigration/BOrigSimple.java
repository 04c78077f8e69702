/*
 * Holds an immutable value made of a string, a boolean and a double, and converts it to and from a
 * binary stream and a space-separated text form. encode and decode use the same field order:
 * boolean, then double, then string. encodeToString and decodeFromString mirror each other in the
 * same way, so each reader has to follow its writer's layout exactly. The decode methods build new
 * instances rather than changing the receiver, and DEFAULT supplies the empty-string, false, 0.0
 * value.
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

public final class BOrigSimple
  extends BSimple
{
   /////////////////////////////////////////////////////////////////
   // Constructors
   /////////////////////////////////////////////////////////////////
   
   public BOrigSimple() { str = ""; bool = false; dbl = 0; }
   
   /**
    * Stores the arguments as given, without checking s for null.
    */
   public BOrigSimple(String s, boolean b, double d) { str = s; bool = b; dbl = d; }
   
   /////////////////////////////////////////////////////////////////
   // BObject
   /////////////////////////////////////////////////////////////////      

   public boolean equals(Object o)
   {
      // Any object that is not a BOrigSimple, including null, compares unequal.
      if (o instanceof BOrigSimple)
      {
         BOrigSimple sec = (BOrigSimple)o;
         // Doubles compare through BDouble.equals rather than ==, and a null str equals only
         // another null str.
         return BDouble.equals(dbl, sec.dbl)
             && bool == sec.bool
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
      // Writes the boolean, then the double, then the string as modified UTF-8; decode reads them
      // back in this same order.
      encoder.writeBoolean(bool);
      encoder.writeDouble(dbl);
      encoder.writeUTF(str);
   }
   
   public BObject decode(DataInput decoder)
      throws IOException
   {
      // Reads the fields in the exact order encode wrote them; a stream that ends early raises an
      // IOException from the DataInput.
      boolean b = decoder.readBoolean();
      double d  = decoder.readDouble();
      String s  = decoder.readUTF();
      return new BOrigSimple(s, b, d);
   }
   
   public String encodeToString()
      throws IOException
   {
      // Produces "bool dbl str": true, 2.5 and "a b" give "true 2.5 a b", while an empty str
      // leaves a trailing space, as in "false 0.0 ".
      return bool + " " + dbl + " " + str;
   }
   
   public BObject decodeFromString(String s)
      throws IOException
   {
      StringTokenizer st = new StringTokenizer(s, " ");
      // Any first token other than "true", in any letter case, reads as false; a missing token
      // throws NoSuchElementException and a malformed number throws NumberFormatException.
      boolean b = st.nextToken().equalsIgnoreCase("true");
      double d  = Double.parseDouble(st.nextToken());
      String str = "";
      // With only two tokens, as in "false 0.0 ", str stays empty.
      if (st.hasMoreTokens())
      {
         StringBuffer sb = new StringBuffer();
         // Rejoins the remaining tokens with one space each and drops the final space, so "true
         // 2.5 a b" yields "a b"; runs of spaces inside str come back as a single space.
         while(st.hasMoreTokens())
            sb.append(st.nextToken()).append(' ');
         str = sb.substring(0, sb.length()-1);
      }
      return new BOrigSimple(str, b, d);
   }
   
   public String prettyPrint() 
   {
      // Shows str when bool is true and the double otherwise, so ("x", true, 2.0) prints x and
      // ("x", false, 2.0) prints 2.0.
      return bool ? str : Double.toString(dbl);
   }
   
   
   /////////////////////////////////////////////////////////////////
   // Attributes
   /////////////////////////////////////////////////////////////////
   
   private String str;
   private boolean bool;
   private double dbl;


   /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        public static final Type TYPE = Sys.loadType(BOrigSimple.class);

   /**
    * Default instance.
    */
   public static final BOrigSimple DEFAULT = new BOrigSimple();

/*</type>*/

}
