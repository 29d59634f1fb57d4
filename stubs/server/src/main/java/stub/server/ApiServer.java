/*
 * Stand-in for the driver client's HTTP API server, which can't be had here. Plain JDK
 * (com.sun.net.httpserver), state in memory, bound to 127.0.0.1 only.
 *
 * Alone:      java -cp <classes> stub.server.ApiServer <port>
 * In-process: ApiServer server = new ApiServer().start(0);  // 0 = a free port
 *             ... save Config key.protocol=http, key.host=server.getHost(), key.prefix=dev_ ...
 *             server.stop();
 * The app's endpoints are in AppApi, the other parties' /stub/ endpoints in StubApi.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private final State state = new State();
    private final AppApi app = new AppApi(state);
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private volatile boolean verbose;

    public ApiServer() {
        app.register(this);
        new StubApi(state).register(this);
    }

    /** A path, or a prefix when it ends with '/'. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public synchronized ApiServer start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's saved key.host: "127.0.0.1:<port>". */
    public String getHost() {
        return "127.0.0.1:" + getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** Prints one line per request on the console. */
    public ApiServer setVerbose(boolean on) {
        verbose = on;
        return this;
    }

    /** The last validate code "texted" to a phone (also printed on the console), or null. */
    public String lastValidateCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (e.getKey().endsWith("/") && path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = Req.read(ex);
            path = r.path;
            Handler h = find(r.path);
            if (h == null) {
                res = new Res(404, "application/json; charset=utf-8",
                        Json.write(Json.obj("code", AppApi.NOT_FOUND, "message", "no such endpoint: " + r.path)).getBytes());
            } else {
                synchronized (state) {
                    Object[] f = state.fails.get(r.path);
                    if (f != null && (int) f[3] > 0) {
                        f[3] = (int) f[3] - 1;
                        Res e = Res.err((int) f[1], (String) f[2]);
                        res = new Res((int) f[0], e.type(), e.body());
                    } else {
                        res = h.handle(r);
                    }
                }
            }
        } catch (ApiError e) {
            res = Res.err(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.err(50000, "stand-in server error: " + e);
        }
        if (verbose) {
            System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> " + res.status() + " "
                    + (res.type().contains("json") ? new String(res.body(), 0, Math.min(120, res.body().length)) : res.type()));
        }
        ex.getResponseHeaders().set("Content-Type", res.type());
        ex.sendResponseHeaders(res.status(), res.body().length == 0 ? -1 : res.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer().setVerbose(true).start(port);
        System.out.println("[stub-server] API stand-in listening on http://" + server.getHost()
                + "/  (app: key.protocol=http, key.host=" + server.getHost() + ", key.prefix=dev_)");
    }
}
