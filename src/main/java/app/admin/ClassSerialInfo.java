/*
 * Pairs a class name with a serial version number and gives the pair value equality, a hash code
 * and a natural order over both fields, so that collections of these pairs can be sorted and
 * compared. Nothing here changes either field after construction.
 */
package app.admin;

import java.io.Serializable;

public final class ClassSerialInfo implements Serializable, Comparable {
  private static final long serialVersionUID = 6225846015107882843L;

  /** the class name */
  private String className;

  /** the serial version */
  private long serialVersion;

  /** No-argument constructor. */
  @Deprecated
  public ClassSerialInfo() {
  }

  /**
   * @param className the class name
   * @param l the serial version
   */
  public ClassSerialInfo(final String className, final long l) {
    this.className = className;
    serialVersion = l;
  }

  /** @return class name
  */
  public final String getClassName() {
    return className;
  }

  /** @return serial version id
  */
  public final long getSerialVersion() {
    return serialVersion;
  }

  /** @see java.lang.Object#hashCode() */
  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // Requires a non-null class name; the no-argument constructor leaves it null, and hashing such
    // an instance throws NullPointerException.
    result = prime * result + className.hashCode();
    // The cast keeps only the low 32 bits of the version, so versions differing only in their high
    // bits hash alike; equals still tells them apart.
    result = prime * result + (int) serialVersion;
    return result;
  }

  /** @see java.lang.Object#equals(java.lang.Object) */
  @Override
  public final boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final ClassSerialInfo other = (ClassSerialInfo) obj;
    if (serialVersion != other.serialVersion)
      return false;
    if (!className.equals(other.className))
      return false;
    return true;
  }

  /** @see java.lang.Object#toString() */
  @Override
  public final String toString() {
    return className + " / " + serialVersion;
  }

  /** @see java.lang.Comparable#compareTo(java.lang.Object) */
  @Override
  public final int compareTo(final Object arg0) {
    // Orders by class name first, then by version, so ("a", 5) sorts before ("b", 1) and ("a", 1)
    // before ("a", 5); a non-ClassSerialInfo argument throws ClassCastException.
    final ClassSerialInfo other = (ClassSerialInfo) arg0;
    int ret;
    ret = className.compareTo(other.className);
    if (ret == 0) {
      // Long.compare is used instead of subtracting and narrowing to int, which could overflow and
      // flip the sign.
      ret = Long.compare(serialVersion, other.serialVersion);
    }
    return ret;
  }
}
