/*
 * Stand-in server (stubs/server): its data. It reads a working copy of the seed (data.json) and writes
 * every change back to that copy, never to the seed. Uploaded files go to "uploads" beside the copy.
 */
package com.galvovex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Store {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    final Path workFile;
    final Path seedFiles;
    final Path uploads;
    private final JsonObject root;

    /** Starts from the working copy when it exists, else from a fresh copy of the seed. */
    Store(Path seedFile, Path workFile) throws IOException {
        this.workFile = workFile;
        this.seedFiles = seedFile.toAbsolutePath().getParent().resolve("files");
        this.uploads = workFile.toAbsolutePath().getParent().resolve("uploads");
        if (!Files.exists(workFile)) {
            Files.createDirectories(workFile.toAbsolutePath().getParent());
            Files.copy(seedFile, workFile, StandardCopyOption.REPLACE_EXISTING);
        }
        root = JsonParser.parseString(new String(Files.readAllBytes(workFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    synchronized JsonObject obj(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    synchronized JsonArray arr(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    synchronized List<JsonObject> all(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first row of the list whose field, read as text, equals value; null when none does. */
    synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : arr(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric id in the list (ids are ints in the app's beans). */
    synchronized int nextId(String name, String field) {
        int max = 0;
        for (JsonElement e : arr(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    synchronized void add(String name, JsonObject row) {
        arr(name).add(row);
        save();
    }

    synchronized void remove(String name, JsonObject row) {
        arr(name).remove(row);
        save();
    }

    synchronized void save() {
        try {
            // Written whole and then moved in, so a reader never sees half a file.
            Path next = workFile.resolveSibling(workFile.getFileName() + ".next");
            Files.write(next, GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
            Files.move(next, workFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + workFile, e);
        }
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static int num(JsonObject o, String field) {
        try {
            return o.has(field) ? o.get(field).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds delta to an int field and returns the new value. */
    synchronized int bump(JsonObject o, String field, int delta) {
        int v = Math.max(0, num(o, field) + delta);
        o.addProperty(field, v);
        save();
        return v;
    }
}
