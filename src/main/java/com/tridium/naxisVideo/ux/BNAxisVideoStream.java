/*
 * Attaches a singleton video stream agent to Axis video camera components. When asked for its
 * JavaScript info, it returns one fixed JsInfo that points at the NAxisVideoStream script and
 * names the naxisVideo build that script belongs to.
 */
package com.tridium.naxisVideo.ux;

import com.tridium.videoDriver.ux.BIVideoStream;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * Video stream agent for Axis video cameras.
 */
@NiagaraType
(
  agent = @AgentOn( types = "naxisVideo:AxisVideoCamera" )
)
@NiagaraSingleton
public class BNAxisVideoStream
  extends BSingleton
  implements BIVideoStream
{
  public static final BNAxisVideoStream INSTANCE = new BNAxisVideoStream();

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BNAxisVideoStream.class);

/*- ------------ END BAJA AUTO GENERATED CODE ------------ -*/

  @Override
  public JsInfo getJsInfo(Context context)
  {
    // The context is ignored, so every caller gets the same shared JsInfo.
    return JS_INFO;
  }

  // Built once when the class loads; BNAxisVideoJsBuild.TYPE names the build whose bundle holds
  // this script.
  private final static JsInfo JS_INFO =
    JsInfo.make( 
      BOrd.make("module://naxisVideo/rc/naxisVideo/NAxisVideoStream.js"), 
      BNAxisVideoJsBuild.TYPE
    );
}
