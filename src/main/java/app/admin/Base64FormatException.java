package app.admin;

import java.io.IOException;

/** Incorrect format. */
public final class Base64FormatException extends IOException {

	private static final long serialVersionUID = 7901855740070007001L;

	/**
     * Constructs a new <code>Base64FormatException</code>.
     *
     * @param message The detailed message for this exception.
     * @param c The character at the current position.
     */
    public Base64FormatException(final String message, final char c) {
        // The offending character is accepted but not stored; only the message is kept.
        super(message);
    }
}
