/* Stand-in for the host's marker of a web view that takes the full page. */
package javax.baja.web;

public interface BIFormFactorMax
{
}
