/* Stand-in for the host's security dashboard item provider: the items of one dashboard subsection and their layout version. */
package javax.baja.security.dashboard;

import java.util.List;

import javax.baja.sys.Context;

public interface BISecurityDashboardItemProvider
{
  int getSecurityDashboardItemsVersion();
  List<SecurityDashboardItem> getSecurityDashboardItems(Context cx);
}
