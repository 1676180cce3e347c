/*
 * Turns raw WebSocket events into transport events for the owning WebSocketTransport. The owner's
 * codec splits each binary payload into messages that go to the owner's listener one by one, and
 * text frames are Base64-decoded and take the same path. Connect and disconnect become status
 * changes.
 */
package app.admin;

import java.util.ArrayList;
import java.util.List;

final class WebSocketEventHandler implements WebSocketCallbacks
    {
        private WebSocketTransport owner;

        WebSocketEventHandler(WebSocketTransport owner)
        {
            this.owner = owner;
        }

        @Override
        public final void onMessage(byte[] message)
        {
            try
            {
                List<byte[]> incomingMessages = new ArrayList<>();

                // decodeAll fills the list from the payload; a decode or listener failure is
                // logged, and any messages from this payload not yet delivered are dropped.
                this.owner.codec.decodeAll(incomingMessages, message);

                for (byte[] data : incomingMessages)
                {
                    this.owner.listener.onData(data);
                }
            }
            catch (Exception e)
            {
                this.owner.logger.error(e.getMessage(), e);
            }
        }

        @Override
        public final void onText(WebSocketConnection connection, String binary)
        {
            // Text frames carry binary data as Base64; once decoded, they follow the same path as
            // binary frames.
            byte[] message = Base64Util.decodeBase64(binary);

            onMessage(message);
        }

        @Override
        public final void onError(Throwable t)
        {
            this.owner.logger.error("onError: " + t.getMessage(), t);
        }

        @Override
        public final void onDisconnect(WebSocketConnection connection)
        {
            this.owner.logger.info("onDisconnect: " + connection);

            this.owner.listener.onStatus(ConnectionState.DISCONNECTED);
        }

        @Override
        public final void onConnect(WebSocketConnection connection)
        {
            this.owner.logger.info("onConnect: " + connection);
            
            this.owner.listener.onStatus(ConnectionState.CONNECTED);
        }
    }
