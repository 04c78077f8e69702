// Starts the stand-in station and mounts each joined module's components, then leaves you at the
// prompt. Run from the project's root (see README.md):
//   mvn -q compile && jshell --class-path "target/classes:$(cat target/classpath.txt)" examples/station.jsh
import javax.baja.sys.*;
import javax.baja.naming.*;
import javax.baja.box.*;
import com.tridium.json.JSONObject;
import com.tridium.nc.cmds.CloudCommands;

if (System.getProperty("baja.stationHome") == null) System.setProperty("baja.stationHome", "target/station");
new java.io.File(System.getProperty("baja.stationHome")).mkdirs();
BStation station = Sys.startStation();

// propMigration
com.tridium.propMigration.BNewType newType = new com.tridium.propMigration.BNewType();
station.add("newType", newType);
com.tridium.propMigration.BPropFlagsChange flagsChange = new com.tridium.propMigration.BPropFlagsChange();
station.add("propFlagsChange", flagsChange);

// docdeveloper
com.tridium.docdeveloper.BJsPlayground playground = new com.tridium.docdeveloper.BJsPlayground();
station.add("jsPlayground", playground);
com.tridium.docdeveloper.BBajaScriptTestComp testComp = new com.tridium.docdeveloper.BBajaScriptTestComp();
station.add("bajaScriptTestComp", testComp);

// CustomCommandSamples: run one with CloudCommands.run(new JSONObject("{\"CommandName\":\"AddCommand\",\"CommandPayload\":\"{\\\"arg1\\\":3,\\\"arg2\\\":4}\"}"), null)
station.add("addCommand", new com.tridium.CustomCommandSamples.BAddCommand());
station.add("myCommand", new com.tridium.CustomCommandSamples.BMyCustomCloudCommand());
station.add("testCommand", new com.tridium.CustomCommandSamples.BTestCloudCustomCommand());
station.add("badCommand", new com.tridium.CustomCommandSamples.BBadCommand());

// csmgrbase
com.tridium.csmgrbase.datatypes.BCsRspValue rspValue = new com.tridium.csmgrbase.datatypes.BCsRspValue("OK", "done");
station.add("rspValue", rspValue);

System.out.println("Station started at " + Sys.getStationHome() + " with " + station.getChildComponents().length + " components; try playground.save(BString.make(\"var x;\"))");
