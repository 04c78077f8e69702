/* Stand-in for the host's menu: its commands in order; nothing is shown. */
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMenu
  extends BWidget
{
  public void add(String name, Command command) { commands.add(command); }
  public Command[] getCommands() { return commands.toArray(new Command[0]); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMenu.class);

  private final List<Command> commands = new ArrayList<>();
}
