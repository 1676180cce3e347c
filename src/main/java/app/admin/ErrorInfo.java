/*
 * Holds an error's title, message and details for ErrorDialog, with a null message replaced by an
 * empty string.
 */
package app.admin;

public class ErrorInfo {

	private String title;
	private String message;
	private String details;
	private Throwable throwable;

	private ErrorInfo(String title, String message, String details, Throwable throwable) {

		this.title = title;

		// Null becomes empty, so the dialog's message area always receives text.
		if (message != null) {
			this.message = message;

		} else {
			this.message = "";
		}

		this.details = details;

		// The given throwable is not kept
		this.throwable = null;
	}

	public ErrorInfo(String title, String message, String details) {
		this(title, message, details, null);
	}

	public String getTitle() {
		return this.title;
	}

	public String getMessage() {
		return this.message;
	}

	public String getDetails() {
		return this.details;
	}

	/**
	 * Returns null for every instance, so ErrorDialog shows an empty details string when the
	 * details are null.
	 */
	public Throwable getThrowable() {
		return this.throwable;
	}

}
