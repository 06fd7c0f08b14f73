package com.galvovex.jingmen.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Bitmap and drawable helpers: decoding image files, tinting, greying, and the state lists
 * (normal, pressed, focused, disabled) that give themed buttons their pressed look.
 * Several names stand for one function:
 * decodeFile/loadBitmap/decodeBitmap/getBitmap; tintDrawable/tint/getTintedDrawable;
 * createColorStateList/newColorStateList/createStateColorList; newSelector/createSelector/
 * createStateListDrawable/createStateDrawable/selectorFromResources/selectorFromDrawables/
 * getPressDrawable/buildStateDrawable.
 */
public class BitmapUtils {

    // ---- decoding

    /** The image file decoded, or null when it is missing or no image. */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    public static Bitmap getBitmap(String path) {
        return decodeFile(path);
    }

    // ---- bitmaps

    /** The drawable drawn into a new bitmap of its intrinsic size (1x1 when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A copy of the bitmap with every visible pixel in the given colour. */
    public static Bitmap tintBitmap(Bitmap source, int color) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** A grey copy of the bitmap. */
    public static Bitmap toGrayBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    // ---- tinting

    /** The drawable tinted with the colours (its own state is shared with no other user). */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable getTintedDrawable(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    // ---- state lists (normal, pressed, focused, disabled)

    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] FOCUSED = {android.R.attr.state_focused, android.R.attr.state_enabled};
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] ANY = {};

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
        return new ColorStateList(new int[][]{PRESSED, FOCUSED, ENABLED, DISABLED, ANY},
                new int[]{pressed, focused, normal, unable, normal});
    }

    public static ColorStateList newColorStateList(int normal, int pressed, int focused, int unable) {
        return createColorStateList(normal, pressed, focused, unable);
    }

    public static ColorStateList createStateColorList(int normal, int pressed, int focused, int unable) {
        return createColorStateList(normal, pressed, focused, unable);
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable focused, Drawable unable) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(PRESSED, pressed);
        selector.addState(FOCUSED, focused);
        selector.addState(ENABLED, normal);
        selector.addState(DISABLED, unable);
        selector.addState(ANY, normal);
        return selector;
    }

    /** The same with the pressed, focused and disabled looks given as drawable resources. */
    public static StateListDrawable newSelector(Context context, Drawable normal, int pressed,
                                                int focused, int unable) {
        return newSelector(context, normal, context.getResources().getDrawable(pressed),
                context.getResources().getDrawable(focused), context.getResources().getDrawable(unable));
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, int pressed, int focused, int unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateListDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable selectorFromResources(Context context, Drawable normal, int pressed, int focused, int unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable selectorFromDrawables(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable getPressDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }

    public static StateListDrawable buildStateDrawable(Context context, Drawable normal, int pressed, int focused, int unable) {
        return newSelector(context, normal, pressed, focused, unable);
    }
}
