/*
 * Shared single lookup over the Modality constants, created once in the static initializer and
 * returned by getInstance.
 */
package app.admin;

import com.obvevex.ostp.clientserver.datamodel.types.Modality;

/**
 * Modality CodedEnum lookup
 * @see EnumLookup
 * @see Modality
 */
public final class ModalityCodec extends EnumLookup {

  private static final ModalityCodec instance;

  static {
    instance = new ModalityCodec();
  }

  private ModalityCodec() {
    super(Modality.class);
  }

  public static ModalityCodec getInstance() {
    return instance;
  }
}
