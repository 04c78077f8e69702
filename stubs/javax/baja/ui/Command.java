/* Stand-in for the host's command: a lexicon-labelled action of a widget, enabled or not; invoke runs doInvoke when enabled. */
package javax.baja.ui;

import javax.baja.ui.util.UiLexicon;

/**
 * Icon, accelerator and description are ignored here; the host's command keeps them.
 */
public abstract class Command
{
  public Command(BWidget owner, UiLexicon lexicon, String keyBase)
  {
    this.owner = owner;
    String label = lexicon.get(keyBase + ".label");
    this.label = label == null ? keyBase : label;
  }

  public Command(BWidget owner, String label, javax.baja.gx.BImage icon, Object accelerator, String description)
  {
    this.owner = owner;
    this.label = label;
  }

  public BWidget getOwner() { return owner; }
  public String getLabel() { return label; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public abstract CommandArtifact doInvoke() throws Exception;

  public CommandArtifact invoke() throws Exception { return enabled ? doInvoke() : null; }

  private final BWidget owner;
  private final String label;
  private volatile boolean enabled = true;
}
