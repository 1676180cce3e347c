package app.admin;

import com.syvaren.dictionary.util.GLContract;

import javafx.util.StringConverter;

/**
 * Converts a contract to its database form and back. Null stays null in both directions.
 */
final class ContractConverter extends StringConverter<GLContract> {

    @Override
    public String toString(GLContract contract) {
        return contract == null ? null : contract.toDatabase();
    }

    @Override
    public GLContract fromString(String text) {
        // Only null is passed through. Any other text goes to parseGLContract as it is, untrimmed.
        return text == null ? null : GLContract.parseGLContract(text);
    }
}
