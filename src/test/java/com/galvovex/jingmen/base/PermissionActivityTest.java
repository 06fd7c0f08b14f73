/*
 * Checks the order of PermissionActivity's creation hooks and the extras they get, using a
 * subclass that records each hook as it runs. It also checks the permission helper:
 * checkPermissions asks for CAMERA and waits. Feeding the recorded request back through
 * onRequestPermissionsResult then reaches onPermissionsGranted or onPermissionsDenied.
 */
package com.galvovex.jingmen.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.galvovex.jingmen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** A screen that records the base's calls. */
    public static class HookActivity extends PermissionActivity {
        final List<String> calls = new ArrayList<>();
        Bundle extras;

        @Override
        protected int getLayoutId() {
            calls.add("getLayoutId");
            // base_toolbar holds R.id.toolbar, so initView can tell whether this layout is already
            // set when it runs.
            return R.layout.base_toolbar;
        }

        @Override
        protected void readArguments(Bundle extras) {
            calls.add("readArguments");
            // The bundle is kept so the tests can read values from it and check that it is never
            // null.
            this.extras = extras;
        }

        @Override
        protected void initStatusBar() {
            calls.add("initStatusBar");
        }

        @Override
        protected void initView() {
            // the layout is set and its views are there
            calls.add(findViewById(R.id.toolbar) != null ? "initView" : "initView-without-layout");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    /**
     * Each start builds a fresh activity and sets the theme before setup runs its creation hooks.
     */
    private static HookActivity start(Intent intent) {
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class, intent);
        controller.get().setTheme(R.style.BaseAppTheme);
        return controller.setup().get();
    }

    @Test
    public void hooksRunInOrderWithTheExtras() {
        Intent intent = new Intent().putExtra("news_id", 42);
        HookActivity activity = start(intent);

        assertEquals(42, activity.extras.getInt("news_id"));
        List<String> order = new ArrayList<>(activity.calls);
        // getLayoutId is taken out of the order list, and only its place before initView is
        // checked below.
        order.remove("getLayoutId");
        assertEquals("[readArguments, initStatusBar, initView, initData]", order.toString());
        assertTrue(activity.calls.indexOf("getLayoutId") < activity.calls.indexOf("initView"));
    }

    @Test
    public void aStartWithoutExtrasGetsAnEmptyBundle() {
        HookActivity activity = start(new Intent());
        // Even with no extras on the intent, readArguments gets a bundle and not null.
        assertNotNull(activity.extras);
    }

    /**
     * Stores which of the two callbacks ran; it stays null until one of them runs.
     */
    private static class Answer implements PermissionActivity.PermissionCallback {
        String result;

        @Override
        public void onPermissionsGranted() {
            result = "granted";
        }

        @Override
        public void onPermissionsDenied() {
            result = "denied";
        }
    }

    private static void answer(HookActivity activity, int grantResult) {
        // The shadow keeps the last permission request the activity made, with the request code it
        // used.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The result is sent back with the same request code and permissions, with grantResult as
        // the only entry.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grantResult});
    }

    @Test
    public void aPermissionGrantedOnAskingReachesOnPermissionsGranted() {
        HookActivity activity = start(new Intent());
        Answer answer = new Answer();
        activity.checkPermissions(answer, "camera", Manifest.permission.CAMERA);
        // Nothing is decided when the request is made; the callback waits for the result below.
        assertEquals(null, answer.result);

        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("granted", answer.result);
    }

    @Test
    public void aDeniedPermissionReachesOnPermissionsDenied() {
        HookActivity activity = start(new Intent());
        Answer answer = new Answer();
        activity.checkPermissions(answer, "camera", Manifest.permission.CAMERA);

        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("denied", answer.result);
    }
}
