// Stand-in for the remote ad-config server (the app's fixed base URL, not served): a local HTTP
// server answering POST /firebasev2/api/ with the JSON it was given (by default config.json beside
// this file). For runs and tests only.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ConfigServer {
    public static final String PATH = "/firebasev2/api/";
    /** Path of the default answer, relative to the project directory. */
    public static final String DEFAULT_CONFIG = "stubs/configserver/config.json";

    private final HttpServer server;
    private final byte[] answer;
    /** Body of the last POST received, or null. */
    public volatile String lastRequestBody;

    private ConfigServer(int port, String json) throws IOException {
        answer = json.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastRequestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                boolean ok = "POST".equals(exchange.getRequestMethod())
                        && PATH.equals(exchange.getRequestURI().getPath());
                byte[] body = ok ? answer : new byte[0];
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Starts answering every POST with json on 127.0.0.1:port (0 picks a free port). */
    public static ConfigServer start(int port, String json) throws IOException {
        return new ConfigServer(port, json);
    }

    /** The default answer, read from config.json (working directory = project directory). */
    public static String loadDefaultConfig() throws IOException {
        return new String(Files.readAllBytes(new File(DEFAULT_CONFIG).toPath()), StandardCharsets.UTF_8);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Base URL to put in the adconfig.baseUrl setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
