/*
 * Drives the discussion publisher for topic 1 while signed in, with camera and storage permissions
 * granted. An empty submit must only show a toast. A picture picked through the album result, plus
 * typed text, must then be sent and appear as the newest discussion on the stub server. The
 * picture strip is a RecyclerView whose position 0 is the add tile, and it is measured and laid
 * out by hand before its holders are looked up. A second test checks that cancelling the album
 * leaves that tile working.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/** "我也说两句" on a topic: an empty discussion is refused; text with a picture is uploaded and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicPublishActivityKTest {

    @Test
    public void refusesAnEmptyDiscussionAndPublishesTextWithAPicture() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class);
            intent.putExtra("topicid", "1");
            TopicPublishActivityK activity = Robolectric.buildActivity(TopicPublishActivityK.class, intent).setup().get();

            activity.findViewById(R.id.img_right_galley).performClick();
            // With no content typed, the submit shows this toast instead of going on.
            assertEquals(activity.getString(R.string.please_input_discuss_content), ShadowToast.getTextOfLatestToast());

            // The add tile opens the album; the album hands back the picked picture.
            RecyclerView strip = (RecyclerView) activity.findViewById(R.id.discuss_change_url_rv);
            // Without a measure and layout pass the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition would return null.
            strip.measure(0, 0);
            strip.layout(0, 0, 1000, 200);
            strip.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
            File picture = new File(activity.getCacheDir(), "picked.png");
            // The relative path resolves against the working directory of the test run. Files.copy
            // fails if picked.png already exists in the cache directory.
            Files.copy(Paths.get("stubs/server/files/news1.png"), picture.toPath());
            ArrayList<String> picked = new ArrayList<>();
            picked.add(picture.getAbsolutePath());
            // The result is delivered for the intent the album was started with, carrying the
            // picked file paths under "dataList".
            shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("dataList", picked));

            ((EditText) activity.findViewById(R.id.discuss_change_content_et)).setText("龙泉公园的荷花开了");
            activity.findViewById(R.id.img_right_galley).performClick();
            // Off Wi-Fi the upload is confirmed first.
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
            waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            // The newest discussion is the first entry of the topic's list. It must carry the
            // typed text and exactly one picture.
            JsonObject newest = JsonParser.parseString(get(server, "/topicApi/getDiscussList?topicID=1"))
                    .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
            assertEquals("龙泉公园的荷花开了", newest.get("content").getAsString());
            JsonArray pics = newest.getAsJsonObject("attUrls").getAsJsonArray("pics");
            assertEquals(1, pics.size());
            // The stored picture is the uploaded one, served back by the server.
            assertTrue(get(server, new java.net.URL(pics.get(0).getAsJsonObject().get("url").getAsString()).getPath()).length() > 0);
        } finally {
            tearDown(server);
        }
    }

    @Test
    public void backingOutOfTheAlbumKeepsTheAddTile() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivityK.class);
            intent.putExtra("topicid", "1");
            TopicPublishActivityK activity = Robolectric.buildActivity(TopicPublishActivityK.class, intent).setup().get();
            RecyclerView strip = (RecyclerView) activity.findViewById(R.id.discuss_change_url_rv);
            strip.measure(0, 0);
            strip.layout(0, 0, 1000, 200);
            strip.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
            // A cancelled album returns no data intent, so the screen must cope with a null result
            // here.
            shadowOf(activity).receiveResult(album, Activity.RESULT_CANCELED, null);

            // The add tile still opens the album.
            strip.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Comparing the two components shows that the second tap starts the same album screen
            // as the first.
            assertEquals(album.getComponent(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent());
        } finally {
            tearDown(server);
        }
    }
}
