/*
 * Answers server-side calls made against BajaScriptTestComp components for BajaScript examples,
 * and is available to users who hold read permission on them. A single shared instance serves
 * every call, and its hello method builds a greeting from the argument it receives.
 */
package com.tridium.docdeveloper;

import javax.baja.box.BIServerSideCallHandler;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * TestServerSideCallHandler
 * <p>
 * For use with BajaScript examples.
 */
@NiagaraType(agent = @AgentOn(
  types = { "docDeveloper:BajaScriptTestComp"},
  requiredPermissions = "r"))
public final class BTestServerSideCallHandler
  extends BSingleton
  implements BIServerSideCallHandler
{

  // The only instance, since the constructor is private; the singleton base type means one object
  // handles every target component.
  public static final BTestServerSideCallHandler INSTANCE = new BTestServerSideCallHandler();

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {return TYPE;}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
  public static final Type TYPE = Sys.loadType(BTestServerSideCallHandler.class);
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Constructor
  ////////////////////////////////////////////////////////////////

  /**
   * Default constructor
   */
  private BTestServerSideCallHandler() {}

  // Puts the argument's string form into a fixed greeting, so an argument of "Bob" yields "Hi Bob!
  // BajaScript rocks!!!"; target and context are not used.
  public BValue hello(BComponent target, BValue arg, Context cx)
    throws Exception
  {
    return BString.make("Hi " + arg + "! BajaScript rocks!!!");
  }

}
