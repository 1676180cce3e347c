package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.CharCodedType;

/**
 * CharCodedType CodedEnum Lookup mapper
 * @see CharCodedType
 */
public final class XTypeTable extends EnumLookup {

  /**
   * Package-private so that tables are built inside this package only.
   */
  XTypeTable() {
    super(CharCodedType.class);
  }

}
