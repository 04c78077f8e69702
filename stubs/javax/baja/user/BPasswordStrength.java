/*
 * Stand-in for the host's password strength rule. The rule is the plainest one: at least
 * minimumLength characters (8 by default), with at least one lower case letter, one upper case
 * letter and one digit. isPasswordValid hands the reason of a refusal, a text of the baja
 * lexicon, to the consumer whenever it answers false.
 */
package javax.baja.user;

import java.util.function.Consumer;

import javax.baja.sys.Localizable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BPasswordStrength
  extends javax.baja.security.BPasswordStrength
{
  public static final BPasswordStrength DEFAULT = new BPasswordStrength(8);

  public BPasswordStrength(int minimumLength) { this.minimumLength = minimumLength; }

  public boolean isPasswordValid(char[] password, Consumer<Localizable> reason)
  {
    String s = new String(password);
    String key = null;
    if (s.length() < minimumLength) key = "passwordStrength.tooShort";
    else if (s.chars().noneMatch(Character::isLowerCase)) key = "passwordStrength.lowerCase";
    else if (s.chars().noneMatch(Character::isUpperCase)) key = "passwordStrength.upperCase";
    else if (s.chars().noneMatch(Character::isDigit)) key = "passwordStrength.digit";
    if (key == null) return true;
    String k = key;
    reason.accept(cx -> Lexicon.make("baja").getText(k, minimumLength));
    return false;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPasswordStrength.class);

  private final int minimumLength;
}
