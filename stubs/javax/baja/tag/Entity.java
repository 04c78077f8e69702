/* Stand-in for the host's entity: a thing that carries tags and relations (every component is one). */
package javax.baja.tag;

public interface Entity
{
}
