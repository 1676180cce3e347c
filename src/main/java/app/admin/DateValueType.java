/*
 * Lists three date/time value kinds, each with a numeric type code, an id prefix, a display name
 * and a hint text about its pattern letters.
 */
package app.admin;

public enum DateValueType {

	DATE(11, "DVALUE_DATE_", "Date", "dd = day; M = Month; yyyy = Year"),
	TIME(13, "TVALUE_TIME_", "Time", "HH = Hour; mm = Minute; ss = Second"),
	DATE_TIME(15, "DTVALUE_D_T_", "Date/Time", "SS = Milliseconds");

	private final int type;
	private final String id;
	private final String name;
	private final String rating;

	DateValueType(final int type, final String id, final String name, final String rating) {
		// Each string argument goes through DictionaryUtils.requireVisibleText before it is
		// stored, at enum initialisation.
		com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText(id);
		com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText(name);
		com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText(rating);

		this.type = type;
		this.id = id;
		this.name = name;
		this.rating = rating;
	}
}
