/*
 * Holds ASCII and UTF-8 Charset constants, each resolved by name once at class load.
 */
package app.admin;

import java.nio.charset.Charset;

public final class Charsets {

	public static final Charset ASCII = Charset.forName("ASCII");
	public static final Charset UTF8 = Charset.forName("UTF-8");

}
