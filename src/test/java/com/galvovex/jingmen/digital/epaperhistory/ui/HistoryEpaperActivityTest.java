/*
 * Opens HistoryEpaperActivity with the current issue passed in currentEpaper and waits on the main
 * looper until the list holds the two issues the server has. It checks that the newest issue is
 * first and is the checked row, because it matches the current one. Tapping the second row must
 * set RESULT_SELECT and put that issue's string in selectData.
 */
package com.galvovex.jingmen.digital.epaperhistory.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The e-paper history: every issue of the papers, newest first; a tap hands the issue back (2001, selectData). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HistoryEpaperActivityTest {

    @Test
    public void aTappedIssueGoesBackToTheEpaperScreen() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryEpaperActivity.class);
            // This string decides which row starts checked; here it names the newest issue, so row
            // 0 is checked.
            intent.putExtra("currentEpaper", "1_2024-06-03");
            ActivityController<HistoryEpaperActivity> controller = Robolectric.buildActivity(HistoryEpaperActivity.class, intent).setup();
            HistoryEpaperActivity activity = controller.get();
            ListView list = (ListView) activity.findViewById(R.id.history_epaper_lv);
            long end = System.currentTimeMillis() + 10000;
            // The rows arrive from the server, so the looper is pumped until both are there or ten
            // seconds pass.
            while (list.getCount() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, list.getCount());
            // Each row shows the paper's name, two spaces and the date of the issue.
            assertEquals("荆门日报  2024-06-03", list.getItemAtPosition(0));
            assertEquals(0, list.getCheckedItemPosition());

            // performItemClick with a null view still reaches the list's item click handling, with
            // position 1 and id 1.
            list.performItemClick(null, 1, 1);
            assertEquals(HistoryEpaperActivity.RESULT_SELECT, shadowOf(activity).getResultCode());
            assertEquals("1_2024-06-02", shadowOf(activity).getResultIntent().getStringExtra("selectData"));
        } finally {
            // Stopped in finally so the port is freed even if an assertion fails.
            server.stop();
        }
    }
}
