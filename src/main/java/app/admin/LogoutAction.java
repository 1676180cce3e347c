package app.admin;

/**
 * Logout action defined as single interface.
 *
 */
public interface LogoutAction {
	/**
	 * Method should perform logout actions.
	 */
	void execute();
}
