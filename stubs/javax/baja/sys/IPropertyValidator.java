/* Stand-in for the host's property validator: it may refuse a set that a user makes. */
package javax.baja.sys;

public interface IPropertyValidator
{
  void validateSet(Validatable v, Context cx);
}
