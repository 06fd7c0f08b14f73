/*
 * Keeps the app's file locations as static strings and offers small file helpers. init() must run
 * before any path field is read. It creates one folder under the app's private files directory and
 * points every directory field at it, so cache, image and data writes all land in the same folder.
 * saveFile streams input into a named file, readStream and readFileToString read text back, and
 * getFolderSize and formatSize measure a folder and format the result for display.
 */
package com.galvovex.jingmen.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Where the app keeps its files. Every directory name below stands for the one app directory
 * (under the app's private files) that downloads are written into: the theme placeholder images
 * (bitmap_mdNN.png), the splash image and video, the push images and the player cache are all
 * read back from it under whichever name the caller uses. Set by {@link #init(Context)} when the
 * application starts.
 */
public class AppPaths {

    /**
     * All of these are null until init() runs, so code that reads them earlier gets null paths.
     */
    public static String rootDir;
    public static String rootPath;
    public static String basePath;
    public static String dirPath;
    public static String dataDir;
    public static String cacheDir;
    public static String CACHE_DIR;
    public static String videoCacheDir;
    public static String imageDir;
    public static String IMAGE_DIR;
    public static String bitmapDir;
    public static String placeholderImageDir;
    public static String themeImageDir;

    /** The storage root of the app's own (not downloaded) files: the private files directory. */
    public static String STORAGE_MODE;

    public static void init(Context context) {
        File root = new File(context.getFilesDir(), "FounderReader");
        root.mkdirs();
        String path = root.getAbsolutePath();
        // The chained assignment gives every alias the same absolute path, so a file written under
        // one name is found under any other.
        rootDir = rootPath = basePath = dirPath = dataDir = path;
        cacheDir = CACHE_DIR = videoCacheDir = path;
        imageDir = IMAGE_DIR = bitmapDir = placeholderImageDir = themeImageDir = path;
        // Unlike the fields above, this is the files directory itself, one level above the shared
        // folder.
        STORAGE_MODE = context.getFilesDir().getAbsolutePath();
    }

    /** The storage root of downloaded data. */
    public static String getRootDir() {
        return rootDir;
    }

    /** The file {@code <root>/<dir>/<name>}; its directory is created. */
    public static File getFile(Context context, String dir, String name, String root) {
        // A null root falls back to the private files directory. mkdirs creates any missing
        // parents and does nothing when the directory already exists.
        File base = new File(root != null ? root : context.getFilesDir().getAbsolutePath(), dir);
        base.mkdirs();
        return new File(base, name);
    }

    /** Writes a download into the cache directory under the given name. */
    public static File writeFile(String name, InputStream in) {
        // After init(), cacheDir and imageDir hold the same path, so this method and
        // writeFileToStorage write into one folder. An existing file with the same name is
        // overwritten.
        return saveFile(cacheDir, name, in);
    }

    /** Writes a download into the image directory under the given name. */
    public static File writeFileToStorage(String name, InputStream in) {
        return saveFile(imageDir, name, in);
    }

    public static boolean isStorageWritable() {
        File dir = new File(imageDir);
        // True when the folder exists or can be created, and the process can write into it.
        return (dir.exists() || dir.mkdirs()) && dir.canWrite();
    }

    /** Writes the stream to {@code <dir>/<name>}; a failed write leaves no file behind. */
    public static File saveFile(String dir, String name, InputStream in) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1. A read may fill less than the buffer,
            // so only the first n bytes of each chunk are written.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On any read or write error the partial file is removed. The File is still returned,
            // and exists() tells the two outcomes apart.
            file.delete();
        } finally {
            // Both streams are closed here, the caller's input included, so callers cannot reuse
            // that stream afterwards.
            close(out);
            close(in);
        }
        return file;
    }

    /** The text of a file, or null when it can't be read. */
    public static String readFileToString(File file) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the result
            // is null. readStream closes the stream it is given.
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readText(File file) {
        return readFileToString(file);
    }

    /** The text of a stream (UTF-8), or null on error; the stream is closed. */
    public static String readStream(InputStream in) {
        if (in == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Decodes as UTF-8 whatever the device's default charset is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** The extension of a path without the dot ("jpg"), or "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Comparing with the last slash stops a dot in a directory name from counting. For "a.b/c"
        // the dot is at 1 and the slash at 3, which gives "". For "img/x.jpg" the result is "jpg".
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /** The size in bytes of a folder with everything in it. */
    public static long getFolderSize(File file) {
        // Recurses into subfolders. A missing file counts as 0, and a folder whose listFiles
        // returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** A size for people: "0B", "12.5KB", "3.2MB", "1.1GB". */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        // "#.0" always prints one decimal. For example, 1536 bytes is 1.5 KB and prints as
        // "1.5KB", and 5,000,000 bytes is about 4.77 MB and prints as "4.8MB".
        DecimalFormat format = new DecimalFormat("#.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * A failure while closing is ignored, so cleanup never replaces the method's result.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
