package com.tridium.propMigration;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Slots are declared by hand here, with no type annotation. All three properties hold a BOrd and
 * start as BOrd.NULL.
 */
public class BOrdProps
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>val1</code> property.
         * @see #getVal1
         * @see #setVal1
         */
        public BOrd getVal1() { return (BOrd)get(val1); }
        /**
         * Takes only a BOrd, so the cast in getVal1 always holds for values set through this
         * method.
         */
        public void setVal1(BOrd v) { set(val1, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>val1</code> property.
         * @see #getVal1
         * @see #setVal1
         */
        public static final Property val1 = newProperty(0, BOrd.NULL, null);

      /**
        * <code>val2</code> property.
        * @see #getVal2
        * @see #setVal2
        */
       public BOrd getVal2() { return (BOrd)get(val2); }
       public void setVal2(BOrd v) { set(val2, v, null); }

        public static final Property val2 = newProperty(0, BOrd.NULL, null);

      /**
        * <code>valNew</code> property.
        * @see #getValNew
        * @see #setValNew
        */
       public BOrd getValNew() { return (BOrd)get(valNew); }
       public void setValNew(BOrd v) { set(valNew, v, null); }

        /**
         * Same flags and default as val1 and val2.
         */
        public static final Property valNew = newProperty(0, BOrd.NULL, null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        /**
         * Returned by getType for every instance.
         */
        public static final Type TYPE = Sys.loadType(BOrdProps.class);

      /*</type>*/

      //////////////////////////////////////////////////////////////////////////////////////
      ///// Your code starts here
      //////////////////////////////////////////////////////////////////////////////////////

}
