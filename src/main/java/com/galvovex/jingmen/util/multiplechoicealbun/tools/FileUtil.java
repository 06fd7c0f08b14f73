/*
 * Saves bitmaps as JPEG files in the app's cache folder "album". Picker thumbnails and compressed
 * pictures both pass through here, and they rely on "" as the failure value.
 */
package com.galvovex.jingmen.util.multiplechoicealbun.tools;

import android.graphics.Bitmap;

import com.galvovex.jingmen.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Files of the picture picker: pictures it makes are kept in the app's cache, folder "album". */
public class FileUtil {

    /** Writes bitmap as a JPEG file of that name; returns its path, or "" when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, String name) {
        // A null bitmap writes nothing and gives "", the same as a write failure.
        if (bitmap == null) {
            return "";
        }
        File dir = new File(ReaderApplication.getInstace().getCacheDir(), "album");
        // A failed mkdirs shows up when the file is opened, as an IOException that gives "".
        dir.mkdirs();
        // An existing file of the same name is overwritten.
        File file = new File(dir, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Uses JPEG at quality 80 whatever the name's extension says.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
