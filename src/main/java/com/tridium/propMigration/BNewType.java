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

/**
 * Component with two boolean properties, one action and one topic. The slot fields below repeat
 * the annotation's names, types and defaults, so a change to one must be made to the other.
 */
@NiagaraType
@NiagaraSlots(
  properties = {
     @NiagaraProperty(name = "newBoolProp", type = "boolean", defaultValue = "false"),
     @NiagaraProperty(name = "remainProp", type = "boolean", defaultValue = "false")
  },
  actions = @NiagaraAction(name = "newAction"),
  topics = @NiagaraTopic(name = "newTopic")
)
public class BNewType
  extends BComponent
{
      /*<properties>*/

        /**
         * <code>newBoolProp</code> property.
         * @see #getNewBoolProp
         * @see #setNewBoolProp
         */
        public boolean getNewBoolProp() { return getBoolean(newBoolProp); }
        public void setNewBoolProp(boolean v) { setBoolean(newBoolProp, v, null); }

      /*</properties>*/
      /*<slots>*/

        /**
         * Slot for the <code>newBoolProp</code> property.
         * @see #getNewBoolProp
         * @see #setNewBoolProp
         */
        public static final Property newBoolProp = newProperty(0, false, null);

      /**
        * <code>remainProp</code> property.
        * @see #getRemainProp
        * @see #setRemainProp
        */
       public boolean getRemainProp() { return getBoolean(remainProp); }
       public void setRemainProp(boolean v) { setBoolean(remainProp, v, null); }

        // Default false and flags 0, matching the remainProp entry in the annotation.
        public static final Property remainProp = newProperty(0, false, null);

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
        // Loaded once from this class; getType returns it, so every instance reports this type.
        public static final Type TYPE = Sys.loadType(BNewType.class);

      /*</type>*/

      //////////////////////////////////////////////////////////////////////////////////////
      ///// Your code starts here
      //////////////////////////////////////////////////////////////////////////////////////

      public void doNewAction()
      {
         // Writes to standard output each time the action runs.
         System.out.println("doNewAction");
         // Runs when newAction is invoked. The topic is fired with a null event, so subscribers
         // receive no payload.
         fireNewTopic(null);
      }
}
