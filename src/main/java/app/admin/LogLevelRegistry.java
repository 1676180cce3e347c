/*
 * Holds the name-to-LogLevel map that LogLevel's constructors fill in.
 */
package app.admin;

import java.util.HashMap;
import java.util.Map;

final class LogLevelRegistry
{
  static final Map levelByName = new HashMap();
}
