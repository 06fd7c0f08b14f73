/*
 * Checks the member centre's identity screen, opened in register mode, against a stub server
 * started on the test's work file. A wrong password leaves the screen open and shows a mismatch
 * toast. The right one finishes the screen and starts the register screen with the identity's id.
 * MemberTestKit's helpers are used in order: start the server, set up, tap, wait. The server is
 * stopped in finally, so a failed assertion doesn't leave it running for the next test.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The identity check that a site's register button opens: a known person goes on to register, a stranger is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class UserInfoVerifyActivityTest {

    @Test
    public void aKnownIdentityGoesOnToRegisterAndAWrongOneIsRefused() throws Exception {
        StubServer server = server(workFile());
        try {
            setUp(null);
            Intent intent = new Intent(ReaderApplication.getInstace(), UserInfoVerifyActivity.class);
            // Mode 0 is the register path here; the started screen asserted below is
            // NewRegisterActivity2.
            intent.putExtra("isForgetOrRegist", 0);
            intent.putExtra("need_login_into_app", false);
            final UserInfoVerifyActivity a = Robolectric.buildActivity(UserInfoVerifyActivity.class, intent).setup().get();
            ((EditText) a.findViewById(R.id.edit_verify_name)).setText("张三");
            ((EditText) a.findViewById(R.id.edit_verify_pwd)).setText("654321");
            tap(a.findViewById(R.id.btn_user_info_verify));
            // Waiting stops once the latest toast carries the mismatch text; the assertion after
            // it is what reports a toast that never came.
            waitFor(() -> "身份信息不匹配".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("身份信息不匹配", ShadowToast.getTextOfLatestToast());
            // A refused identity starts nothing, so the started-activity queue stays empty.
            assertNull(shadowOf(a).getNextStartedActivity());

            ((EditText) a.findViewById(R.id.edit_verify_pwd)).setText("123456");
            tap(a.findViewById(R.id.btn_user_info_verify));
            // The screen finishes itself once it has started the register screen, so isFinishing
            // marks that the server's answer has been handled.
            waitFor(a::isFinishing);
            Intent register = shadowOf(a).getNextStartedActivity();
            assertEquals(NewRegisterActivity2.class.getName(), register.getComponent().getClassName());
            // "B001" is the identity's id as the server's answer gives it, passed on as otherID
            // for the register screen to use.
            assertEquals("B001", register.getStringExtra("otherID"));
            assertTrue(register.getBooleanExtra("isFromVerify", false));
        } finally {
            server.stop();
        }
    }
}
