/* Stand-in for the host's registry entry of a module: its name and description. */
package javax.baja.registry;

public abstract class ModuleInfo
{
  public abstract String getModuleName();
  public abstract String getDescription();
}
