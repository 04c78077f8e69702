/* Stand-in for the host's topic slot: fire reaches the component's subscribers. */
package javax.baja.sys;

public class Topic
  extends Slot
{
  Topic(int flags, BFacets facets, Class<?> declarer) { super(flags, facets, declarer, null); }
}
