/*
 * Stand-in for the app's two back ends (the health back end and the mall back end), which can't
 * be had here. An HTTP server on 127.0.0.1; the JVM's proxy setting (http.proxyHost/Port) brings
 * every request of the app to it, literal host names included, so no URL in the app changes.
 * Each back end is a Handler that keeps its state in memory, seeded from a data file beside it,
 * and computes every reply from that state and the request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One back end: answers the requests it knows and returns true, else false. */
    public interface Handler {
        boolean handle(Exchange ex) throws IOException;
    }

    /** A request as the proxy sees it (absolute URL), and the way to answer it. */
    public static final class Exchange {
        public final HttpExchange http;
        public final URI uri;
        public final String method;
        public final byte[] body;

        Exchange(HttpExchange http) throws IOException {
            this.http = http;
            this.uri = http.getRequestURI();
            this.method = http.getRequestMethod();
            this.body = readAll(http.getRequestBody());
        }

        public String host() {
            String h = uri.getHost();
            return h != null ? h : http.getRequestHeaders().getFirst("Host");
        }

        public String path() {
            return uri.getPath();
        }

        public String header(String name) {
            return http.getRequestHeaders().getFirst(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Query parameters, and for a url-encoded form body its fields too. */
        public Map<String, String> params() {
            Map<String, String> m = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), m);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(bodyText(), m);
            }
            return m;
        }

        public void reply(int status, String contentType, byte[] data) throws IOException {
            http.getResponseHeaders().set("Content-Type", contentType);
            http.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            try (OutputStream out = http.getResponseBody()) {
                out.write(data);
            }
        }

        public void replyJson(String json) throws IOException {
            reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final List<Handler> handlers = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::dispatch);
    }

    /** Starts the server with the given back ends and points the JVM's proxy setting at it. */
    public static StubServer start(Handler... backEnds) throws IOException {
        StubServer s = new StubServer();
        for (Handler h : backEnds) {
            s.handlers.add(h);
        }
        s.server.start();
        String port = String.valueOf(s.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "");
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The requests seen so far, as "METHOD absolute-url". */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private void dispatch(HttpExchange http) throws IOException {
        try {
            Exchange ex = new Exchange(http);
            synchronized (this) {
                log.add(ex.method + " " + ex.uri);
            }
            for (Handler h : handlers) {
                synchronized (h) {
                    if (h.handle(ex)) {
                        return;
                    }
                }
            }
            ex.reply(404, "text/plain", ("no back end for " + ex.uri).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            http.sendResponseHeaders(500, msg.length);
            http.getResponseBody().write(msg);
            http.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
