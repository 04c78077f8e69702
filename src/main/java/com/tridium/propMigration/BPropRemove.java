/*
 * Defines a component with a single boolean property, remainProp, which defaults to false and is
 * read and written through its static slot.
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
           @NiagaraProperty(name = "remainProp", type = "boolean", defaultValue = "false")
        }
)
public class BPropRemove
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>remainProp</code> property.
         * @see #getRemainProp
         * @see #setRemainProp
         */
        public boolean getRemainProp() { return getBoolean(remainProp); }
        // Stores v through setBoolean with a null Context.
        public void setRemainProp(boolean v) { setBoolean(remainProp, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>remainProp</code> property.
         * @see #getRemainProp
         * @see #setRemainProp
         */
        public static final Property remainProp = newProperty(0, false, null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // Loaded once when the class initializes and returned by getType, so the framework reaches
        // this class through TYPE.
        public static final Type TYPE = Sys.loadType(BPropRemove.class);

      /*</type>*/

}
