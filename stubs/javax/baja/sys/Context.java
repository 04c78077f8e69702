/* Stand-in for the host's call context: the facets a caller passes along, and its user. */
package javax.baja.sys;

public interface Context
{
  default BFacets getFacets() { return BFacets.NULL; }
  default BObject getFacet(String name) { return getFacets().get(name); }
  /** The user the call is made for; null for the station's own calls. */
  default javax.baja.user.BUser getUser() { return null; }

  /** The language of the caller: this machine's locale. */
  static String getLanguageTag(Context cx) { return java.util.Locale.getDefault().toLanguageTag(); }
}
