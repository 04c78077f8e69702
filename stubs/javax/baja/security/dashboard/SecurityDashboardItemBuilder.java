/* Stand-in for the host's item builder: status, then summary, then description, all from the provider type's lexicon. */
package javax.baja.security.dashboard;

import javax.baja.sys.Type;

public final class SecurityDashboardItemBuilder
{
  public SecurityDashboardItemBuilder(Type type) { this.type = type; }

  public Partial makeWarning() { return new Partial(SecurityDashboardItem.WARNING); }
  public Partial makeOk() { return new Partial(SecurityDashboardItem.OK); }

  public SecurityDashboardItem makeInfo(String summaryKey, String descriptionKey)
  {
    return new Partial(SecurityDashboardItem.INFO).withSummary(summaryKey).withDescription(descriptionKey);
  }

  /** An item whose status is chosen and whose texts are still to come. */
  public final class Partial
  {
    Partial(String status) { this.status = status; }

    public Partial withSummary(String key, Object... args)
    {
      summary = LexiconFormatInfo.make(type, key, args);
      return this;
    }

    public SecurityDashboardItem withDescription(String key, Object... args)
    {
      return new SecurityDashboardItem(status, summary, LexiconFormatInfo.make(type, key, args));
    }

    private final String status;
    private LexiconFormatInfo summary;
  }

  private final Type type;
}
