/*
 * Defines a component with three double properties, propValueChange, propValueStays and
 * propValueChange2, which default to 3.0, 1.0 and 8.0. Each has a getter and a setter over a
 * static Property slot declared with flags 0 and no facets. The default in each newProperty call
 * repeats the defaultValue in the annotation.
 */
package com.tridium.propMigration;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraSlots(
  properties = {

     @NiagaraProperty(name = "propValueChange", type = "double", defaultValue = "3.0"),
     @NiagaraProperty(name = "propValueStays", type = "double", defaultValue = "1.0"),
     @NiagaraProperty(name = "propValueChange2", type = "double", defaultValue = "8.0")
  }
)
public class BPropValueChange
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>propValueChange</code> property.
         * @see #getPropValueChange
         * @see #setPropValueChange
         */
        public double getPropValueChange() { return getDouble(propValueChange); }
        // Writes through setDouble with a null Context.
        public void setPropValueChange(double v) { setDouble(propValueChange, v, null); }

      /*</properties>*/
      /*<slots>*/

        public static final Property propValueChange = newProperty(0, 3.0, null);

      /**
        * <code>propValueStays</code> property.
        * @see #getPropValueStays
        * @see #setPropValueStays
        */
       public double getPropValueStays() { return getDouble(propValueStays); }
       public void setPropValueStays(double v) { setDouble(propValueStays, v, null); }

        // The 1.0 default matches the defaultValue given for propValueStays in the annotation.
        public static final Property propValueStays = newProperty(0, 1.0, null);

      /**
        * <code>propValueChange2</code> property.
        * @see #getPropValueChange2
        * @see #setPropValueChange2
        */
       public double getPropValueChange2() { return getDouble(propValueChange2); }
       // Writes through setDouble with a null Context, as the other two setters do.
       public void setPropValueChange2(double v) { setDouble(propValueChange2, v, null); }

        // The 8.0 default matches the defaultValue given for propValueChange2 in the annotation.
        public static final Property propValueChange2 = newProperty(0, 8.0, null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // getType returns this TYPE, which is loaded once at class initialization.
        public static final Type TYPE = Sys.loadType(BPropValueChange.class);

      /*</type>*/

}
