package app.admin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.LoggerFactory;

public final class SerialVersionCollector {
  static {
    LoggerFactory.getLogger(SerialVersionCollector.class);
  }

  /**
   * Private constructor.
   */
  private SerialVersionCollector() {
    // private constructor
  }

  /** @param classes the classes to inspect; JDK and primitive types are skipped
  @return serial information sorted by class name and serial version*/
  public static ClassSerialInfo[] collectSerialInfo(final Class[] classes) {

    final List list = new ArrayList();
    ClassSerialInfo serialInfo;
    for (int i = 0; i < classes.length; i++) {
      final Class cl = classes[i];
      // Arrays are reported by their innermost component, so String[][] and String count as the
      // same class.
      final Class elementClass = getElementType(cl);
      // JDK classes and primitives are left out of the result.
      if (elementClass.getName().startsWith("java.") || elementClass.getName().startsWith("sun.")
          || elementClass.isPrimitive())
        continue;

      final long serialVersion = readSerialVersionUid(elementClass);
      serialInfo = new ClassSerialInfo(elementClass.getName(), serialVersion);
      list.add(serialInfo);
    }

    Collections.sort(list);
    return (ClassSerialInfo[]) list.toArray(new ClassSerialInfo[list.size()]);
  }

  /** @param cl
  @return Class {element type}*/
  private static Class getElementType(Class cl) {
    while (cl.isArray()) {
      cl = cl.getComponentType();
    }
    return cl;
  }

  /** @param cl
  @return serial version id, or -1 if it cannot be read*/
  private static long readSerialVersionUid(final Class cl) {
    try {
      final Field serialId = cl.getDeclaredField("serialVersionUID");
      serialId.setAccessible(true);
      return serialId.getLong(null);
    } catch (final Exception ex) {
      // Classes without a declared serialVersionUID, or whose field can't be read as a long, are
      // listed with -1 rather than skipped.
      return -1;
    }
  }
}
