// Stand-in for www.instagram.com: an HTTPS server on 127.0.0.1:443 serving profile pages and pictures from stubs/instagram.
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import javax.net.ssl.*;

public class InstagramServer {
    static final Path DATA = Paths.get("stubs/instagram"), KEY = Paths.get("target/standin/server.p12");
    final HttpsServer server;

    InstagramServer(HttpsServer s) { server = s; }

    public static InstagramServer start() throws Exception {
        char[] pw = "standin".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY)) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", InstagramServer::handle);
        s.start();
        return new InstagramServer(s);
    }

    public void stop() { server.stop(0); }

    static void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        int code = 200;
        String type = "text/html; charset=utf-8";
        byte[] body;
        if (p.matches("/pics/[\\w.-]+\\.jpg") && Files.isRegularFile(DATA.resolve(p.substring(1)))) {
            body = Files.readAllBytes(DATA.resolve(p.substring(1)));
            type = "image/jpeg";
        } else if (p.matches("/[\\w.]+/?")) {
            Path f = DATA.resolve("users/" + p.replace("/", "").toLowerCase() + ".json");
            String html = Files.isRegularFile(f)
                ? "<html><body><script type=\"text/javascript\">window._sharedData = {\"entry_data\":{\"ProfilePage\":[{\"graphql\":{\"user\":"
                    + Files.readString(f).trim() + "}}]}};</script></body></html>"
                : "<html><body class=\"dialog-404\"><h2>Sorry, this page isn't available.</h2></body></html>";
            body = html.getBytes(StandardCharsets.UTF_8);
        } else {
            code = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }
}
