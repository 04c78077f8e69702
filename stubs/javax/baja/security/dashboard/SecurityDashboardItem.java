/* Stand-in for the host's security dashboard item: a status (ok, info, warning) with a summary and a description. */
package javax.baja.security.dashboard;

import com.tridium.json.JSONObject;

import javax.baja.sys.Type;

public final class SecurityDashboardItem
{
  public static final String OK = "ok";
  public static final String INFO = "info";
  public static final String WARNING = "warning";

  public static SecurityDashboardItem makeOk(Type type, String summaryKey, String descriptionKey)
  {
    return new SecurityDashboardItem(OK, LexiconFormatInfo.make(type, summaryKey), LexiconFormatInfo.make(type, descriptionKey));
  }

  SecurityDashboardItem(String status, LexiconFormatInfo summary, LexiconFormatInfo description)
  {
    this.status = status;
    this.summary = summary;
    this.description = description;
  }

  public String getStatus() { return status; }
  public LexiconFormatInfo getSummary() { return summary; }

  public JSONObject toJSON()
  {
    JSONObject json = new JSONObject();
    json.put("status", status);
    json.put("summary", summary.toJSON());
    json.put("description", description.toJSON());
    return json;
  }

  private final String status;
  private final LexiconFormatInfo summary;
  private final LexiconFormatInfo description;
}
