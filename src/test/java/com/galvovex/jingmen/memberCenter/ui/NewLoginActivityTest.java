/*
 * Robolectric tests of NewLoginActivity against a stub server. open passes the isdetail flag and
 * builds the screen, and fill writes both input fields. A good password login must finish the
 * screen, mark the app signed in and leave sticky EventBus events. Refused inputs must keep the
 * screen open and cache no login. The WeChat test calls onComplete with a subclassed platform,
 * then binds a phone through NewRegisterActivity2: first with a corrupted thirdCode, then with the
 * real one. At the end it reads the bound mobile from the server's work file.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.newsdetail.model.ImageArticleInfo;
import com.galvovex.stubserver.StubServer;

import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

/**
 * Password login as an article page opens it (isdetail), the inputs that it refuses, and a WeChat
 * login followed by the phone binding that the site asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewLoginActivityTest {

    /**
     * isdetail true opens the screen as an article page would.
     */
    private static NewLoginActivity open(boolean fromDetail) {
        Intent intent = new Intent(ReaderApplication.getInstace(), NewLoginActivity.class);
        intent.putExtra("isdetail", fromDetail);
        return Robolectric.buildActivity(NewLoginActivity.class, intent).setup().get();
    }

    private static void fill(NewLoginActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_login_password)).setText(password);
    }

    @Test
    public void aRegisteredUserLogsInAndTheArticlePageIsTold() throws Exception {
        StubServer server = server(workFile());
        try {
            ReaderApplication app = setUp(null);
            final NewLoginActivity a = open(true);
            // This number and password belong to the stub data's user with uid 2 and nickname
            // 会员小王.
            fill(a, "13800000002", "123456");
            tap(a.findViewById(R.id.btn_login));
            waitFor(a::isFinishing);

            assertTrue(a.isFinishing());
            assertTrue(app.isLogins);
            assertEquals("会员小王", app.getAccountInfo().getNickName());
            // The login event is sticky, so it can be read after the screen is gone.
            assertEquals(2, EventBus.getDefault().getStickyEvent(EventMessages.LoginEvent.class).account.getUid());
            // The article page that asked pushes the account to its page on this event.
            assertTrue(EventBus.getDefault().getStickyEvent(ImageArticleInfo.class).loginSuccess);
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        StubServer server = server(workFile());
        try {
            ReaderApplication app = setUp(null);
            final NewLoginActivity a = open(false);
            fill(a, "", "123456");
            tap(a.findViewById(R.id.btn_login));
            // An empty phone number is answered with a dialog instead of a toast.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            fill(a, "13800000002", "");
            tap(a.findViewById(R.id.btn_login));
            // An empty password gives the login_input_pwd toast.
            assertEquals(a.getString(R.string.login_input_pwd), ShadowToast.getTextOfLatestToast());

            fill(a, "13800000002", "654321");
            tap(a.findViewById(R.id.btn_login));
            // A wrong password is refused by the server, so the toast arrives asynchronously.
            waitFor(() -> a.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(a.getString(R.string.login_fail), ShadowToast.getTextOfLatestToast());
            assertFalse(app.isLogins);
            // A refused login must leave nothing under "login" in the cache.
            assertNull(app.mCache.get("login"));
            assertFalse(a.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** WeChat as a sign-in service that authorised the user would report it (the stand-in authorises no one). */
    private static class AuthorisedWechat extends cn.sharesdk.wechat.friends.Wechat {
        /**
         * Only the user id is overridden, giving a fixed id to the login flow; the other
         * PlatformDb getters keep their defaults.
         */
        @Override
        public PlatformDb getDb() {
            return new PlatformDb() {
                @Override
                public String getUserId() {
                    return "wx-user-7";
                }
            };
        }
    }

    @Test
    public void aWechatLoginAsksForThePhoneAndBindsIt() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        try {
            ReaderApplication app = setUp(null);
            final NewLoginActivity a = open(false);
            tap(a.findViewById(R.id.ll_newlogin_wx));
            // The first tap reaches the real platform, which authorises no one here, so the
            // auth_error toast is shown.
            assertEquals(a.getString(R.string.auth_error), ShadowToast.getTextOfLatestToast());

            a.findViewById(R.id.ll_newlogin_wx).performClick();
            HashMap<String, Object> profile = new HashMap<>();
            profile.put("nickname", "微信网友");
            profile.put("headimgurl", "");
            // The completion callback is called directly with user-info as the action and a
            // profile with a nickname and an empty avatar URL.
            a.onComplete(new AuthorisedWechat(), Platform.ACTION_USER_INFOR, profile);
            waitFor(a::isFinishing);
            // The account made from a WeChat login has user type 3.
            assertEquals(3, app.getAccountInfo().getuType());
            Intent bind = shadowOf(a).getNextStartedActivity();
            // The started intent carries isBingPhone, so the register screen opens in
            // phone-binding mode.
            assertTrue(bind.getBooleanExtra("isBingPhone", false));

            final NewRegisterActivity2 r = Robolectric.buildActivity(NewRegisterActivity2.class, bind).setup().get();
            // The verification code for the number comes from the kit, which is given the work
            // file.
            String code = requestCode(r, "13900000013", work);
            ((EditText) r.findViewById(R.id.edt_regist_code)).setText(code);
            // A bind that the server refuses (a wrong platform code) leaves the screen usable.
            String thirdCode = app.mCache.getString("thirdCode");
            // Adding a prefix to the cached platform code makes the server refuse the bind.
            app.mCache.put("thirdCode", "not-" + thirdCode);
            tap(r.findViewById(R.id.btn_regist));
            // The button becomes clickable again once the refusal has been handled.
            waitFor(() -> r.findViewById(R.id.btn_regist).isClickable());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Putting the real code back lets the second bind succeed.
            app.mCache.put("thirdCode", thirdCode);
            tap(r.findViewById(R.id.btn_regist));
            waitFor(r::isFinishing);
            // A successful bind goes on to the personal info screen.
            assertEquals(PersonalInfoActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
            String mobile = null;
            // The users in the work file are searched for the signed-in uid. mobile stays null if
            // none matches, and the assertion then fails.
            for (JsonElement u : dataJson(work).getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("uid").getAsInt() == app.getAccountInfo().getUid()) {
                    mobile = u.getAsJsonObject().get("mobile").getAsString();
                }
            }
            assertEquals("13900000013", mobile);
        } finally {
            server.stop();
        }
    }
}
