/* Stand-in for the host's JSON entity encoder: the options a caller passes when it asks for entities. */
package javax.baja.entityIo.json;

public final class JsonEntityEncoder
{
  /** Encode the entities without their tags and relations. */
  public static final int NO_TAGS_OR_RELATIONS = 0;

  private JsonEntityEncoder() { }
}
