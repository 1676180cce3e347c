/*
 * Orders Class objects alphabetically by fully qualified name; any other argument type fails the
 * cast.
 */
package app.admin;

import java.util.Comparator;

final class ClassNameComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Class lhs = (Class) o1;
        Class rhs = (Class) o2;
        return lhs.getName().compareTo(rhs.getName());
    }
}
