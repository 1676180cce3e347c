/*
 * Connection listener that shows the load test panel for any request and ignores its arguments.
 */
package app.admin;

public class DefaultHandler
implements ConnectionListener{

	@Override
	public final void handleRequest(final Credentials cr,final ConnectionStatus connectionStatus){
		LoadTestPanel.show();
	}
}
