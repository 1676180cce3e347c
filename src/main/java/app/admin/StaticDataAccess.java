/*
 * Built from a static data server, but the constructor keeps no reference to it.
 */
package app.admin;

public final class StaticDataAccess {

	public StaticDataAccess(final com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF staticDataServer) {
	}
}
