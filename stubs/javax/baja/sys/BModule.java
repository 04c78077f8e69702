/*
 * Stand-in for the host's module: its registration folder on the class path. Its palette is the
 * text file module.palette there, one component a line as path=type spec ('/' nests; the type is
 * baja:Folder when left out), read into a component space whose ord is
 * module://<module>/module.palette.
 */
package javax.baja.sys;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.util.BFolder;

public final class BModule
  extends BObject
{
  BModule(String name) { this.name = name; }

  public static List<String> getModuleNames() { return new ArrayList<>(Modules.dirs().keySet()); }

  public String getModuleName() { return name; }
  public String getDescription() { String d = Modules.description(name); return d == null ? "" : d; }
  public boolean hasPalette() { return paletteFile().isFile(); }

  /** module.palette gives the palette's component space; nothing else is a nav child here. */
  public BINavNode getNavChild(String navName)
  {
    if (!navName.equals("module.palette") || !hasPalette()) return null;
    BComponent root = new BFolder();
    try
    {
      for (String line : Files.readAllLines(paletteFile().toPath(), StandardCharsets.UTF_8))
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) continue;
        int eq = line.indexOf('=');
        String path = eq < 0 ? line : line.substring(0, eq).trim();
        BComponent parent = root;
        String[] names = path.split("/");
        for (int i = 0; i < names.length - 1; i++) parent = parent.getComponent(names[i]);
        BValue kid = eq < 0 ? new BFolder() : (BValue)Sys.getType(line.substring(eq + 1).trim()).getInstance();
        parent.add(names[names.length - 1], kid);
      }
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    root.space = new javax.baja.space.BComponentSpace(root, BOrd.make("module://" + name + "/module.palette"));
    return root.space;
  }

  private File paletteFile() { return new File(Modules.dirs().get(name), "module.palette"); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModule.class);

  private final String name;
}
