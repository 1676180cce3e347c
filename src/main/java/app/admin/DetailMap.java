package app.admin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects session and transport details in the order they are written; the text form is what the
 * session statistics log.
 */
public final class DetailMap implements DetailWriter {

	/**
	 * LinkedHashMap keeps first-write order. Writing a kind again replaces its value but keeps its
	 * place.
	 */
	private final Map<DetailKind, Object> details = new LinkedHashMap<>();

	public final void put(DetailKind kind, Object value) {
		this.details.put(kind, value);
	}

	@Override
	public final void write(DetailKind kind, Object value) {
		this.put(kind, value);
	}

	@Override
	public final String toString() {
		return this.details.toString();
	}
}
