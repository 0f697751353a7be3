/*
 * Stand-in for the trade server (AppConstants.API_HOST), which can't be had: a small working server
 * that speaks the app's protocol on 127.0.0.1 (port 80, or args[0]): POST tradeweb/tradeHttpServlet
 * and the WebSocket tradeweb/tradeWebSocketServlet?hs_sid_t=<si> (ResponseCodes.WEB_SOCKET_PATH).
 * Its state starts from trade-data.json and lives in memory only.
 */
package com.solrevik.tradeserver;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.api.RemoteEndpoint;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.eclipse.jetty.websocket.servlet.ServletUpgradeRequest;
import org.eclipse.jetty.websocket.servlet.ServletUpgradeResponse;
import org.eclipse.jetty.websocket.servlet.WebSocketCreator;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class TradeServer {

    final TradeState state;
    private final Server server;

    private TradeServer(TradeState state, Server server) {
        this.state = state;
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        TradeServer server = start(host, args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("trade server stand-in listening on " + host + ":" + server.port());
        server.server.join();
    }

    /** Starts a server with a fresh state from trade-data.json; port 0 picks a free port. */
    public static TradeServer start(String host, int port) throws Exception {
        final TradeState state = TradeState.load();
        final TradeHandlers handlers = new TradeHandlers(state);
        Server server = new Server(new InetSocketAddress(host, port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
                String reply = handlers.handle(new String(readAll(request), StandardCharsets.UTF_8));
                response.setContentType("application/json; charset=utf-8");
                response.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
            }
        }), "/tradeweb/tradeHttpServlet");
        context.addServlet(new ServletHolder(new WebSocketServlet() {
            @Override
            public void configure(WebSocketServletFactory factory) {
                factory.getPolicy().setIdleTimeout(3600000L);
                factory.setCreator(new WebSocketCreator() {
                    @Override
                    public Object createWebSocket(ServletUpgradeRequest request, ServletUpgradeResponse response) {
                        List<String> si = request.getParameterMap().get("hs_sid_t");
                        return new PushSocket(state, si == null || si.isEmpty() ? null : si.get(0));
                    }
                });
            }
        }), "/tradeweb/tradeWebSocketServlet");
        server.setHandler(context);
        server.start();
        return new TradeServer(state, server);
    }

    public int port() {
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public void stop() throws Exception {
        server.stop();
    }

    private static byte[] readAll(HttpServletRequest request) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = request.getInputStream().read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One app socket: registered with the state, which sends it the pushes. Messages from the app are not read. */
    static final class PushSocket extends WebSocketAdapter implements TradeState.Client {
        private final TradeState state;
        private final String si;

        PushSocket(TradeState state, String si) {
            this.state = state;
            this.si = si;
        }

        @Override
        public void onWebSocketConnect(Session session) {
            super.onWebSocketConnect(session);
            state.connect(this, si);
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            state.disconnect(this);
            super.onWebSocketClose(statusCode, reason);
        }

        @Override
        public void send(String message) {
            RemoteEndpoint remote = getRemote();
            if (remote != null) {
                remote.sendStringByFuture(message);
            }
        }
    }
}
