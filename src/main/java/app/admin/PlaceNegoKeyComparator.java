/*
 * Orders PlaceNegoKey values by their zone's constant name, then by their own name, with
 * compareNullsFirst deciding each step.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.compareNullsFirst;

import java.util.Comparator;

/**
 * Compares two <code>PlaceNegoKey</code> instances
 */
final class PlaceNegoKeyComparator implements Comparator {

  @Override
  public final int compare(final Object left, final Object right) {
    final PlaceNegoKey leftKey = (PlaceNegoKey) left;
    final PlaceNegoKey rightKey = (PlaceNegoKey) right;

    int result;

    // The key names are compared only when the zone names tie; both arguments must be PlaceNegoKey
    // or the casts above fail.
    if ((result = compareNullsFirst(
      leftKey.getZone().name(),
      rightKey.getZone().name()
    )) == 0) result = compareNullsFirst(leftKey.name(), rightKey.name());
    return result;
  }

}
