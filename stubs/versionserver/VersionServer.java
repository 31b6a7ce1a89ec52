// Stand-in for the server that publishes the app's latest version (not to be had here): serves
// over HTTP on this machine's loopback address the version code it is given, as plain text.
// Start: java stubs/versionserver/VersionServer.java VERSION_CODE [PORT]
package versionserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServer {

    /** Port 0 picks a free port; getAddress().getPort() tells which. */
    public static HttpServer start(int port, int latestVersion) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final byte[] body = (latestVersion + "\n").getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = start(port, Integer.parseInt(args[0]));
        System.out.println("Serving version " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
