/*
 * Drives the avatar crop screen with the path of a picture file. The first test writes a 400×300
 * all-blue PNG, opens the screen, draws one frame, presses OK, and checks for RESULT_OK with a
 * clip_img path to a square image whose centre is blue. The second passes a file that is not an
 * image and checks that the screen has not finished after a frame. Native graphics mode gives real
 * pixels that can be encoded, decoded and read.
 */
package com.galvovex.jingmen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** The avatar crop as the profile screen opens it: OK hands back the picture inside the square frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderApplication.class)
public class SelectPictureActivityTest {

    @Test
    public void okReturnsTheFramedSquareOfThePicture() throws Exception {
        // Reports external storage as mounted before the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Wider than tall, so a square frame can't cover the whole picture. One solid colour means
        // any crop's centre is blue.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the blue read back is exactly the blue written.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                .putExtra("picturePath", picture.getAbsolutePath());
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        // Draws the window once into a throwaway bitmap so the views lay out and draw as they
        // would on screen before OK is pressed.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888))); // a frame

        screen.findViewById(R.id.selected_img_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap clip = BitmapFactory.decodeFile(shadowOf(screen).getResultIntent().getStringExtra("clip_img"));
        // Equal sides show that the square frame was applied to the wider picture.
        assertEquals(clip.getWidth(), clip.getHeight()); // the square frame
        int centre = clip.getPixel(clip.getWidth() / 2, clip.getHeight() / 2);
        // Thresholds rather than exact values allow for scaling of the clip: blue must stay near
        // full and red near zero.
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
    }

    @Test
    public void aPictureThatCannotBeReadLeavesTheScreenOpen() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            // Bytes that no image decoder accepts.
            out.write("not a picture".getBytes("UTF-8"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                .putExtra("picturePath", picture.getAbsolutePath());
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888))); // a frame

        // A picture that fails to load must not end the screen, with or without a result.
        assertFalse(screen.isFinishing());
    }
}
