/*
 * Drives the tip-off form that BaoLiaoActivity hosts when started with isHomeLeft, against a
 * StubServer under Robolectric. The two submitting tests each start a server on the committed seed
 * with their own temporary working file. They fill content, name and phone, tap a radio button and
 * the agreement box, and hand the hosted fragment album results by calling its onActivityResult
 * directly. They then tap commit and poll the working file until its tipoffs array grows past the
 * seed's count. The third test leaves the content empty and expects the refusal toast; every test
 * stops its server in finally so a failed assertion still frees the port.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The tip-off form as the drawer opens it (BaoLiaoActivity, isHomeLeft). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeBaoliaoFragmentTest {

    /**
     * Applies the theme before the activity is built, so its views are inflated with it; setup()
     * runs create, start and resume, and the isHomeLeft extra asks for the form as the drawer
     * opens it.
     */
    private static BaoLiaoActivity open() {
        HomeActivityTest.theme();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class);
        intent.putExtra("isHomeLeft", true);
        return Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
    }

    /**
     * Reads the whole file as UTF-8 and returns its tipoffs array; a root that is not a JSON
     * object yields an empty array, which callers count as zero.
     */
    private static JsonArray tipoffs(Path work) throws Exception {
        String data = new String(Files.readAllBytes(work), StandardCharsets.UTF_8);
        JsonElement root = JsonParser.parseString(data);
        return root.isJsonObject() ? root.getAsJsonObject().getAsJsonArray("tipoffs") : new JsonArray();
    }

    @Test
    public void aFilledFormWithAPictureIsStoredByTheServer() throws Exception {
        // A new temporary directory per test keeps one test's stored tip-offs out of another's
        // file; the test reads back work to see what the server stored, while the seed file keeps
        // its committed content and serves as the baseline.
        Path work = Files.createTempDirectory("stub-server").resolve("data.json");
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), work);
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not clash.
        server.start(0);
        try {
            final BaoLiaoActivity activity = open();
            // Runs whatever the activity posted to the main looper during setup, so the fields
            // exist and are settled before they are typed into.
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.et_baoliao_content)).setText("象山大道路灯不亮");
            ((EditText) activity.findViewById(R.id.et_baoliao_name)).setText("张三");
            ((EditText) activity.findViewById(R.id.et_baoliao_phone)).setText("13900000002");
            // A choice in the radio group and the agreement tick complete the form; without the
            // agreement the commit could be refused before anything reaches the server.
            activity.findViewById(R.id.radio_btn02_bl).performClick();
            activity.findViewById(R.id.cb_agreement).performClick();

            // The album hands back one picture.
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tip.png");
            // A real 40×30 PNG is written so the upload has an actual file with bytes; for PNG the
            // quality argument 100 is ignored, as the format is lossless.
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ArrayList<String> picked = new ArrayList<>();
            picked.add(picture.getAbsolutePath());
            // Mirrors the album's answer: mediaType picture and dataList holding the absolute path
            // of each chosen file, here one.
            Intent album = new Intent().putExtra("mediaType", "picture").putExtra("dataList", picked);
            // Request code 200 is the one this test uses for the album's answer; calling the
            // fragment directly skips the activity's result dispatch.
            activity.getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container).onActivityResult(200, Activity.RESULT_OK, album);

            // One simulated second lets the fragment handle the picture and lets any tap interval
            // lapse before commit is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.btn_commit_bl).performClick();
            // The seed never changes, so counting it after the tap still gives the baseline; with
            // three seeded tip-offs, before is 3.
            final int before = tipoffs(Paths.get("stubs/server/data.json")).size();
            HomeActivityTest.waitFor(() -> tipoffs(work).size() > before);
            // A new tip-off is appended after the seed's entries, so it sits at index before, e.g.
            // index 3 when the seed holds three.
            JsonObject stored = tipoffs(work).get(before).getAsJsonObject();
            assertEquals("象山大道路灯不亮", stored.get("content").getAsString());
            assertEquals("13900000002", stored.get("phone").getAsString());
            // The picture went up first; the tip-off carries its address.
            assertTrue(stored.toString(), stored.get("attachments").toString().contains("/files/upload_"));
            // The success toast is read only once the activity is finishing, which follows the
            // server's answer rather than the tap.
            HomeActivityTest.waitFor(activity::isFinishing);
            assertEquals(activity.getString(R.string.ask_submint_success), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVideoPickedThenDeletedLeavesATextTipOffThatIsStored() throws Exception {
        Path work = Files.createTempDirectory("stub-server").resolve("data.json");
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), work);
        server.start(0);
        try {
            final BaoLiaoActivity activity = open();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) activity.findViewById(R.id.et_baoliao_content)).setText("象山大道路灯不亮");
            ((EditText) activity.findViewById(R.id.et_baoliao_name)).setText("张三");
            ((EditText) activity.findViewById(R.id.et_baoliao_phone)).setText("13900000002");
            activity.findViewById(R.id.radio_btn02_bl).performClick();
            activity.findViewById(R.id.cb_agreement).performClick();

            // The album hands back one video, which the user then deletes from the grid.
            ArrayList<String> videos = new ArrayList<>();
            videos.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tip.mp4").getAbsolutePath());
            ArrayList<String> thumbnails = new ArrayList<>();
            thumbnails.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "tip.jpg").getAbsolutePath());
            Intent album = new Intent().putExtra("mediaType", "video").putExtra("dataList", videos).putExtra("videoThumbnails", thumbnails);
            activity.getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container).onActivityResult(200, Activity.RESULT_OK, album);
            // Request code 300 with position 0 removes the first, and only, video from the grid,
            // leaving a tip-off with text alone.
            Intent deleted = new Intent().putExtra("mediaType", "video").putExtra("position", 0);
            activity.getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container).onActivityResult(300, Activity.RESULT_OK, deleted);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.btn_commit_bl).performClick();
            final int before = tipoffs(Paths.get("stubs/server/data.json")).size();
            HomeActivityTest.waitFor(() -> tipoffs(work).size() > before);
            // Only the content is checked; the point is that the deleted video does not stop the
            // text from being stored.
            assertEquals("象山大道路灯不亮", tipoffs(work).get(before).getAsJsonObject().get("content").getAsString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyContentIsRefusedWithItsMessage() throws Exception {
        // A default server is enough here: the refusal happens before any request is sent, so no
        // working file is read back.
        StubServer server = new StubServer();
        server.start(0);
        try {
            BaoLiaoActivity activity = open();
            ((EditText) activity.findViewById(R.id.et_baoliao_name)).setText("张三");
            ((EditText) activity.findViewById(R.id.et_baoliao_phone)).setText("13900000002");
            // Name and phone are filled but content never is; one simulated second lets the tap
            // interval pass so the commit tap is not swallowed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.btn_commit_bl).performClick();
            // The toast must carry the empty-content message, so the content check is what refused
            // the form.
            assertEquals(activity.getString(R.string.baoliao_content_tips), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
