/*
 * Defines a component with two double properties: newNumProp, which defaults to 8.0, and
 * numPropNameStaysSame, which defaults to 1.0. Each is read and written through a getter and
 * setter pair over its own static Property slot. Every setter passes a null Context to setDouble.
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

     @NiagaraProperty(name = "newNumProp", type = "double", defaultValue = "8.0"),
     @NiagaraProperty(name = "numPropNameStaysSame", type = "double", defaultValue = "1.0")
  }
)
public class BNumPropNameChange
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>newNumProp</code> property.
         * @see #getNewNumProp
         * @see #setNewNumProp
         */
        public double getNewNumProp() { return getDouble(newNumProp); }
        // Stores v in the newNumProp slot with no Context, so anything told of the change receives
        // a null context; getNewNumProp reads the same slot back through getDouble.
        public void setNewNumProp(double v) { setDouble(newNumProp, v, null); }

      /*</properties>*/
      /*<slots>*/

        public static final Property newNumProp = newProperty(0, 8.0, null);

      /**
        * <code>numPropNameStaysSame</code> property.
        * @see #getNumPropNameStaysSame
        * @see #setNumPropNameStaysSame
        */
       public double getNumPropNameStaysSame() { return getDouble(numPropNameStaysSame); }
       // Writes through setDouble with a null Context, in the same way as setNewNumProp.
       public void setNumPropNameStaysSame(double v) { setDouble(numPropNameStaysSame, v, null); }

        // Declared with flags 0 and null facets; the 1.0 default here matches the defaultValue in
        // the annotation above.
        public static final Property numPropNameStaysSame = newProperty(0, 1.0, null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // getType returns this TYPE, which is loaded once when the class initializes.
        public static final Type TYPE = Sys.loadType(BNumPropNameChange.class);

      /*</type>*/

      //////////////////////////////////////////////////////////////////////////////////////
      ///// Your code starts here
      //////////////////////////////////////////////////////////////////////////////////////

}
