package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The scanner as the drawer opens it: a QR picture picked from the gallery opens the link in it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderApplication.class)
public class ScanActivityTest {

    /** The device's gallery: the picked picture's file under MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance; null
         * makes every query return an empty cursor.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and sort order. The row holds one value, so a caller must
         * request exactly one column: MatrixCursor rejects a row whose length differs from its
         * column count.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
        /**
         * Only query and getType return anything useful; insert, delete and update do nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aQrPictureFromTheGalleryOpensItsLink() throws Exception {
        String link = "https://h5.newsapp.example/news_detail?newsid=123";
        // The matrix is 300 by 300 modules, and a true module means a dark cell.
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Copies the matrix pixel by pixel into a bitmap; under the class's NATIVE graphics mode,
        // setPixel and compress produce real image data that the scanner can decode.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        // Registers the provider under "media", the authority of the URIs handed back as pick
        // results below.
        Robolectric.setupContentProvider(Gallery.class, "media");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.theme();
        final ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, new Intent()).setup().get();
        // Straight to the bound handler: ButterKnife's debounce is static and an earlier screen may hold it.
        activity.onClick(activity.findViewById(R.id.img_right_galley));
        // startActivityForResult records the pick in both of the shadow's queues; taking it from
        // the plain queue on the next line checks its action and leaves nothing behind for the
        // later peek.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // Delivers the picked URI to the activity as the result of that same request; its trailing
        // id does not matter to Gallery, which ignores the URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // Polls because reading and decoding the picture may finish after receiveResult returns.
        HomeActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeServiceWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // startsWith still passes if parameters are appended after the link.
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").startsWith(link));
    }

    @Test
    public void aPictureTheGalleryHasNoFileForLeavesTheScannerOpen() throws Exception {
        // With no path, the gallery's cursor is empty, as for a picture that has no file.
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivityTest.theme();
        final ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, new Intent()).setup().get();
        activity.onClick(activity.findViewById(R.id.img_right_galley));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Drains the pick intent from the plain queue, so the null check at the end reflects only
        // what the result caused.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // Runs all queued main-thread work before checking that the scanner neither finished nor
        // started anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
