/*
 * Accepts existing regular files whose names match the log name format that LoggingSetup creates.
 * The same filter is used both to check the new log file and to choose files that cleanup may
 * delete.
 */
package app.admin;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

final class LogFileFilter implements FileFilter
{
  LogFileFilter(String filePrefix)
  {
    this.prefix = filePrefix;
    // Matches the prefix, an underscore, 8 digits, an underscore, 6 digits and then log.
    pattern = Pattern.compile("^" + prefix + "_\\d{8}_\\d{6}.log$");
  }

  @Override
  public final boolean accept(File file)
  {
    return file != null && file.isFile() && pattern.matcher(file.getName()).matches();
  }

  private final Pattern pattern;
  private String prefix;
}
