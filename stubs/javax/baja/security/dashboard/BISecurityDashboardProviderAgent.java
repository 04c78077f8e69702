/*
 * Stand-in for the host's security dashboard provider agent: an agent on a component's type that
 * makes one dashboard section (header, link, items) for that component.
 */
package javax.baja.security.dashboard;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;

public interface BISecurityDashboardProviderAgent
  extends BISecurityDashboardItemProvider
{
  LexiconFormatInfo getSecurityDashboardSectionHeader(Context cx);
  BOrd getSecurityDashboardSectionHyperlinkOrd();
}
