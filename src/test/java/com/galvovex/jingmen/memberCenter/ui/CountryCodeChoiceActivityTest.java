/*
 * Follows the country code picker from the login form and back. The login screen's code field
 * starts the picker with the current code. The picker loads its list from the stub server into a
 * RecyclerView indexed by letter, and clicking a row finishes the picker and updates the form. The
 * picker is built from the very intent the login screen started, so that intent's extras drive it.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.memberCenter.adapter.CountryCodeAdapter;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The country code picker as the login form opens it: the server's list by letter, and the choice back in the form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CountryCodeChoiceActivityTest {

    @Test
    public void theServersCountriesShowByLetterAndTheChoiceReturnsToTheForm() throws Exception {
        StubServer server = server(workFile());
        try {
            setUp(null);
            NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class,
                    new Intent(ReaderApplication.getInstace(), NewLoginActivity.class)).setup().get();
            tap(login.findViewById(R.id.tv_login_country_code));
            Intent started = shadowOf(login).getNextStartedActivity();
            assertEquals("0086", started.getStringExtra("currentCode"));

            final CountryCodeChoiceActivity picker = Robolectric.buildActivity(CountryCodeChoiceActivity.class, started).setup().get();
            final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_country_code);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
            CountryCodeAdapter adapter = (CountryCodeAdapter) list.getAdapter();
            assertEquals(5, adapter.getItemCount());
            assertEquals("M", adapter.getIndex(0)); // 美国 before the Z... rows
            assertEquals("Z", adapter.getIndex(4));

            // Measuring and laying out the list is what makes findViewHolderForAdapterPosition
            // return holders. Without this step they are null and the loop fails.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // All five rows get holders in the 1920-pixel layout. The matching row is clicked, and
            // the loop still runs over the rest.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if ("中国香港".contentEquals(((TextView) row.findViewById(R.id.tv_country_name)).getText())) {
                    row.performClick();
                }
            }
            assertTrue(picker.isFinishing());
            // The test delivers no activity result to the login screen, so the new text in the
            // code field shows the choice reaches the form directly when the row is clicked.
            assertEquals("中国香港", ((TextView) login.findViewById(R.id.tv_login_country_code)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
