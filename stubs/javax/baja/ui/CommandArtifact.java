/* Stand-in for the host's command artifact: what an invoked command leaves to undo. */
package javax.baja.ui;

public interface CommandArtifact
{
}
