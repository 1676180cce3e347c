package app.admin;

/**
 * Readies the settings dictionary before its first node is made: loads the converters the
 * property nodes read and write their values with.
 */
final class DictionaryInitializer {

    DictionaryInitializer() {
        // The result is dropped. The call is made only so the converters are loaded before any
        // node needs them.
        ConverterRegistry.getConverter(String.class);
    }
}
