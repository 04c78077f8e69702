/* Stand-in for the host's form factor marker: a view that fills the whole screen. */
package javax.baja.web;

public interface BIFormFactorMax
{
}
