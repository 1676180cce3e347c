package app.admin;

/**
 * The Class ClientApplication.
 */
public final class ClientApplication extends AppContext {
}
