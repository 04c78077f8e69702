/* Stand-in for the host's future of a posted action: the result of work queued for later. */
package javax.baja.util;

public interface IFuture
{
}
