package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.UserRole;

/**
 * UserRole CodedEnum Lookup mapper
 * @see UserRole
 */
public final class CTypeTable extends EnumLookup {

  /**
   * Package-private so that tables are built inside this package only.
   */
  CTypeTable() {
    super(UserRole.class);
  }

}
