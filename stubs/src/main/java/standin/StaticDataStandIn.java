/*
 * Stand-in for the static data server (the "StaticDataService" behind the Valdilator gateway),
 * which is outside code that cannot be had here. It listens on loopback only, over TLS, and speaks
 * the project's own session protocol with the project's own classes:
 *   GET  /info?service=<service type>  the server info: "PUBLIC_KEY_SERVER=<key>,PUBLIC_KEY_SERVICE=<key>"
 *                                      (the service key only for StaticDataService)
 *   GET  /websocket                    the WebSocket upgrade; then binary frames of MessageCodec
 *                                      envelopes: the client handshake (user id and session key
 *                                      encrypted with the two keys), heartbeats, client messages
 *                                      carrying Kryo-encoded Packets (the calls and their
 *                                      replies, chunked as the client chunks), and the
 *                                      disconnect message.
 *   POST /http?id=<connection id>      the same frames for the HTTP transports, one or more in the
 *                                      body; answered empty, but a USER_HTTP_POLL message
 *                                      (HTTP_POLL_SECURE) is answered with the frames waiting for
 *                                      the connection as soon as there are any, or empty after a
 *                                      second
 *   GET  /stream?id=<connection id>    (HTTP_STREAMING_SECURE, HTTP_STREAMING2_SECURE) a chunked
 *                                      response that carries the connection's frames one after the
 *                                      other, as long as the connection lasts
 *   the same frames as a plain stream, for the socket transport (SOCKET_SECURE); a connection
 *   that starts with a frame header instead of an HTTP request is taken as one.
 * A session is accepted only with a session key that the sign-in stand-in issued to the user
 * (SessionKeys); any other key gets a disconnect request with INVALID_CREDENTIALS_SHUTDOWN. Each
 * call runs on StaticDataServiceStandIn, over the data kept in memory by StaticDataStore.
 *
 * Start: java -cp <class path> standin.StaticDataStandIn [port [keyStore [keyStorePassword]]]
 * (or the system properties standin.staticdata.port, standin.keyStore, standin.keyStorePassword);
 * port 0 takes any free port. The key store (JKS or PKCS12) holds the server's TLS key.
 */
package standin;

import app.admin.ChunkAssembler;
import app.admin.ChunkInfo;
import app.admin.ClientMessage;
import app.admin.Disconnect;
import app.admin.DisconnectMessage;
import app.admin.DisconnectProto;
import app.admin.DisconnectRequest;
import app.admin.DisconnectTypeProto;
import app.admin.Envelope;
import app.admin.HeartbeatMessage;
import app.admin.HexUtils;
import app.admin.KeyValueList;
import app.admin.MessageCodec;
import app.admin.MessageCodec2;
import app.admin.MessageParser;
import app.admin.MessageType;
import app.admin.MessageSender;
import app.admin.Packet;
import app.admin.SerializerCodecFactory;
import app.admin.SerializerKind;
import app.admin.SessionConfigProto;
import app.admin.SessionHandshakeClient;
import app.admin.SessionHandshakeServer;

