/*
 * Fills the translator's label map from resource lines that start with LBL, keyed by the
 * uppercased label; other lines are ignored.
 */
package app.admin;

/**
 * Provides the dictionary translation label handler
 */
final class LabelLineReader implements LineHandler {

  private DictionaryTranslator translator;

  LabelLineReader(final DictionaryTranslator translator) {
    this.translator = translator;
  }

  @Override
  public final void onLine(final int lnum, final String line) {
    if (line.startsWith("LBL") == true) {
      String labelValue = "";
      final String[] split;
      // Splits once at the first tab or space: "LBL111 Buy order" stores "Buy order", a bare label
      // stores "", and a repeated label keeps the later value.
      String label = (split = line.split("\t| ", 2))[0].trim();
      if (split.length > 1) {
        labelValue = split[1].trim();
      }
      this.translator.labels.put(label.toUpperCase(), labelValue);
    }
  }

}
