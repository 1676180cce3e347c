package app.admin;

/**
 * Locale resource files holding translations for keywords like "LBL111", "LBL1111" etc
 * @see DictionaryTranslator
 */
public enum LocaleFile {
  EN(0, "locale.glordre.en.ast"), ;

  private String fileName;

  /**
   * The language number is accepted but not stored.
   */
  LocaleFile(final int language, final String fileName) {
    this.fileName = fileName;
  }

  public final String getFileName() {
    return fileName;
  }
}
