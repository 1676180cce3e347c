package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.ActivationStatus;

/**
 * ActivationStatus CodedEnum Lookup mapper
 * @see ActivationStatus
 */
public final class NTypeTable extends EnumLookup {

  /**
   * Package-private so that tables are built inside this package only.
   */
  NTypeTable() {
    super(ActivationStatus.class);
  }

}
