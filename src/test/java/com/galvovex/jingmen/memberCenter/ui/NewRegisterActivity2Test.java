/*
 * Drives the register screen end to end against a StubServer that keeps its state in a work file.
 * Each test builds the screen with open, gets a code, and enters it with submit. It then checks
 * the result by logging in against the same server, so a wrong code is proven by a failed login
 * and not only by a toast. Every test stops its server in finally. The last test first stops the
 * server and sets StubServer.SETTING to the dead address so that the first request fails, then
 * clears that property at the end.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

/** The register screen as the login screen opens it: register with an SMS or a voice code (asked again after a failed request); password reset here and on the older reset screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewRegisterActivity2Test {

    /**
     * isForgetOrRegist picks the mode, and these tests use 0 to register and 2 to reset. With a
     * forgetPhone, only that phone goes in as an extra. Without one, otherID is set empty and
     * need_login_into_app false instead. setup() runs the screen through create, start and resume,
     * so its views can be found as soon as this returns.
     */
    private static NewRegisterActivity2 open(int isForgetOrRegist, String forgetPhone) {
        Intent intent = new Intent(ReaderApplication.getInstace(), NewRegisterActivity2.class);
        intent.putExtra("isForgetOrRegist", isForgetOrRegist);
        if (forgetPhone != null) {
            intent.putExtra("forgetPhone", forgetPhone);
        } else {
            intent.putExtra("otherID", "");
            intent.putExtra("need_login_into_app", false);
        }
        return Robolectric.buildActivity(NewRegisterActivity2.class, intent).setup().get();
    }

    /**
     * Registration and reset share these two fields and this one button, so both modes are driven
     * the same way.
     */
    private static void submit(NewRegisterActivity2 a, String code, String password) throws Exception {
        ((EditText) a.findViewById(R.id.edt_regist_code)).setText(code);
        ((EditText) a.findViewById(R.id.edt_regist_pwd_one)).setText(password);
        tap(a.findViewById(R.id.btn_regist));
    }

    @Test
    public void anSmsCodeRegistersTheUserAndAWrongCodeIsRefused() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        try {
            ReaderApplication app = setUp(null);
            final NewRegisterActivity2 a = open(0, null);
            // requestCode is given the work file and returns the code the server issued for this
            // phone.
            String code = requestCode(a, "13900000011", work);

            // Picks a code that cannot match the issued one: "1111" if the issued code is "0000",
            // else "0000". For example, an issued "4821" makes it send "0000", which must be
            // refused.
            submit(a, code.equals("0000") ? "1111" : "0000", "abc123");
            assertEquals(a.getString(R.string.register_vercode_error), ShadowToast.getTextOfLatestToast());
            // The refused attempt must not create the account, so a login with the same password
            // still fails.
            assertFalse(login(server, "13900000011", "abc123").contains("\"success\":true"));

            submit(a, code, "abc123");
            // The screen finishing is the only sign of success here, and waitFor polls until it is
            // true.
            waitFor(a::isFinishing);
            assertTrue(login(server, "13900000011", "abc123").contains("\"success\":true"));
            // A successful registration also signs the app in: isLogins is set and the sticky
            // LoginEvent carries the new mobile.
            assertTrue(app.isLogins);
            assertEquals("13900000011", EventBus.getDefault().getStickyEvent(EventMessages.LoginEvent.class).account.getMobile());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVoiceCodeIsCalledThroughTheServerAndRegisters() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        try {
            setUp(null);
            final NewRegisterActivity2 a = open(0, null);
            ((EditText) a.findViewById(R.id.edit_phone_num)).setText("13900000012");
            tap(a.findViewById(R.id.tv_voice_regist));
            // confirm answers the dialog the tap opens before any request is sent.
            confirm();
            // A voice request stores its code under the number with a "0086" prefix, while the SMS
            // request in the last test is stored under the bare number.
            waitFor(() -> dataJson(work).getAsJsonObject("smsCodes").has("008613900000012"));
            String code = dataJson(work).getAsJsonObject("smsCodes").get("008613900000012").getAsString();

            submit(a, code, "abc123");
            waitFor(a::isFinishing);
            assertTrue(login(server, "13900000012", "abc123").contains("\"success\":true"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void bothResetScreensChangeThePasswordOnTheServer() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        try {
            ReaderApplication app = setUp(null);
            // Mode 2 with a forgetPhone opens the reset form for that number.
            final NewRegisterActivity2 a = open(2, "13800000002");
            String code = requestCode(a, "13800000002", work);
            submit(a, code, "newpass1");
            waitFor(a::isFinishing);

            assertTrue(login(server, "13800000002", "newpass1").contains("\"success\":true"));
            // The password that worked before the reset must now be refused.
            assertFalse(login(server, "13800000002", "123456").contains("\"success\":true"));
            // The reset's reply is no signed-in account.
            assertNull(app.mCache.get("login"));

            // The older reset screen (nothing in the app opens it) takes the phone as its extra.
            Intent old = new Intent(app, DealForgetPWActivity.class).putExtra("phone", "13800000002");
            // This screen needs no code: only the phone extra and two matching password fields.
            final DealForgetPWActivity b = Robolectric.buildActivity(DealForgetPWActivity.class, old).setup().get();
            ((EditText) b.findViewById(R.id.forgetpw_password)).setText("second1");
            ((EditText) b.findViewById(R.id.forgetpw_two_password)).setText("second1");
            tap(b.findViewById(R.id.forgetpwBtn));
            waitFor(b::isFinishing);
            assertTrue(login(server, "13800000002", "second1").contains("\"success\":true"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCodeCanBeAskedForAgainAfterTheRequestFailed() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        // First with nothing listening at the server's address.
        String address = server.address();
        server.stop();
        System.setProperty(StubServer.SETTING, address);
        try {
            setUp(null);
            final NewRegisterActivity2 a = open(0, null);
            ((EditText) a.findViewById(R.id.edit_phone_num)).setText("13900000013");
            tap(a.findViewById(R.id.layout_get_code));
            confirm();
            // The request fails asynchronously, so the test waits until the network error toast is
            // the latest one.
            waitFor(() -> a.getString(R.string.base_check_net_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(a.getString(R.string.base_check_net_error), ShadowToast.getTextOfLatestToast());

            // A server is started again over the same work file, and the retry below must reach it
            // for the success toast to appear.
            server = server(work);
            tap(a.findViewById(R.id.layout_get_code));
            // The dialog showing again proves the failed request did not lock the code button.
            assertTrue("the code is asked for again", ShadowDialog.getLatestDialog().isShowing());
            confirm();
            waitFor(() -> a.getString(R.string.register_vercode_success).equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(dataJson(work).getAsJsonObject("smsCodes").has("13900000013"));
        } finally {
            server.stop();
            // Clearing the property keeps the dead address from reaching later tests.
            System.clearProperty(StubServer.SETTING);
        }
    }

}
