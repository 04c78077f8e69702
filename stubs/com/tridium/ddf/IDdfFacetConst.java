/* Stand-in for the DDF framework's facet constants, the same facets as DdfFacets. */
package com.tridium.ddf;

public interface IDdfFacetConst
  extends DdfFacets
{
}