import com.obvevex.ostp.clientserver.password.PasswordException;
import com.obvevex.ostp.clientserver.staticdata.StaticDataServerIF;
import com.obvevex.ostp.configuration.ConfigurationManager;
import com.obvevex.ostp.configuration.PropertiesConfig;
import com.sungard.valdilator.rpc.RpcClient;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.DefaultHttpContent;
import io.netty.handler.codec.http.DefaultHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponse;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.LastHttpContent;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.handler.ssl.SslHandler;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StaticDataStandIn {

    static final Logger LOG = LoggerFactory.getLogger(StaticDataStandIn.class);

    /** The service this stand-in serves. */
    public static final String SERVICE = "StaticDataService";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final StaticDataStore store;
    private final MessageCodec2 codec;
    private final KeyPair serverKey;
    private final KeyPair serviceKey;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, HttpPeer> peers = new ConcurrentHashMap<>();
    private final ExecutorService calls = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "static-data-stand-in-call");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong heartbeats = new AtomicLong();
    private final NioEventLoopGroup group = new NioEventLoopGroup();
    private final Channel serverChannel;

    private StaticDataStandIn(int port, SSLContext sslContext, StaticDataStore store) throws Exception {
        this.store = store;
        this.codec = new SerializerCodecFactory(SerializerKind.KRYO, RpcClient.serviceClasses(StaticDataServerIF.class)).createCodec(true);
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.serverKey = generator.generateKeyPair();
        this.serviceKey = generator.generateKeyPair();
        final ServerBootstrap bootstrap = new ServerBootstrap().group(this.group).channel(NioServerSocketChannel.class)
            .childHandler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel ch) {
                    final SSLEngine engine = sslContext.createSSLEngine();
                    engine.setUseClientMode(false);
                    ch.pipeline().addLast("ssl", new SslHandler(engine));
                    ch.pipeline().addLast("protocol", new ProtocolDetector());
                }
            });
        this.serverChannel = bootstrap.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        LOG.info("static data stand-in listening on " + this.serverChannel.localAddress());
    }

    /**
     * Starts a stand-in with the data of the seed file standin/static-data.txt.
     *
     * @param port 0 for any free port
     */
    public static StaticDataStandIn start(int port, SSLContext sslContext) throws Exception {
        try {
            ConfigurationManager.getConfiguration();
        } catch (NullPointerException e) {
            // A process without a configuration of its own: the session classes read their
            // limits (MessageMaxReadSize ...) from the default configuration, so their defaults
            // apply.
            ConfigurationManager.setConfiguration(new PropertiesConfig("", new Properties()));
        }
        return new StaticDataStandIn(port, sslContext, StaticDataStore.load());
    }

    public int getPort() {
        return ((InetSocketAddress) this.serverChannel.localAddress()).getPort();
    }

    public void stop() {
        this.serverChannel.close().syncUninterruptibly();
        this.group.shutdownGracefully();
        this.calls.shutdownNow();
    }

    /** The users (upper case) with a logged-in session. */
    Set<String> loggedInUsers() {
        final Set<String> users = new TreeSet<>();
        for (Session session : this.sessions.values()) {
            users.add(session.user.toUpperCase(Locale.ROOT));
        }
        return users;
    }

    /** The session of the service has logged out; its connection may stay open a moment longer. */
    void endSession(StaticDataServerIF service) {
        this.sessions.values().removeIf(session -> session.service == service);
    }

    /** Ends the sessions of the given users with a SHUTDOWN disconnect request. */
    void logout(String user) {
        for (Session session : this.sessions.values()) {
            if (session.user.equalsIgnoreCase(user)) {
                session.disconnect(DisconnectTypeProto.SHUTDOWN, "logged out by an administrator", null);
            }
        }
    }

    /** A TLS server context from a key store file (JKS or PKCS12). */
    public static SSLContext sslContext(String keyStorePath, char[] password) throws Exception {
        final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        final KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        final int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.staticdata.port", "0"));
        final String keyStore = args.length > 1 ? args[1] : System.getProperty("standin.keyStore");
        final String password = args.length > 2 ? args[2] : System.getProperty("standin.keyStorePassword");
        if (keyStore == null || password == null) {
            System.err.println("usage: StaticDataStandIn port keyStore keyStorePassword"
                + " (or -Dstandin.staticdata.port, -Dstandin.keyStore, -Dstandin.keyStorePassword)");
            System.exit(2);
        }
        final StaticDataStandIn standIn = start(port, sslContext(keyStore, password.toCharArray()));
        System.out.println("static data stand-in listening on localhost:" + standIn.getPort());
    }

    /** The key as CipherSpec.parse reads it. */
    static String publicKeyText(KeyPair keyPair) {
        return "RSA;" + TRANSFORMATION + ";" + HexUtils.toHex(keyPair.getPublic().getEncoded());
    }

    static String decrypt(KeyPair keyPair, String text) throws Exception {
        final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** Builds a disconnect through its message form, the only way the class allows. */
    private static Disconnect disconnect(DisconnectTypeProto type, String reason, PasswordException.Type passwordType) {
        final DisconnectProto.Builder builder = DisconnectProto.newBuilder();
        builder.setId(UUID.randomUUID().toString());
        builder.setReason(reason);
        builder.setType(type);
        builder.setPasswordExceptionType(passwordType == null ? -1 : passwordType.ordinal());
        return Disconnect.fromProto(builder.build());
    }

    /**
     * A logged-in session: the user (without firm) and the service object its calls run on.
     */
    private final class Session {
        final String id = UUID.randomUUID().toString();
        final String user;
        final Connection connection;
        final StaticDataServerIF service;

        Session(String user, Connection connection) {
            this.user = user;
            this.connection = connection;
            this.service = new StaticDataServiceStandIn(StaticDataStandIn.this.store, StaticDataStandIn.this, user);
        }

        void disconnect(DisconnectTypeProto type, String reason, PasswordException.Type passwordType) {
            StaticDataStandIn.this.sessions.remove(this.id);
            this.connection.write(new DisconnectRequest(StaticDataStandIn.disconnect(type, reason, passwordType)));
            this.connection.close();
        }
    }

    /**
     * Tells the two kinds of connection apart by their first byte: a frame header starts with the
     * bit count of the frame's length (1 to 24), an HTTP request with a letter.
     */
    private final class ProtocolDetector extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.getByte(in.readerIndex()) < ' ') {
                ctx.pipeline().addLast("frames", new FrameDecoder());
            } else {
                ctx.pipeline().addLast("http", new HttpServerCodec());
                ctx.pipeline().addLast("aggregator", new HttpObjectAggregator(MessageCodec.getInstance().getMaxReadSize() + MessageCodec.getHeaderLength()));
            }
            ctx.pipeline().addLast("handler", new Connection(ctx.channel()));
            // the bytes read so far go on to the new handlers
            ctx.pipeline().remove(this);
        }
    }

    /** Splits a stream into MessageCodec frames (header included), as the socket transport reads them. */
    private static final class FrameDecoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws IOException {
            final int header = MessageCodec.getHeaderLength();
            if (in.readableBytes() < header) {
                return;
            }
            final byte[] length = new byte[header];
            in.getBytes(in.readerIndex(), length);
            if (in.readableBytes() >= header + MessageCodec.decodeLength(length, 0)) {
                out.add(MessageCodec.getInstance().readFrame(new ByteBufInputStream(in)));
            }
        }
    }

    /**
     * One client connection: the info request or the WebSocket upgrade, then the session's frames;
     * or the session's frames straight away. The HTTP requests of the HTTP transports go on to the
     * HttpPeer of their connection id.
     */
    private class Connection extends SimpleChannelInboundHandler<Object> {
        private final Channel channel;
        private WebSocketServerHandshaker handshaker;
        private Session session;
        private final ChunkAssembler chunks = new ChunkAssembler();

        Connection(Channel channel) {
            this.channel = channel;
        }

        void write(Envelope envelope) {
            try {
                this.send(MessageCodec.getInstance().encode(envelope));
            } catch (IOException e) {
                LOG.error("cannot encode " + envelope + ": " + e.getMessage(), e);
            }
        }

        /** Sends a frame as it is on a stream of frames, in a binary frame on a WebSocket. */
        void send(byte[] frame) {
            final ByteBuf bytes = Unpooled.wrappedBuffer(frame);
            this.channel.writeAndFlush(this.channel.pipeline().get(FrameDecoder.class) != null ? bytes : new BinaryWebSocketFrame(bytes));
        }

        void close() {
            this.channel.close();
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
            if (msg instanceof FullHttpRequest) {
                this.request(ctx, (FullHttpRequest) msg);
            } else if (msg instanceof WebSocketFrame) {
                this.frame(ctx, (WebSocketFrame) msg);
            } else if (msg instanceof byte[]) {
                final byte[] message = (byte[]) msg;
                this.envelope(MessageParser.parse(message, 0, message.length));
            }
        }

        private void request(ChannelHandlerContext ctx, FullHttpRequest request) throws Exception {
            final QueryStringDecoder query = new QueryStringDecoder(request.uri());
            final List<String> id = query.parameters().get("id");
            if (query.path().equals("/info")) {
                final List<String> service = query.parameters().get("service");
                final KeyValueList info = new KeyValueList();
                final StringBuilder text = new StringBuilder("PUBLIC_KEY_SERVER=" + publicKeyText(StaticDataStandIn.this.serverKey));
                if (service != null && service.contains(SERVICE)) {
                    text.append(",PUBLIC_KEY_SERVICE=").append(publicKeyText(StaticDataStandIn.this.serviceKey));
                }
                info.parse(text.toString());
                this.respond(ctx, HttpResponseStatus.OK, info.format());
            } else if (query.path().equals("/websocket")) {
                final String location = "wss://" + request.headers().get(HttpHeaderNames.HOST) + query.path();
                this.handshaker = new WebSocketServerHandshakerFactory(location, null, false,
                    MessageCodec.getInstance().getMaxReadSize() + MessageCodec.getHeaderLength()).newHandshaker(request);
                if (this.handshaker == null) {
                    WebSocketServerHandshakerFactory.sendUnsupportedVersionResponse(ctx.channel());
                } else {
                    this.handshaker.handshake(ctx.channel(), request);
                }
            } else if (query.path().equals("/http") && id != null) {
                StaticDataStandIn.this.peers.computeIfAbsent(id.get(0), key -> new HttpPeer()).post(ctx, ByteBufUtil.getBytes(request.content()));
            } else if (query.path().equals("/stream") && id != null) {
                StaticDataStandIn.this.peers.computeIfAbsent(id.get(0), key -> new HttpPeer()).stream(ctx);
            } else {
                this.respond(ctx, HttpResponseStatus.NOT_FOUND, "not found: " + query.path());
            }
        }

        private void respond(ChannelHandlerContext ctx, HttpResponseStatus status, String text) {
            this.respond(ctx, status, Unpooled.copiedBuffer(text, StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
        }

        void respond(ChannelHandlerContext ctx, HttpResponseStatus status, ByteBuf content, String contentType) {
            final FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, status, content);
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, contentType);
            response.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
            ctx.writeAndFlush(response);
        }

        private void frame(ChannelHandlerContext ctx, WebSocketFrame frame) throws Exception {
            if (frame instanceof CloseWebSocketFrame) {
                this.handshaker.close(ctx.channel(), (CloseWebSocketFrame) frame.retain());
            } else if (frame instanceof PingWebSocketFrame) {
                ctx.writeAndFlush(new PongWebSocketFrame(frame.content().retain()));
            } else if (frame instanceof BinaryWebSocketFrame) {
                final byte[] bytes = new byte[frame.content().readableBytes()];
                frame.content().getBytes(frame.content().readerIndex(), bytes);
                this.frames(bytes);
            }
        }

        /** Handles the frames of the bytes; @return whether one of them was a USER_HTTP_POLL. */
        boolean frames(byte[] bytes) throws Exception {
            final List<byte[]> messages = new ArrayList<>();
            MessageCodec.getInstance().decodeAll(messages, bytes);
            boolean poll = false;
            for (byte[] message : messages) {
                final Envelope envelope = MessageParser.parse(message, 0, message.length);
                poll |= envelope.getType() == MessageType.USER_HTTP_POLL;
                this.envelope(envelope);
            }
            return poll;
        }

        private void envelope(Envelope envelope) throws Exception {
            switch (envelope.getType()) {
                case SESSION_HANDSHAKE_CLIENT:
                    this.login((SessionHandshakeClient) envelope);
                    break;
                case SESSION_HEARTBEAT:
                    this.write(new HeartbeatMessage(StaticDataStandIn.this.heartbeats.incrementAndGet(), "[" + SERVICE + "]"));
                    break;
                case CLIENT_MESSAGE:
                    if (this.session == null) {
                        LOG.warn("client message without a session: " + this.channel);
                        this.close();
                        break;
                    }
                    final byte[] data = this.chunks.reassemble(-1, (ClientMessage) envelope);
                    if (data != null) {
                        final Session s = this.session;
                        StaticDataStandIn.this.calls.execute(() -> call(s, data));
                    }
                    break;
                case SESSION_DISCONNECT:
                    LOG.info("session disconnect: " + envelope);
                    this.closeSession();
                    this.close();
                    break;
                case USER_HTTP_POLL:
                    // answered by the HTTP request that carries it
                    break;
                default:
                    LOG.warn("unexpected message: " + envelope);
            }
        }

        private void login(SessionHandshakeClient handshake) throws Exception {
            final SessionConfigProto details = handshake.getSessionConfig().buildMessage();
            final String qualifiedUser = decrypt(StaticDataStandIn.this.serverKey, details.getEncryptedUserId());
            final String token = decrypt(StaticDataStandIn.this.serviceKey, details.getPassword());
            final String user = qualifiedUser.substring(qualifiedUser.indexOf('\\') + 1);
            if (!SERVICE.equals(details.getServiceType()) || !SessionKeys.isValid(user, token)) {
                LOG.info("session refused: " + qualifiedUser + " / " + details.getServiceType());
                this.write(new DisconnectRequest(disconnect(DisconnectTypeProto.INVALID_CREDENTIALS_SHUTDOWN,
                    "invalid session key", PasswordException.Type.INVALID_PASSWORD)));
                this.close();
                return;
            }
            this.session = new Session(user, this);
            StaticDataStandIn.this.sessions.put(this.session.id, this.session);
            LOG.info("session " + this.session.id + " opened: " + qualifiedUser);
            this.write(new SessionHandshakeServer(this.session.id, null, TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        }

        void closeSession() {
            if (this.session != null) {
                StaticDataStandIn.this.sessions.remove(this.session.id);
                this.session = null;
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            this.closeSession();
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            LOG.error("connection error: " + cause.getMessage(), cause);
            ctx.close();
        }
    }

    /**
     * A connection of the HTTP transports, by its connection id (no channel of its own): the frames
     * of its session go on its stream once it has one, else they wait for its polls or its stream.
     * It is kept for the id after the connection has ended.
     */
    private final class HttpPeer extends Connection {
        private final List<byte[]> waiting = new ArrayList<>();
        private Channel stream;
        private ChannelHandlerContext poll;

        HttpPeer() {
            super(null);
        }

        void post(ChannelHandlerContext ctx, byte[] body) throws Exception {
            if (!this.frames(body)) {
                this.respond(ctx, HttpResponseStatus.OK, Unpooled.EMPTY_BUFFER, "application/octet-stream");
                return;
            }
            synchronized (this) {
                this.poll = ctx;
                if (this.waiting.isEmpty()) {
                    ctx.executor().schedule(() -> this.answer(ctx), 1, TimeUnit.SECONDS);
                } else {
                    this.answer(ctx);
                }
            }
        }

        /** Answers the poll, if it is still waiting, with the frames waiting. */
        private synchronized void answer(ChannelHandlerContext ctx) {
            if (this.poll == ctx) {
                final ByteBuf frames = Unpooled.buffer();
                this.waiting.forEach(frames::writeBytes);
                this.waiting.clear();
                this.poll = null;
                this.respond(ctx, HttpResponseStatus.OK, frames, "application/octet-stream");
            }
        }

        synchronized void stream(ChannelHandlerContext ctx) {
            final HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/octet-stream");
            HttpUtil.setTransferEncodingChunked(response, true);
            ctx.writeAndFlush(response);
            this.stream = ctx.channel();
            this.stream.closeFuture().addListener(future -> this.closeSession());
            // frames of a session that has sent its login before the stream arrived
            this.waiting.forEach(this::send);
            this.waiting.clear();
        }

        @Override
        synchronized void send(byte[] frame) {
            if (this.stream != null) {
                this.stream.writeAndFlush(new DefaultHttpContent(Unpooled.wrappedBuffer(frame)));
            } else {
                this.waiting.add(frame);
                if (this.poll != null) {
                    this.answer(this.poll);
                }
            }
        }

        @Override
        synchronized void close() {
            if (this.stream != null) {
                this.stream.writeAndFlush(LastHttpContent.EMPTY_LAST_CONTENT).addListener(ChannelFutureListener.CLOSE);
            }
        }
    }

    /**
     * Runs one call on the session's service and sends the reply, chunked like the client's
     * messages.
     */
    private void call(Session session, byte[] data) {
        final Packet request = this.codec.deserialize(data);
        Object result = null;
        Throwable thrown = null;
        try {
            final Method method = findMethod(request);
            result = method.invoke(session.service, request.getArguments() == null ? new Object[0] : request.getArguments());
        } catch (InvocationTargetException e) {
            thrown = e.getCause();
        } catch (Exception e) {
            thrown = new RemoteException(request.getMethod() + ": " + e.getMessage());
        }
        if (thrown != null) {
            LOG.info(request.getMethod() + " failed: " + thrown);
        }
        try {
            final byte[] reply = this.codec.serialize(new Packet(request.getCallId(), result, thrown));
            new MessageSender() {
                @Override
                protected Envelope buildMessage(Integer[] connectionIds, byte[] bytes, ChunkInfo chunkInfo) {
                    return new ClientMessage(bytes, chunkInfo);
                }

                @Override
                protected void doSend(Envelope envelope) {
                    session.connection.write(envelope);
                }
            }.send(null, reply);
        } catch (Exception e) {
            LOG.error("cannot reply to " + request + ": " + e.getMessage(), e);
        }
    }

    private static Method findMethod(Packet request) throws ClassNotFoundException, NoSuchMethodException {
        final String[] names = request.getParameterTypes() == null ? new String[0] : request.getParameterTypes();
        for (Method method : StaticDataServerIF.class.getMethods()) {
            if (method.getName().equals(request.getMethod()) && method.getParameterCount() == names.length) {
                boolean same = true;
                for (int i = 0; i < names.length; i++) {
                    same &= method.getParameterTypes()[i].getName().equals(names[i]);
                }
                if (same) {
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(request.getMethod() + Arrays.toString(names));
    }
}
