/* Stand-in for the host's proposed change under validation: the properties it modifies. */
package javax.baja.sys;

public interface Validatable
{
  Property[] getModifiedProperties();
}
