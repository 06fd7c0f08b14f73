/*
 * Stand-in server (stubs/server) for the HTTP servers that the app names (the *.example hosts and one
 * real host), none of which can be reached here. The app's `jingmen.server` setting points every request
 * at this server, so it routes by path (and query/form parameters) alone, whatever host was named.
 * Answers are raw JSON text in the form the app's code reads (a web view's page: HTML, or a redirect to
 * one); a success answer carries no "msg" field (the app takes a body with both "success" and "msg" for
 * an error). Signatures are not checked.
 * Data: a working copy of data.json (see Store); files under /files/ come from files/ or the uploads.
 *
 * start() also sets that setting (system property jingmen.server) to this server's address, so an app
 * running in the same JVM (tests, the README's start command) reaches it; stop() clears it again.
 *
 * Start: java -cp <classes>:<gson.jar> com.galvovex.stubserver.StubServer [port] [data file] [working copy]
 */
package com.galvovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** One endpoint: answers a request with a JSON element (or a plain String of JSON). */
    interface Endpoint {
        Object answer(Req req) throws Exception;
    }

    /** An answer that is a web page (HTML) for a web view. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** An answer that sends the web view on to another address (a path of this server). */
    static final class Redirect {
        final String location;

        Redirect(String location) {
            this.location = location;
        }
    }

    /** The app's setting that points every request at this server. */
    public static final String SETTING = "jingmen.server";
    static final Path SEED = Paths.get("stubs/server/data.json");

    private final Path seedFile;
    private final Path workFile;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private Store store;
    private HttpServer http;

    /** The checked-in seed, changes written to a fresh temporary copy (what tests use). */
    public StubServer() throws IOException {
        this(SEED, Files.createTempDirectory("stub-server").resolve("data.json"));
    }

    public StubServer(Path seedFile, Path workFile) {
        this.seedFile = seedFile;
        this.workFile = workFile;
    }

    /** Starts on the port (0 = a free one) and returns the port it listens on. */
    public int start(int port) throws IOException {
        store = new Store(seedFile, workFile);
        routes.clear();
        NewsApi.register(routes, store);
        MemberApi.register(routes, store);
        CommunityApi.register(routes, store);
        PaperApi.register(routes, store);
        ActionApi.register(routes, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        System.setProperty(SETTING, address());
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT of the running server. */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            if (address().equals(System.getProperty(SETTING))) {
                System.clearProperty(SETTING);
            }
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            if (req.path.startsWith("/files/")) {
                serveFile(ex, req.path.substring("/files/".length()));
                return;
            }
            if (req.path.equals("/template.zip")) {
                serveTemplate(ex);
                return;
            }
            Endpoint endpoint = routes.get(req.path);
            if (endpoint == null) {
                System.err.println("stub server: no endpoint for " + req.method + " " + ex.getRequestURI());
                send(ex, 404, error("no such endpoint: " + req.path));
                return;
            }
            Object answer = endpoint.answer(req);
            if (answer instanceof Redirect) {
                ex.getResponseHeaders().set("Location", ((Redirect) answer).location);
                ex.sendResponseHeaders(302, -1);
            } else if (answer instanceof Page) {
                send(ex, 200, "text/html; charset=utf-8", ((Page) answer).html);
            } else {
                send(ex, 200, answer instanceof JsonElement ? answer.toString() : String.valueOf(answer));
            }
        } catch (Exception e) {
            if (ex.getResponseCode() < 0) {
                e.printStackTrace();
                send(ex, 500, error(String.valueOf(e)));
            } else {
                System.err.println("stub server: " + ex.getRequestURI() + ": " + e);
            }
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = name.contains("..") ? null : store.uploads.resolve(name);
        if (file != null && !Files.exists(file)) {
            file = store.seedFiles.resolve(name);
        }
        if (file == null || !Files.isRegularFile(file)) {
            send(ex, 404, error("no such file: " + name));
            return;
        }
        String query = ex.getRequestURI().getQuery();
        if (query != null && query.contains("x-oss-process=image/info")) {
            send(ex, 200, ActionApi.imageInfo(file));
            return;
        }
        String type = Files.probeContentType(file);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] bytes = Files.readAllBytes(file);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The config's templateUrl: the article page templates of files/template/, zipped as the app unpacks them. */
    private void serveTemplate(HttpExchange ex) throws IOException {
        Path dir = store.seedFiles.resolve("template");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(dir.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app's error form: success false with a message. */
    static String error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o.toString();
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** rows[offset .. offset+size), clipped. */
    static List<JsonObject> page(List<JsonObject> rows, int offset, int size) {
        int from = Math.max(0, Math.min(offset, rows.size()));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(0, size)));
    }

    /** The time form the app parses everywhere: yyyy-MM-dd HH:mm:ss. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * What the server encrypts for the app (SMS code, mall address) with a key it shares with the app
     * (data file "keys"): AES/ECB/PKCS5Padding, key = MD5 of the key text, hex text, as the app's SignUtil reads it.
     */
    static String encrypt(String key, String text) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Paths.get(args[1]) : SEED;
        Path work = args.length > 2 ? Paths.get(args[2]) : Paths.get("target/stub-server/data.json");
        int bound = new StubServer(seed, work).start(port);
        System.out.println("stub server on http://127.0.0.1:" + bound + " (data " + work.toAbsolutePath() + ")");
    }
}
