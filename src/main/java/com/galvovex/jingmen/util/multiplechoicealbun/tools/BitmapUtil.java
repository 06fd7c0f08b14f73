/*
 * Reads, scales and saves pictures for sending. compressImage decodes with a power-of-two
 * reduction through decodeScaledBitmap. It then scales the result down so the longest side fits
 * SEND_SIZE and writes it through FileUtil.saveBitmap. Each bitmap is recycled once it has been
 * written or replaced.
 */
package com.galvovex.jingmen.util.multiplechoicealbun.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Picture sizing of the picture picker and of the screens that send pictures. */
public class BitmapUtil {

    /** The longest side of a picture that is sent. */
    private static final int SEND_SIZE = 1280;

    /**
     * A copy of the picture at path, no larger than SEND_SIZE on either side, as a JPEG in the
     * album cache; its path, or the original path when the picture can't be read.
     */
    public static String compressImage(String path) {
        Bitmap bitmap = decodeScaledBitmap(null, path, SEND_SIZE, SEND_SIZE);
        if (bitmap == null) {
            return path;
        }
        // A 3000x2000 picture decodes at full size, since 2000/2 is under 1280. It is then scaled
        // to 1280x853.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > SEND_SIZE) {
            // Math.max keeps a very thin side from rounding to 0: 5000x2 becomes 1280x1.
            Bitmap scaled = scaleBitmap(bitmap, Math.max(1, bitmap.getWidth() * SEND_SIZE / longest),
                    Math.max(1, bitmap.getHeight() * SEND_SIZE / longest));
            // Bitmap.createScaledBitmap may hand back the same object, which must not be recycled
            // while it is still in use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        String saved = FileUtil.saveBitmap(bitmap, "compress_" + System.currentTimeMillis() + "_"
                + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        bitmap.recycle();
        // When saving failed, the original file is sent instead.
        return saved.length() > 0 ? saved : path;
    }

    /** The picture at path decoded at the smallest power-of-two reduction that still covers width x height. */
    public static Bitmap decodeScaledBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For 4000x3000 with a 1280x1280 target the sample becomes 2 (2000x1500). A 4 would drop
        // below 1280. A file whose bounds can't be read leaves the sample at 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** bitmap scaled to exactly width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
