package app.admin;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** Accepts the dated log directories (yyyy-MM-dd) that LoggingSetup creates. */
final class LogDirFilter implements FileFilter
{
  private static final Pattern pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");

  @Override
  public final boolean accept(File file)
  {
    // Only the shape is checked, so 9999-99-99 passes. Plain files and null are rejected.
    return file != null && file.isDirectory() && pattern.matcher(file.getName()).matches();
  }
}
