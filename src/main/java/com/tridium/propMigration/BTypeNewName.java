package com.tridium.propMigration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Slots are declared by hand here, with no type annotation: two booleans and one float.
 */
public class BTypeNewName
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>propSameName</code> property.
         * @see #getPropSameName
         * @see #setPropSameName
         */
        public boolean getPropSameName() { return getBoolean(propSameName); }
        public void setPropSameName(boolean v) { setBoolean(propSameName, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>propSameName</code> property.
         * @see #getPropSameName
         * @see #setPropSameName
         */
        public static final Property propSameName = newProperty(0, false, null);

      /**
        * <code>propChangeType</code> property.
        * @see #getPropChangeType
        * @see #setPropChangeType
        */
       public float getPropChangeType() { return getFloat(propChangeType); }
       public void setPropChangeType(float v) { setFloat(propChangeType, v, null); }

        /**
         * Float property with default 0f; its getter and setter use float.
         */
        public static final Property propChangeType = newProperty(0, 0f, null);

      /**
        * <code>propNewName</code> property.
        * @see #getPropNewName
        * @see #setPropNewName
        */
       public boolean getPropNewName() { return getBoolean(propNewName); }
       public void setPropNewName(boolean v) { setBoolean(propNewName, v, null); }

        /**
         * Default false and flags 0, the same as propSameName.
         */
        public static final Property propNewName = newProperty(0, false, null);

      /*</slots>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        /**
         * Returned by getType for every instance.
         */
        public static final Type TYPE = Sys.loadType(BTypeNewName.class);

      /*</type>*/
}
