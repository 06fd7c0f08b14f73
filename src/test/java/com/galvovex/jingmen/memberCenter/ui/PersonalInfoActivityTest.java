/*
 * Tests PersonalInfoActivity for a signed-in USER2, with the encrypted password stored in the
 * "user_info" preferences. Profile and password changes are confirmed and then checked by logging
 * in to the server, whose answer carries nickName, address and faceUrl. For the head picture, the
 * screen's gallery pick is answered with a content URI served by Gallery. The crop result then
 * names the same file, and the upload appears on the server as an upload URL in faceUrl. A
 * mismatched repeat password is refused on the screen, and the old password still logs in.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.util.EncryptUtil;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The profile screen as the user centre opens it for a signed-in user: profile, password, head picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class PersonalInfoActivityTest {

    /** The gallery's picture store as the pick result names it: one picture, its file under DATA. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * The field is static because Robolectric creates the provider itself; it must be set
         * before the activity queries the picked URI.
         */
        static String path;

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static PersonalInfoActivity open() {
        // Each call signs USER2 in again, so the second open in a test starts from the seed
        // nickname and not from the edited one.
        ReaderApplication app = setUp(USER2);
        app.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("password", EncryptUtil.encrypt("123456")).commit();
        return Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent(app, PersonalInfoActivity.class)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void nicknameAddressAndPasswordChangesAreStoredOnTheServer() throws Exception {
        StubServer server = server(workFile());
        try {
            final PersonalInfoActivity a = open();
            type(a, R.id.personal_info_et_nickname, "小王改名");
            type(a, R.id.personal_info_et_adress, "荆门市东宝区");
            tap(a.findViewById(R.id.personal_info_confirm));
            waitFor(a::isFinishing);
            // The login answer carries the profile fields, so it is used to read back what the
            // server stored.
            JsonObject user = JsonParser.parseString(login(server, "13800000002", "123456")).getAsJsonObject();
            assertEquals("小王改名", user.get("nickName").getAsString());
            assertEquals("荆门市东宝区", user.get("address").getAsString());
            // The locally cached account must show the new nickname too, not just the server.
            assertEquals("小王改名", ReaderApplication.getInstace().getAccountInfo().getNickName());

            // A second screen for the password change; its stored password is still the encrypted
            // old one, which matches what is typed as the old password.
            final PersonalInfoActivity b = open();
            type(b, R.id.personal_info_oldpassword, "123456");
            type(b, R.id.personal_info_et_newpassword, "abc456");
            type(b, R.id.personal_info_et_repeat_password, "abc456");
            tap(b.findViewById(R.id.personal_info_confirm));
            waitFor(b::isFinishing);
            assertTrue(login(server, "13800000002", "abc456").contains("\"success\":true"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCroppedGalleryPictureBecomesTheHeadAndTheAddressStays() throws Exception {
        StubServer server = server(workFile());
        try {
            final PersonalInfoActivity a = open();
            // The storage permission is granted before the head tap; the next assertion expects
            // the gallery pick to start.
            shadowOf(ReaderApplication.getInstace()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            tap(a.findViewById(R.id.personal_info_change_head));
            // In the choice dialog's custom view, view_personal_lay2 is the option that starts the
            // ACTION_PICK intent.
            tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.view_personal_lay2));
            Intent pick = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            File head = File.createTempFile("head", ".png");
            // createTempFile has already made an empty file, so without REPLACE_EXISTING the copy
            // would throw FileAlreadyExistsException.
            Files.copy(new File("stubs/server/files/news1.png").toPath(), head.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            Gallery.path = head.getPath();
            // The result URI uses this same authority, so the activity's query of the picked
            // picture reaches Gallery.
            Robolectric.setupContentProvider(Gallery.class, "gallery.test");
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/7")));

            // The screen turns the picked URI into a file path and passes it to
            // SelectPictureActivity as picturePath.
            Intent crop = shadowOf(a).getNextStartedActivity();
            assertEquals(com.galvovex.jingmen.activity.SelectPictureActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(head.getPath(), crop.getStringExtra("picturePath"));
            // The crop result returns the file under "clip_img"; the screen uploads it and
            // finishes once the server answers.
            shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("clip_img", head.getPath()));
            waitFor(a::isFinishing);

            JsonObject user = JsonParser.parseString(login(server, "13800000002", "123456")).getAsJsonObject();
            assertTrue(user.get("faceUrl").getAsString().contains("/files/upload_"));
            // Changing the head must leave the seed address in place.
            assertEquals("荆门市掇刀区", user.get("address").getAsString());
        } finally {
            server.stop();
        }
    }

    /** A repeat that differs from the new password stops the change, so the password stays the one the user knows. */
    @Test
    public void aMistypedRepeatKeepsTheOldPassword() throws Exception {
        StubServer server = server(workFile());
        try {
            final PersonalInfoActivity a = open();
            type(a, R.id.personal_info_oldpassword, "123456");
            type(a, R.id.personal_info_et_newpassword, "abc456");
            // The repeat differs from the new password, so the screen refuses with a toast at once
            // and sends nothing, which is why there is no wait.
            type(a, R.id.personal_info_et_repeat_password, "abc465");
            tap(a.findViewById(R.id.personal_info_confirm));
            assertEquals(a.getString(R.string.PASSWORD_CONFIRM_ERROR_INFO), ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            assertTrue(login(server, "13800000002", "123456").contains("\"success\":true"));
        } finally {
            server.stop();
        }
    }
}
