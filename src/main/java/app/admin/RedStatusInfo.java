/*
 * A StatusInfoRegistry subclass whose static initializer takes the RED status when the class
 * loads.
 */
package app.admin;

import com.obvevex.ostp.utils.status.StatusInfo;
import com.obvevex.ostp.utils.status.StatusInfoRegistry;

public final class RedStatusInfo extends StatusInfoRegistry {
  static {
    StatusInfo.Status status = StatusInfo.Status.RED;
  }

}
