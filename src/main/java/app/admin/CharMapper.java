package app.admin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract Char CodedEnum Lookup mapper
 * @see CodedEnum
 */
public abstract class CharMapper {

  private final EnumLookup lookupTable;

  protected CharMapper(final EnumLookup lookupTable) {
    this.lookupTable = lookupTable;
  }

  /**
   * Returns null, not an empty list, when the string is null, has no text, or none of its
   * characters maps to a constant. Order follows the characters, and repeated characters give
   * repeated entries.
   */
  public final List lookupAll(final String charString) {
    if (Checks.hasText(charString) == false) return null;

    List result = null;

    for (int i = 0; i < charString.length(); i++) {
      final CodedEnum codedEnum;
      if ((codedEnum = lookup(charString.charAt(i))) != null) {
        if (result == null) result = new ArrayList<>();
        result.add(codedEnum);
      }
    }

    return result;
  }

  /**
   * Same rules as lookupAll, but collects each constant's toString() instead of the constant
   * itself.
   */
  public final List lookupAllNames(final String charString) {
    if (Checks.hasText(charString) == false) return null;

    List result = null;

    for (int i = 0; i < charString.length(); i++) {
      final CodedEnum codedEnum;
      if ((codedEnum = lookup(charString.charAt(i))) != null) {
        if (result == null) result = new ArrayList<>();
        result.add(codedEnum.toString());
      }
    }

    return result;
  }

  /**
   * Returns whatever the table finds for this character, which may be null for an unknown
   * character.
   */
  public final CodedEnum lookup(final char charValue) {
    return lookupTable.findByValue(charValue);
  }

  /**
   * Returns true if both specified <code>test</code> and <code>charString</code> are not null
   * and charString contains the character represented by <code>test</code>
   */
  public static boolean containsChar(final String charString, final CodedEnum test) {
    if (test == null) return false;
    // Fails with ClassCastException unless the constant's value is a Character.
    final char queueType = (Character)test.getValue();

    //noinspection SimplifiableIfStatement
    if (charString != null && charString.indexOf(queueType) != -1) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Appends the character representation of <code>value</code> to <code>charString</code>
   * @return The appended current string
   */
  public static String appendChar(final String charString, final CodedEnum value) {
    // Never adds a character already present, so "AB" plus B stays "AB", and a null string becomes
    // just the one character.
    if (value == null) return charString;
    final String result;
    final char queueType = (Character)value.getValue();
    if (charString == null) {
      result = String.valueOf(queueType);
    } else if (charString.indexOf(queueType) == -1) {
      result = charString + queueType;
    } else {
      result = charString;
    }
    return result;
  }

  /**
   * Removes a character represented by <code>test</code> from <code>charString</code>
   * @return Remaining current string
   */
  public final String removeChar(final String charString, final CodedEnum test) {
    // Rebuilds the string from the mapped constants in their original order. Characters with no
    // constant are dropped, and the result is null when the constant was the only one left; a
    // string without the constant comes back unchanged.
    if (test == null) return charString;

    String result = null;

    final List currentFlags = lookupAll(charString);
    // List.remove drops only the first match, but appendChar then skips any later duplicate, so
    // all copies vanish.
    if (Checks.isNotEmpty(currentFlags) && currentFlags.remove(test) == true) {
      for (Iterator<CodedEnum> iterator = currentFlags.iterator(); iterator.hasNext();) {
        final CodedEnum codedEnum = iterator.next();
        result = appendChar(result, codedEnum);
      }
    } else {
      result = charString;
    }

    return result;
  }

}
