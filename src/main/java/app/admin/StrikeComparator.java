/*
 * Orders strike strings numerically with nulls first, treating strings without text as null; if
 * parsing fails it logs and falls back to comparing the raw strings nulls-first.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.Comparator;

final class StrikeComparator implements Comparator {

  private static int compareStrikes(String ref, String cur) {
    try {
      Double d1 = Checks.hasText(ref) ? Double.valueOf(ref) : null;
      Double d2 = Checks.hasText(cur) ? Double.valueOf(cur) : null;
      return DictionaryUtils.compareNullsFirst(d1, d2);
    } catch (Exception e) {
      ContractLookup2.log.error("failed to convert strikes to number: " + ref + " / " + cur + " - err: " + e.getMessage(), e);
      return DictionaryUtils.compareNullsFirst(ref, cur);
    }
  }

  @Override
  public final int compare(Object o1, Object o2) {
    // Non-String arguments fail the cast.
    return compareStrikes((String) o1, (String) o2);
  }

}
