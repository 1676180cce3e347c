/*
 * Adapts socket events for the context's listener: CONNECTED and DISCONNECTED become the matching
 * ConnectionState, and data is passed through unchanged.
 */
package app.admin;

final class ConnectionStateListener implements SocketListener
{
    private ConnectionContext context;

    ConnectionStateListener(ConnectionContext context)
    {
        this.context = context;
    }

    @Override
    public final void onStatusChange(SocketStatus status)
    {
        // Any other SocketStatus falls through the switch and is not reported.
        switch (status)
        {
            case CONNECTED:
                context.listener.onStatus(ConnectionState.CONNECTED);
                break;

            case DISCONNECTED:
                context.listener.onStatus(ConnectionState.DISCONNECTED);
                break;
        }
    }

    @Override
    public final void onData(byte[] data)
    {
        context.listener.onData(data);
    }
}
