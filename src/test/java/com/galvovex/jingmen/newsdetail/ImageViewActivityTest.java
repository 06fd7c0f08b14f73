/*
 * Covers two picture screens. The first is the picture-article pager, which fetches the article's
 * pictures and captions from the stub server and shows "index/total" over them. The second is the
 * gallery, which takes its picture addresses straight from the intent and needs no server. Each
 * pager page's caption and the index text change together when the page changes.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A picture article as a list row opens it, page by page with captions; a live post's pictures in the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class ImageViewActivityTest {


    @Test
    public void thePicturesPageWithTheirCaptions() throws Exception {
        StubServer server = new StubServer();
        // Each test starts and stops its own server, so no answers are shared between tests.
        server.start(0);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class);
            // Article 1003 in column 11 is the picture article whose two pictures the assertions
            // expect.
            intent.putExtra("news_id", 1003);
            intent.putExtra("column_id", 11);
            intent.putExtra("news_title", "图集｜漳河春色如画 游客纷至沓来");
            ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
            final TextView index = (TextView) activity.findViewById(R.id.image_view_index);
            TextView caption = (TextView) activity.findViewById(R.id.image_view_summary);
            // The index reads "1/2" only once the fetched article has filled the pager, which is
            // the sign that loading is done.
            waitFor(() -> "1/2".contentEquals(index.getText()));
            assertEquals("1/2", index.getText().toString());
            assertEquals("漳河水库晨景", caption.getText().toString());
            assertNotNull(activity.findViewById(R.id.img_detail_imageview));

            ((ViewPager) activity.findViewById(R.id.image_view_pager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2/2", index.getText().toString());
            assertEquals("游客在湖边拍照", caption.getText().toString());
        } finally {
            server.stop();
        }
    }

    /**
     * Runs without a server: the gallery shows only the addresses handed to it.
     */
    @Test
    public void aLivePostsPicturesOpenInTheGallery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class);
        intent.putStringArrayListExtra("urls", new ArrayList<String>(Arrays.asList(
                "https://img.reader.example/files/news1.png", "https://img.reader.example/files/news2.png")));
        // Position 1 is the second of the two addresses, shown one-based as "2/2".
        intent.putExtra("position", 1);
        ImageGalleryActivity activity = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.image_gallery_index)).getText().toString());
        assertNotNull(activity.findViewById(R.id.img_detail_imageview));
    }
}
