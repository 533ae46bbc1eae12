/*
 * Stand-in for the app's REST server (test code only). One process on a loopback port; its data
 * comes from seed.json at the root of stubs/server (a test resource, read fresh at every start)
 * and its images and videos from media/** beside it, served under /media/ with URLs built from
 * the server's address.
 *
 * Start alone: StubServer.main([port]) prints the base URL (port 0 or none = a free port).
 * In tests: StubServer.start() (see com.bramerix.mix.StubServerRule), then set the system
 * property api.base to baseUrl(), so the app's requests come here.
 *
 * Every answer is {"state":200,"msg":"success","data":...}; a refused request gets an HTTP 4xx
 * status with {"state":code,"msg":...}. Paging: page (from 1) and size (default 10); a page
 * shorter than size is the last one.
 *
 * Sign-in: GET /api/v1/login/?name=NAME&type=user|guest
 *   -> {"state":200,"data":{"uid","token","userType":"user"|"guest","name","photo","first"}}
 *   A known name signs that user in, a new name makes a new user, type=guest makes a new guest.
 *   first is true while the user has saved no interests. The token is "tok-" + uid; the app sends
 *   it back in the "token" header, and endpoints that act for "the caller" read the user from it.
 *
 * Endpoints (GET, or POST with form fields; one file per area, see the *Endpoints classes):
 *   login, profile, following, interest   (UserEndpoints)
 *   toprank, deletevideo, collect, search  (VideoEndpoints)
 *   like, comment                          (NoticeEndpoints)
 *   points, holiday                        (PointsEndpoints)
 *   topic, category, nearby, video         (FeedEndpoints)
 *   edit, picture                          (EditEndpoints; uploaded pictures under /media/upload/)
 *   feed, discover                         (HomeEndpoints)
 *   streams                                (PlayerEndpoints; the video host's stream list)
 * To add endpoints, add a class named XxxEndpoints in this package with a
 * "public static void register(StubServer server)" that calls server.route(name, endpoint):
 * every such class is found and registered at start.
 */
package com.bramerix.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns the answer's data (null for none) or throws Req.Fail. */
    public interface Endpoint {
        Object handle(Req req) throws Req.Fail;
    }

    static final Gson GSON = new Gson();

    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Pictures the app uploaded, by media path ("media/upload/u1-1000"). */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public StubServer(Store store) {
        this.store = store;
        registerAll();
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.load());
        server.listen(port);
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    public void route(String name, Endpoint endpoint) {
        routes.put(name, endpoint);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    /** The full URL of a media path from the seed ("media/x.png"); other values stay as they are. */
    public String url(String path) {
        return path != null && path.startsWith("media/") ? baseUrl + "/" + path : path;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                media(exchange, path.substring(1));
                return;
            }
            String[] parts = path.split("/");
            Endpoint endpoint = parts.length == 4 && "api".equals(parts[1]) && "v1".equals(parts[2])
                    ? routes.get(parts[3]) : null;
            if (endpoint == null) {
                send(exchange, 404, "application/json", json(404, "no such endpoint", null));
                return;
            }
            Req req = new Req(this, exchange);
            byte[] body;
            int status = 200;
            try {
                synchronized (store) {
                    body = json(200, "success", endpoint.handle(req));
                }
            } catch (Req.Fail fail) {
                status = fail.code;
                body = json(fail.code, fail.getMessage(), null);
            }
            send(exchange, status, "application/json", body);
        } finally {
            exchange.close();
        }
    }

    private static byte[] json(int state, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        answer.put("msg", msg);
        answer.put("data", data);
        return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private void media(HttpExchange exchange, String path) throws IOException {
        InputStream in = uploads.containsKey(path) ? new ByteArrayInputStream(uploads.get(path))
                : path.contains("..") ? null : StubServer.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try (InputStream input = in) {
            bytes = Store.readAll(input);
        }
        send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls register(this) on every class named *Endpoints in this package. */
    private void registerAll() {
        URL dir = StubServer.class.getResource("");
        String[] names = dir == null ? null : new File(decode(dir.getPath())).list();
        if (names == null) {
            throw new IllegalStateException("stub server classes not found in a directory: " + dir);
        }
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith("Endpoints.class") && !name.contains("$")) {
                try {
                    Class.forName(StubServer.class.getPackage().getName() + "." + name.replace(".class", ""))
                            .getMethod("register", StubServer.class).invoke(null, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
    }
}
