/*
 * Every read goes through read(), which finds the file by key, checks the stored key and expiry,
 * and returns the type byte and payload; the typed getters then check the type and decode. Every
 * write goes through write(), which rewrites the whole file. read, write, remove and clear are
 * synchronized on the instance, and get() hands out one instance per directory, so access to the
 * files is serialized within the process. Expiry is checked only when an entry is read, so expired
 * files stay on disk until then or until clear().
 */
package com.galvovex.jingmen.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A key-value store on disk under the app's cache directory: strings, serializable objects and
 * bitmaps, each in its own file, optionally with a lifetime in seconds after which it reads as
 * absent (and is deleted).
 * <p>
 * File (named by the key's MD5) format: the key, one type byte ('S' string, 'O' object,
 * 'B' bitmap), the expiry time in milliseconds (0 = never), then the payload.
 */
public class CacheManager {

    private static final byte TYPE_STRING = 'S';
    private static final byte TYPE_OBJECT = 'O';
    private static final byte TYPE_BITMAP = 'B';

    /**
     * Keyed by the absolute cache path. Every Context of the app resolves to the same path, so
     * this normally holds one instance, guarded by get()'s class lock.
     */
    private static final Map<String, CacheManager> INSTANCES = new HashMap<String, CacheManager>();

    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheManager get(Context context) {
        // The directory is not created here; write() creates it on first use.
        File dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        CacheManager manager = INSTANCES.get(dir.getAbsolutePath());
        if (manager == null) {
            manager = new CacheManager(dir);
            INSTANCES.put(dir.getAbsolutePath(), manager);
        }
        return manager;
    }

    public static CacheManager getInstance(Context context) {
        return get(context);
    }

    // ---- writes

    public void put(String key, String value) {
        // A lifetime of -1 (or 0) is stored as expiry 0, which means the entry never expires.
        put(key, value, -1);
    }

    /** Stores the value for the given number of seconds. */
    public void put(String key, String value, int seconds) {
        // A null value deletes whatever is under the key, whatever its type.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, TYPE_STRING, seconds, value.getBytes(UTF8));
    }

    public void putString(String key, String value, int seconds) {
        put(key, value, seconds);
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Uses Java serialization. A failure, such as a non-serializable field, returns without
        // writing, so any previous entry under the key stays.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            return;
        }
        // Objects are always stored without expiry.
        write(key, TYPE_OBJECT, -1, bytes.toByteArray());
    }

    public void put(String key, Bitmap value) {
        putBitmap(key, value, -1);
    }

    public void putBitmap(String key, Bitmap value, int seconds) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so the stored bitmap decodes back
        // pixel for pixel.
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, TYPE_BITMAP, seconds, bytes.toByteArray());
    }

    // ---- reads

    /** The stored string, or null when absent, expired or not a string. */
    public String getAsString(String key) {
        Entry entry = read(key);
        // An entry of another type yields null here instead of its bytes read as text.
        return entry != null && entry.type == TYPE_STRING ? new String(entry.data, UTF8) : null;
    }

    public String getString(String key) {
        return getAsString(key);
    }

    /** The stored object, or null when absent, expired or not an object. */
    public Object getAsObject(String key) {
        Entry entry = read(key);
        if (entry == null || entry.type != TYPE_OBJECT) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(entry.data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, including a class that can no longer be found, yields null and leaves
            // the file in place.
            return null;
        }
    }

    /** The stored bitmap, or null when absent, expired or not a bitmap. */
    public Bitmap getAsBitmap(String key) {
        Entry entry = read(key);
        if (entry == null || entry.type != TYPE_BITMAP) {
            return null;
        }
        // decodeByteArray returns null when the bytes don't decode.
        return BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length);
    }

    /** Whatever is stored under the key (a String, an object or a Bitmap), or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        Entry entry = read(key);
        if (entry == null) {
            return null;
        }
        if (entry.type == TYPE_STRING) {
            return (T) new String(entry.data, UTF8);
        } else if (entry.type == TYPE_OBJECT) {
            // Objects and bitmaps are read from the file a second time by their typed getter. A
            // type byte matching none of the three falls through to getAsBitmap, which then
            // returns null.
            return (T) getAsObject(key);
        }
        return (T) getAsBitmap(key);
    }

    // ---- removal

    public synchronized boolean remove(String key) {
        // Returns false when there is no file for the key.
        return fileOf(key).delete();
    }

    public synchronized void clear() {
        // listFiles returns null when the directory doesn't exist yet.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    // ---- storage

    private static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");

    private static class Entry {
        byte type;
        byte[] data;
    }

    private File fileOf(String key) {
        try {
            // The 16-byte MD5 becomes a 32-char hex file name, so any key gives a valid,
            // fixed-length name.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            // Fallback name from hashCode. Two keys may share a name here, which read() handles by
            // comparing the stored key.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, byte type, int seconds, byte[] data) {
        // If the directory can't be created, the write is dropped silently.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Multiplying by 1000L works in long, so large lifetimes don't overflow int. Example: 3600
        // seconds stores now plus 3,600,000 ms, while 0 or a negative value stores 0.
        long expiry = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L;
        try {
            // FileOutputStream truncates the file, so the new entry replaces the old one whole.
            DataOutputStream out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            try {
                // writeUTF stores a length-prefixed modified UTF-8 string. It throws
                // UTFDataFormatException, an IOException, for keys over 65535 encoded bytes, and
                // the catch then deletes the file.
                out.writeUTF(key);
                out.writeByte(type);
                out.writeLong(expiry);
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Deletes the partly written file so a later read never sees a truncated entry.
            fileOf(key).delete();
        }
    }

    private synchronized Entry read(String key) {
        if (key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // A different stored key means two keys map to one file name, so the entry reads
                // as absent.
                if (!key.equals(in.readUTF())) {
                    return null;
                }
                Entry entry = new Entry();
                entry.type = in.readByte();
                long expiry = in.readLong();
                // Expiry 0 means never; otherwise an entry past its time is deleted on this read.
                // The stream is closed before the delete, and the second close in finally does
                // nothing.
                if (expiry > 0 && System.currentTimeMillis() > expiry) {
                    in.close();
                    file.delete();
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of file and, with a non-empty buffer, never returns 0, so
                // the loop stops only at the end.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                entry.data = bytes.toByteArray();
                return entry;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // IO errors, including an EOFException from a truncated header, read as absent.
            return null;
        }
    }
}
