/*
 * Stand-in server (stubs/server): one request as the handlers see it. Parameters come from the query
 * string, a form or JSON body, and, last, the headers (the member calls may send their map as headers).
 */
package com.galvovex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constructor reads the whole body once. It then fills params from the query string and after
 * that from the form or JSON body, so a body value replaces a query value of the same name. JSON
 * values that are not primitives are kept as their JSON text. Headers are consulted only in get,
 * and only for names absent from params.
 */
public class Req {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final byte[] body;
    final String contentType;
    final HttpExchange exchange;

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = type == null ? "" : type.toLowerCase();
        parseForm(ex.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    /** The parameter, or the header of that name, or "" (so "&&" and blank values read as absent). */
    String get(String name) {
        String v = params.get(name);
        if (v == null) {
            v = exchange.getRequestHeaders().getFirst(name);
        }
        return v == null ? "" : v;
    }

    /** The first of the names that has a value; the app sends some values under other or blank names. */
    String first(String... names) {
        for (String n : names) {
            String v = get(n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    int num(String name, int def) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The address the client used, so that a stored upload is handed back on the same server. */
    String base() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }

    JsonObject paramsJson() {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private void parseForm(String raw) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
