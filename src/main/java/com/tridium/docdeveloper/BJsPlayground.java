/*
 * Stores and serves JavaScript snippets as a station component with two string actions. Save
 * writes its argument to a new randomly named .js file in a folder under the station home, then
 * returns the generated name. Load takes such a name and returns that file's text. Given an empty
 * name, load instead returns the text of the file that defaultJsFile points to. Saving works only
 * while enableSave is true, and load returns the default string whenever nothing suitable is
 * found.
 */
package com.tridium.docdeveloper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.types.text.BJavascriptFile;
import javax.baja.naming.BLocalHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "help",
    type = "baja:Ord",
    defaultValue = "BOrd.NULL",
    flags = 260
  ),
  @NiagaraProperty(
    name = "defaultJsFile",
    type = "baja:Ord",
    defaultValue = "BOrd.NULL",
    flags = 4
  ),
  @NiagaraProperty(
    name = "enableSave",
    type = "baja:Boolean",
    defaultValue = "BBoolean.FALSE",
    flags = 260
  )
})
@NiagaraActions({
  @NiagaraAction(
    name = "save",
    parameterType = "baja:String",
    defaultValue = "BString.DEFAULT",
    returnType = "baja:String",
    flags = 260
  ),
  @NiagaraAction(
    name = "load",
    parameterType = "baja:String",
    defaultValue = "BString.DEFAULT",
    returnType = "baja:String",
    flags = 260
  )
})
public final class BJsPlayground
  extends BComponent
{

  public static final Property help = newProperty(260, BOrd.NULL, null);

  public BOrd getHelp() {return (BOrd)get(help);}

  public void setHelp(BOrd v) {set(help, v, null);}

  // Points at the file whose text load returns when it is called with an empty id; it is used only
  // if it resolves to a JavaScript file.
  public static final Property defaultJsFile = newProperty(4, BOrd.NULL, null);

  public BOrd getDefaultJsFile() {return (BOrd)get(defaultJsFile);}

  public void setDefaultJsFile(BOrd v) {set(defaultJsFile, v, null);}

  public boolean getEnableSave() {return getBoolean(enableSave);}

  public void setEnableSave(boolean v) {setBoolean(enableSave, v, null);}

  // Defaults to false, so doSave refuses to write until this property is switched on.
  public static final Property enableSave = newProperty(260, BBoolean.FALSE.getBoolean(), null);

// Save out script content
  public static final Action save = newAction(260, BString.DEFAULT, null);

  // Invokes the save action with the script text; the returned string is the bare file name that
  // load accepts.
  public BString save(BString scriptContent) {
    return (BString)invoke(save, scriptContent, null);
  }

// Load in script content
  public static final Action load = newAction(260, BString.DEFAULT, null);

  // Invokes the load action; an empty id asks for the default script, while any other id names a
  // previously saved file.
  public BString load(BString requestedId) {
    return (BString)invoke(load, requestedId, null);
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {return TYPE;}

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@formatter:off*/
  public static final Type TYPE = Sys.loadType(BJsPlayground.class);
/*@formatter:on*/
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Implementation
  ////////////////////////////////////////////////////////////////

  public BString doLoad(BString requestedId, Context cx) throws Exception {
    // An empty id selects the configured default script rather than a saved user file.
    if (requestedId.getString().isEmpty()) {
      if (!this.getDefaultJsFile().isNull()) {
        // Resolves the ord against the local host; a target that is not a BIFile fails the cast
        // and throws, instead of falling through.
        BIFile file = (BIFile)this.getDefaultJsFile().get(BLocalHost.INSTANCE, cx);
        // A file of any other type is not read, and the method falls through to return the default
        // string.
        if (file instanceof BJavascriptFile) {
          return BString.make(BajaFileUtil.readString(file));
        }
      }
    } else {
      File userCodeDir = new File(Sys.getStationHome(), userDirName);
      if (userCodeDir.exists()) {
        // The id gets ".js" appended, so callers pass the bare name that doSave returned, for
        // example "abc" reads jsPlaygroundCode/abc.js.
        File userFile = new File(userCodeDir, requestedId + ".js");
        // Only serve files that sit directly in the user code directory
        if (userFile.exists() &&
            userCodeDir.getCanonicalFile().equals(userFile.getCanonicalFile().getParentFile())) {
          return BString.make(FileUtil.readString(userFile));
        }
      }
    }

    // Reached when no default file is set, the default is not JavaScript, or the user directory or
    // file is missing or lies outside the directory.
    return BString.DEFAULT;
  }

  public BString doSave(BString s) throws Exception {
    // Nothing is written unless saving has been enabled.
    if (!getEnableSave()) {
      throw new IOException("Save is disabled");
    }
    String content = s.toString();
    // Compact UUID with '*' and '$' swapped out so it is usable as a file name
    String filename = BUuid.make().toCompactString().replace('*', '0').replace('$', '1');

    File userCodeDir = new File(Sys.getStationHome(), userDirName);
    // The directory is created on the first save; mkdir creates only the last level, so the
    // station home must already exist.
    if (!userCodeDir.exists()) {
      // If the directory does not already exist, try to create it
      if (!userCodeDir.mkdir()) {
        throw new IOException("Could not create User Code Directory");
      }
    }

    // Because every call makes a fresh UUID name, each save produces a new file rather than
    // overwriting an earlier one.
    File codeFile = new File(userCodeDir, filename + ".js");
    try (FileOutputStream out = new FileOutputStream(codeFile)) {
      // The text is written as UTF-8; try-with-resources closes the stream even when the write
      // fails.
      out.write(content.getBytes("UTF-8"));
    }

    // The name is returned without the ".js" suffix, matching how doLoad rebuilds the path from an
    // id.
    return BString.make(filename);
  }

  ////////////////////////////////////////////////////////////////
  // BIcon
  ////////////////////////////////////////////////////////////////

  public BIcon getIcon() {
    return icon;
  }

  private static final BIcon icon = BIcon.std("script.png");
  // doSave and doLoad both resolve this folder against the station home, so changing it moves
  // where scripts are both written and read.
  private static final String userDirName = "jsPlaygroundCode";

}
