/* Stand-in for the DDF framework's facets that tell the managers how to show a property. */
package com.tridium.ddf;

import javax.baja.sys.BFacets;

public interface DdfFacets
{
  BFacets MGR_INCLUDE = BFacets.make("mgrInclude", true);
  BFacets MGR_NOT_IN_DIALOG = BFacets.make("mgrNotInDialog", true);
  BFacets MGR_OPTIONAL_IN_TABLE = BFacets.make("mgrOptionalInTable", true);

  static BFacets combine(BFacets... facets)
  {
    BFacets all = BFacets.NULL;
    for (BFacets f : facets) all = BFacets.make(all, f);
    return all;
  }
}
