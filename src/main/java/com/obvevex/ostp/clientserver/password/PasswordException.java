package com.obvevex.ostp.clientserver.password;

/**
 * A sign-in refused because of the user's password or account state; the message comes from the
 * type.
 */
public class PasswordException extends Exception {

    private static final long serialVersionUID = -2383154420951736052L;

    public enum Type {
        INVALID_PASSWORD("Invalid user name or password"),
        PASSWORD_EXPIRED("The password has expired"),
        LOGIN_ATTEMPTS_EXCEEDED("Too many failed login attempts"),
        USER_DISABLED("The user is disabled");

        private final String message;

        Type(String message) {
            this.message = message;
        }
    }

    public PasswordException(Type type) {
        // Each type yields one fixed text. The type itself is not kept on the exception.
        super(type.message);
    }
}
