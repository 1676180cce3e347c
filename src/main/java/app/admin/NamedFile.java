/*
 * A File subtype that only passes its path to File's constructor.
 */
package app.admin;

import java.io.File;

public class NamedFile extends File {
  public NamedFile(String path) {
    super(path);
  }
}
