/*
 * Stub server: a small working replacement of the app's server, for tests and local runs (not the
 * real server). It serves the paths the app calls under the context path /PeiGengAPP/ on
 * 127.0.0.1, reads form posts (url-encoded or multipart) and the session cookie, and lets Router
 * answer from the test data and the state kept in Store.
 *
 * Use: StubServer server = StubServer.start(7780); ... server.stop();
 * or:  java -cp <classes>:gson-2.10.1.jar com.misalia.stubserver.StubServer [port]   (default 7780)
 * The app reaches it as http://plmath.example:7780/PeiGengAPP/ when the JVM runs with
 * -Djdk.net.hosts.file=stubs/hosts. Test data: stubs/server/data (or -Dstubserver.data=<dir>).
 */
package com.misalia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String CONTEXT = "/PeiGengAPP/";
    static final String[] ANALYTICS_CONTEXTS = {"/Analytics/", "/stats/"};

    /** One uploaded file part of a multipart request. */
    public static class FilePart {
        public final String name, filename, contentType;
        public final byte[] data;
        FilePart(String name, String filename, String contentType, byte[] data) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.data = data;
        }
    }

    /** What the app sent: path below the context, form fields, file parts, session token, host. */
    public static class Request {
        public String method, path, token, host;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<FilePart> files = new ArrayList<>();
        public String field(String k) { return fields.get(k); }
    }

    /** The answer: status, content type, body and extra headers. */
    public static class Reply {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.router = new Router(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        };
        http.createContext(CONTEXT, handler);
        // The analytics clients' base paths (RequestApi.API_ANALYTICS, ApiUrls.analyticsUrl), for runs that point them here.
        for (String c : ANALYTICS_CONTEXTS) http.createContext(c, handler);
        // The update address (RequestApi.upgrade): version.html and the APK.
        http.createContext("/UpgradeApp/", handler);
        http.start();
    }

    /** Loads the test data (stubs/server/data, or -Dstubserver.data) and serves on 127.0.0.1:port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new Store(Store.dataDir()));
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        if (files != null) files.stop(0);
        executor.shutdownNow();
    }

    private HttpServer files;
    private final List<String> fileRequests = new ArrayList<>();

    /**
     * Also serves the video files of the data (course and task videos, by the path of their
     * address) on 127.0.0.1:port, answering Range requests. The app asks for them at
     * http://files.example/ (port 80, which only root can bind). Started once; later calls do nothing.
     */
    public synchronized void serveFiles(int port) {
        if (files != null) return;
        try {
            files = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("file host could not start on port " + port, e);
        }
        files.setExecutor(executor);
        files.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serveFile(ex);
            }
        });
        files.start();
    }

    /** Requests the file host got, in order: method, path and Range header, e.g. "GET /video/9001.mp4 bytes=0-". */
    public List<String> getFileRequests() {
        synchronized (fileRequests) {
            return new ArrayList<>(fileRequests);
        }
    }

    /** The bytes of the file at this path of the file host, or null. */
    public byte[] file(String path) {
        synchronized (store) {
            return router.videoFile(path);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String range = ex.getRequestHeaders().getFirst("Range");
        synchronized (fileRequests) {
            fileRequests.add(ex.getRequestMethod() + " " + path + " " + (range == null ? "-" : range));
        }
        byte[] data = file(path);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0, to = data.length - 1, status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            from = fromTo[0].isEmpty() ? Math.max(0, data.length - Integer.parseInt(fromTo[1])) : Integer.parseInt(fromTo[0]);
            if (!fromTo[0].isEmpty() && !fromTo[1].isEmpty()) to = Math.min(to, Integer.parseInt(fromTo[1]));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = to - from + 1;
        ex.sendResponseHeaders(status, head ? -1 : length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data, from, length);
            } catch (IOException closedByTheApp) {
                // the app may stop reading (a paused download, a player that has what it needs)
            }
        }
        ex.close();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** Requests the app sent to the four analytics endpoints (misalia/insert*.action), in order. */
    public List<Store.AnalyticsRecord> getAnalytics() {
        synchronized (store.analytics) {
            return new ArrayList<>(store.analytics);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7780;
        StubServer s = start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + CONTEXT);
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = parse(ex);
            reply = router.route(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply();
            reply.status = 500;
            reply.contentType = "text/plain;charset=UTF-8";
            reply.body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
        if (!head && reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        String full = ex.getRequestURI().getRawPath();
        r.path = full.startsWith(CONTEXT) ? full.substring(CONTEXT.length()) : full;
        for (String c : ANALYTICS_CONTEXTS) {
            if (full.startsWith(c + "misalia/")) r.path = full.substring(c.length());
        }
        if (full.startsWith("/UpgradeApp/")) r.path = full.substring("/UpgradeApp/".length());
        r.host = ex.getRequestHeaders().getFirst("Host");
        r.token = token(ex.getRequestHeaders().get("Cookie"));
        if (ex.getRequestURI().getRawQuery() != null) urlDecoded(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type, r);
        } else if (body.length > 0) {
            urlDecoded(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    /** The JSESSIONID value from the Cookie header(s), or null. */
    private static String token(List<String> cookies) {
        if (cookies == null) return null;
        for (String line : cookies) {
            for (String c : line.split(";")) {
                String s = c.trim();
                if (s.startsWith("JSESSIONID=")) return s.substring("JSESSIONID=".length());
            }
        }
        return null;
    }

    private static void urlDecoded(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Request r) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null, filename = null, ctype = null;
            for (String h : headers.split("\r\n")) {
                String low = h.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    name = param(h, "name");
                    filename = param(h, "filename");
                } else if (low.startsWith("content-type:")) {
                    ctype = h.substring(13).trim();
                }
            }
            if (filename != null) {
                r.files.add(new FilePart(name, filename, ctype, data));
            } else if (name != null) {
                r.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
