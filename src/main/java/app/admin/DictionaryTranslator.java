package app.admin;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides translation for all LBL* keywords like (LBL111, LBL1111)
 * contained within the required locale resource file
 * @see LocaleFile
 */
public class DictionaryTranslator {
  private static final Logger log = LoggerFactory.getLogger(DictionaryTranslator.class);
  final Map labels;

  public DictionaryTranslator(final String locale) {
    // The locale must name a LocaleFile constant once upper-cased, or valueOf throws. That
    // exception is outside the try block, so it is not logged.
    final String srcFile = LocaleFile.valueOf(locale.toUpperCase()).getFileName();
    labels = new HashMap<>();

    try {
      final LabelLineReader labelReader = new LabelLineReader(this);
      new LineReader().readResource("placenego/" + srcFile, labelReader);
    } catch (Exception exc) {
      // A read failure is only logged, which leaves the labels empty. Every later translateLabel
      // call then throws.
      log.error(exc.getMessage(), exc);
    }

  }

  /**
   * Returns the translation label associated with <code>label</code> if any
   * @param label The dictionary key label
   * @return String Holding the translation
   */
  public final String translateLabel(final String label) {
    // Keys are trimmed and upper-cased to match how LabelLineReader stores them. A null label
    // throws NullPointerException.
    try {
      final String translation;
      // A label that exists but has an empty value is treated the same as a missing one.
      if(
        Checks.hasText(
          (translation = (String) labels.get(label.toUpperCase().trim()))
        ) == false) {
        throw new Exception("No translation found for label : " + label);
      }

      return translation;
    } catch (final Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
