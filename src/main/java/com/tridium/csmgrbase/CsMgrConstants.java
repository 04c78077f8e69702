package com.tridium.csmgrbase;

/**
 * Constants shared by the csmgrbase types.
 */
public interface CsMgrConstants
{
}
