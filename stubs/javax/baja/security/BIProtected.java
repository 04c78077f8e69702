/* Stand-in for the host's protected object: one whose access a user's permissions in its categories decide. */
package javax.baja.security;

import javax.baja.category.BCategoryMask;

public interface BIProtected
{
  BCategoryMask getAppliedCategoryMask();
}
