/*
 * Defines a station component whose only feature is a topic that carries string events, for
 * BajaScript examples to subscribe to. Calling fireMessage raises that topic, using the given
 * string as the event payload.
 */
package com.tridium.docdeveloper;

import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * BBajaScriptTestComp
 * <p>
 * For use with BajaScript examples.
 */
@NiagaraType

@NiagaraTopic(
  name = "message",
  eventType = "baja:String"
)

public final class BBajaScriptTestComp
  extends BComponent
{

  ////////////////////////////////////////////////////////////////
  // Topics
  ////////////////////////////////////////////////////////////////

  public static final Topic message = newTopic(0, null);


  public void fireMessage(BString message)
  {
    // The class name qualifies the static Topic slot because the parameter of the same name hides
    // it here; without the qualifier the string itself would be passed as the topic.
    fire(BBajaScriptTestComp.message, message, null);
  }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {return TYPE;}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
  public static final Type TYPE = Sys.loadType(BBajaScriptTestComp.class);
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
