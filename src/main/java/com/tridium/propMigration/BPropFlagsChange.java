/*
 * Defines a component whose out value follows its in value plus myInt. On each property change,
 * changed first lets BComponent handle it. Then, only while the component is running and only when
 * the changed slot is in, it writes in's value plus myInt into out. The myString and duration
 * properties carry facets and flags but take no part in that sum. A change to myInt alone leaves
 * out unchanged until in changes again.
 */
package com.tridium.propMigration;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraSlots(
  properties = {
     @NiagaraProperty(
        name = "myString", 
        type = "baja:String", 
        defaultValue = "hello", 
        flags = 8, 
        facets = @Facet(name = "max", value = "20")),
     @NiagaraProperty(
        name = "duration", 
        type = "baja:RelTime", 
        defaultValue = "BRelTime.makeMinutes(5)",
        flags = 8, 
        facets = { @Facet(name = "showSeconds", value = "true"),
                  @Facet(name = "showMilliseconds", value = "true")}),
     @NiagaraProperty(
        name = "myInt", 
        type = "int", 
        defaultValue = "11", 
        flags = 9),
     @NiagaraProperty(
        name = "in", 
        type = "baja:StatusNumeric", 
        defaultValue = "new BStatusNumeric()",
        flags = 266),
     @NiagaraProperty(
        name = "out", 
        type = "baja:StatusNumeric", 
        defaultValue = "new BStatusNumeric()",
        flags = 266)
  }
)
public class BPropFlagsChange
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>myString</code> property.
         * @see #getMyString
         * @see #setMyString
         */
        public String getMyString() { return getString(myString); }
        // Writes with a null Context, which changed then receives as c.
        public void setMyString(String v) { setString(myString, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>myString</code> property.
         * @see #getMyString
         * @see #setMyString
         */
        public static final Property myString = newProperty(8, "hello", BFacets.make("max", 20));

      /**
        * <code>duration</code> property.
        * @see #getDuration
        * @see #setDuration
        */
       public BRelTime getDuration() { return (BRelTime)get(duration); }
       public void setDuration(BRelTime v) { set(duration, v, null); }

        // BFacets.make(BFacets, BFacets) merges the two single-entry sets, giving duration both
        // showSeconds and showMilliseconds.
        public static final Property duration = newProperty(8, BRelTime.makeMinutes(5), 
           BFacets.make(BFacets.make("showSeconds", true), BFacets.make("showMilliseconds", true)));

      /**
        * <code>myInt</code> property.
        * @see #getMyInt
        * @see #setMyInt
        */
       public int getMyInt() { return getInt(myInt); }
       // Setting myInt also reaches changed, but changed ignores that slot, so out keeps its old
       // sum until in changes.
       public void setMyInt(int v) { setInt(myInt, v, null); }

        // The default of 11 is the offset that changed adds to in's value until myInt is set
        // otherwise.
        public static final Property myInt = newProperty(9, 11, null);

      /**
        * <code>in</code> property.
        * @see #getIn
        * @see #setIn
        */
       public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }
       // Replaces the whole in value, which changed sees as a change to the in slot and uses to
       // recompute out.
       public void setIn(BStatusNumeric v) { set(in, v, null); }

        // Default is a fresh BStatusNumeric built when the class loads; out below is declared the
        // same way.
        public static final Property in = newProperty(266, new BStatusNumeric(), null);

      /**
        * <code>out</code> property.
        * @see #getOut
        * @see #setOut
        */
       public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }
       public void setOut(BStatusNumeric v) { set(out, v, null); }

        public static final Property out = newProperty(266, new BStatusNumeric(), null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // getType returns this TYPE, which is loaded once when the class initializes.
        public static final Type TYPE = Sys.loadType(BPropFlagsChange.class);

      /*</type>*/

      //////////////////////////////////////////////////////////////////////////////////////
      ///// Your code starts here
      //////////////////////////////////////////////////////////////////////////////////////

      public void changed(Property p, Context c)
      {
         // Calls the superclass first, so BComponent's own change handling runs for every slot
         // before the early return below.
         super.changed(p, c);
         // Skips the sum while the component is not running, so values set before it starts do not
         // update out.
         if (!isRunning()) return;

         // Only the in slot triggers the sum: for an in value of 4.5 and a myInt of 11, out's
         // value becomes 15.5. The value is written into the existing out struct rather than
         // replacing that struct.
         if (p.equals(in) )
            getOut().setValue(getIn().getValue() + getMyInt());
      }
      
}
