package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.OrderExecutionType;

/**
 * OrderExecutionType CodedEnum Lookup mapper
 * @see OrderExecutionType
 */
public final class OTypeTable extends EnumLookup {

  /**
   * Package-private so that tables are built inside this package only.
   */
  OTypeTable() {
    super(OrderExecutionType.class);
  }

}
