/*
 * Defines a component with two boolean properties, an action and a topic. Invoking newAction leads
 * the framework to call doNewAction, which prints a line and then fires newTopic with a null
 * event. newBoolProp and propNameStaysSame both default to false and are read and written through
 * their static slots with a null context. Nothing on the action path reads or writes either
 * property.
 */
package com.tridium.propMigration;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraSlots;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraSlots(
  properties = {
     @NiagaraProperty(name = "newBoolProp", type = "boolean", defaultValue = "false"),
     @NiagaraProperty(name = "propNameStaysSame", type = "boolean", defaultValue = "false")
  },
  actions = @NiagaraAction(name = "newAction"),
  topics = @NiagaraTopic(name = "newTopic")
)
public class BPropNameChange
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>newBoolProp</code> property.
         * @see #getNewBoolProp
         * @see #setNewBoolProp
         */
        public boolean getNewBoolProp() { return getBoolean(newBoolProp); }
        // Writes through setBoolean with a null Context.
        public void setNewBoolProp(boolean v) { setBoolean(newBoolProp, v, null); }

      /*</properties>*/
      /*<slots>*/

        public static final Property newBoolProp = newProperty(0, false, null);

      /**
        * <code>propNameStaysSame</code> property.
        * @see #getPropNameStaysSame
        * @see #setPropNameStaysSame
        */
       public boolean getPropNameStaysSame() { return getBoolean(propNameStaysSame); }
       // Writes through setBoolean with a null Context, in the same way as setNewBoolProp.
       public void setPropNameStaysSame(boolean v) { setBoolean(propNameStaysSame, v, null); }

        // Declared with flags 0, a default of false and no facets, in the same way as newBoolProp.
        public static final Property propNameStaysSame = newProperty(0, false, null);

      /*</slots>*/
      /*<actions>*/

        /**
         * Slot for the <code>newAction</code> action.
         * @see #newAction()
         */
        public static final Action newAction = newAction(0, null);

        /**
         * Invoke the <code>newAction</code> action.
         * @see #newAction
         */
        public void newAction() { invoke(newAction, null, null);  }

      /*</actions>*/
      /*<topics>*/

        /**
         * Slot for the <code>newTopic</code> topic.
         * @see #fireNewTopic
         */
        public static final Topic newTopic = newTopic(0, null);

        /**
         * Fire an event for the <code>newTopic</code> topic.
         * @see #newTopic
         */
        public void fireNewTopic(BValue event) { fire(newTopic, event, null);  }

      /*</topics>*/
      /*<type>*/

        @Override
        public Type getType() { return TYPE; }
        // getType returns this TYPE, which is loaded once at class initialization.
        public static final Type TYPE = Sys.loadType(BPropNameChange.class);

      /*</type>*/

      //////////////////////////////////////////////////////////////////////////////////////
      ///// Your code starts here
      //////////////////////////////////////////////////////////////////////////////////////

      public void doNewAction()
      {
         // Prints to standard output each time the action runs.
         System.out.println("doNewAction");
         // Fires newTopic with no event value, so anything subscribed to the topic receives null.
         fireNewTopic(null);
      }

}
