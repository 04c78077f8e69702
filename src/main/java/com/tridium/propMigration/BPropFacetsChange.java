/*
 * Defines a component with a String property, myString, that defaults to hello, and a RelTime
 * property, duration, that defaults to five minutes; both are declared with flags 8. Each property
 * carries a facet: max 40 on myString and showSeconds true on duration. Getters read and setters
 * write the static Property slots, always with a null context.
 */
package com.tridium.propMigration;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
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
        facets = @Facet(name = "max", value = "40")),
     @NiagaraProperty(
        name = "duration", 
        type = "baja:RelTime", 
        defaultValue = "BRelTime.makeMinutes(5)",
        flags = 8, 
        facets = @Facet(name = "showSeconds", value = "true"))
  }
)
public class BPropFacetsChange
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>myString</code> property.
         * @see #getMyString
         * @see #setMyString
         */
        public String getMyString() { return getString(myString); }
        // Writes through setString with a null Context.
        public void setMyString(String v) { setString(myString, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>myString</code> property.
         * @see #getMyString
         * @see #setMyString
         */
        public static final Property myString = newProperty(8, "hello", BFacets.make("max", 40));

      /**
        * <code>duration</code> property.
        * @see #getDuration
        * @see #setDuration
        */
       public BRelTime getDuration() { return (BRelTime)get(duration); }
       // get returns the stored value, which getDuration casts to BRelTime; set replaces the whole
       // value with a null context.
       public void setDuration(BRelTime v) { set(duration, v, null); }

        // BFacets.make with a name and a boolean builds a single-entry facet set, here
        // showSeconds; the five-minute default comes from BRelTime.makeMinutes.
        public static final Property duration = newProperty(8, BRelTime.makeMinutes(5), BFacets.make("showSeconds", true));

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // getType returns this TYPE, which is loaded once at class initialization.
        public static final Type TYPE = Sys.loadType(BPropFacetsChange.class);

      /*</type>*/
}
