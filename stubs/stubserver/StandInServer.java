package stubserver;

import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers: one HTTP server on loopback to which each stand-in adds its
 * paths. Starting it points the app at it through ServerSetting's property.
 */
public final class StandInServer {
    private static StandInServer instance;

    private final HttpServer server;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + port());
    }

    /** The running server, started on a free loopback port (or the port in "notepad.server.port") the first time. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            instance = new StandInServer(Integer.getInteger("notepad.server.port", 0));
        }
        return instance;
    }

    public synchronized void handle(String path, HttpHandler handler) {
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException none) {
            // nothing was registered at that path
        }
        server.createContext(path, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
            System.clearProperty(ServerSetting.PROPERTY);
        }
    }
}
