// Stand-in for the app's REST API (the real backend can't be had here): a MockWebServer on
// loopback answering through ApiDispatcher.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

public final class ApiStandIn {

    private ApiStandIn() {
    }

    /** Serves on 127.0.0.1:args[0] (default 8080), prints the base URL and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MockWebServer server = start(new ApiDispatcher(), port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // exiting anyway
            }
        }));
        System.out.println(baseUrl(server));
        System.out.flush();
        Thread.currentThread().join();
    }

    /** "http://127.0.0.1:PORT/" (server.url("/") would name the host "localhost"). */
    public static String baseUrl(MockWebServer server) {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Starts a stand-in on a free loopback port; getDispatcher() gives its ApiDispatcher. */
    public static MockWebServer start() {
        return start(new ApiDispatcher(), 0);
    }

    public static MockWebServer start(ApiDispatcher dispatcher) {
        return start(dispatcher, 0);
    }

    public static MockWebServer start(ApiDispatcher dispatcher, int port) {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }
}
