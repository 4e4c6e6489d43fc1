// Stand-in for the remote ad service the splash screen posts to: serves fixed ad ids and counts installs.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentHashMap;

public class AdService {
    private static final String BASE = "/prank_adservice/";
    private final HttpServer server;
    private final ConcurrentHashMap<String, Integer> installs = new ConcurrentHashMap<String, Integer>();

    private AdService(HttpServer server) {
        this.server = server;
    }

    public static AdService start() throws IOException {
        final AdService service = new AdService(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        service.server.createContext(BASE + "getalladswithadid.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                readAll(exchange.getRequestBody());
                respond(exchange, "application/json", readAll(AdService.class.getResourceAsStream("/adservice/ads.json")));
            }
        });
        service.server.createContext(BASE + "updatedownloadcount.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String packageName = "";
                for (String pair : new String(readAll(exchange.getRequestBody()), "UTF-8").split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals("packagename")) {
                        packageName = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    }
                }
                int count = service.installs.merge(packageName, 1, Integer::sum);
                respond(exchange, "text/plain", String.valueOf(count).getBytes("UTF-8"));
            }
        });
        service.server.start();
        return service;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    public int installs(String packageName) {
        Integer count = installs.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
