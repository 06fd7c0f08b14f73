/*
 * Walks the app screen by screen inside one Robolectric test. start finds the build directory,
 * clears old screenshots and starts StubServer with the stubs data file and a path under the build
 * dir. It then seeds the started queue with firstIntent. Each loop pass turns the next queued
 * intent into an activity, pauses and stops the previous one as Android would, and calls run until
 * the screen starts something or finishes. run fills the shared started deque, answered keeps each
 * permission request from being granted twice, and serviceStarts numbers start commands across all
 * services. After each screen the texts are printed and a screenshot is drawn. If nothing was
 * started, the privacy or guide helper acts as the user would.
 */
package com.galvovex.jingmen.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvovex.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, "Start the app"): runs the app in Robolectric the way Android does. The
 * Application from the manifest, then the manifest's MAIN/LAUNCHER activity, then each activity that a
 * screen starts, with the stand-in server up. For each screen it prints the activity and the texts that
 * show and saves a screenshot, {@code <build dir>/screens/NN-<Activity>.png}. It stops after
 * {@code start.screens} screens (8) or when a screen starts no activity within {@code start.wait} seconds
 * (8). The user's part: it allows the permissions a screen asks for, agrees on the privacy screen
 * (ticks the box, taps OK) where it shows, and on the guide taps each page on to the last and then its
 * finish button. {@code -Dstart.activity=<class>} starts at another activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Intents waiting to become screens: run adds them and the loop takes one per pass, in arrival
     * order.
     */
    private final Deque<Intent> started = new ArrayDeque<>();
    /**
     * The permission request already allowed, compared by identity. getLastRequestedPermission
     * keeps returning the same request, and this stops it from being answered on every pass.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * Start ids given to startCommand, counting up from 1 across every service run.
     */
    private int serviceStarts;

    @Test
    public void start() throws Exception {
        // <build dir>/test-classes/com/android/tools/test_config.properties, written by the build for Robolectric
        File build = new File(StartApp.class.getClassLoader().getResource("com/android/tools/test_config.properties").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        // The five getParentFile calls above step from the properties file to tools, android, com
        // and test-classes, and finally to the build dir itself.
        File screens = new File(build, "screens");
        screens.mkdirs();
        // Old PNGs are removed so that a shorter run leaves no screenshots from an earlier, longer
        // one.
        for (File old : screens.listFiles((dir, name) -> name.endsWith(".png"))) {
            old.delete();
        }
        // Integer.getInteger reads system properties, so -Dstart.screens=12 gives twelve screens.
        // The 1000L keeps the product a long, so 8 seconds gives 8000 milliseconds.
        int maxScreens = Integer.getInteger("start.screens", 8);
        long waitMillis = Integer.getInteger("start.wait", 8) * 1000L;

        StubServer server = new StubServer(Paths.get("stubs/server/data.json"),
                new File(build, "stub-server/data.json").toPath());
        server.start(0);
        System.out.println("stand-in server: " + System.getProperty(StubServer.SETTING));
        System.out.println("application: " + app.getClass().getName());
        try {
            started.add(firstIntent());
            ActivityController<? extends Activity> previous = null;
            // The loop ends at maxScreens, or when the last screen started nothing and the queue
            // is empty.
            for (int n = 1; n <= maxScreens && !started.isEmpty(); n++) {
                Intent intent = started.poll();
                Class<? extends Activity> cls = activityClass(intent);
                if (cls == null) {
                    System.out.println("leaves the app: " + intent);
                    // An intent leaving the app is not a screen, so n is stepped back before
                    // continue to keep the numbering and the limit.
                    n--;
                    continue;
                }
                // The previous activity is paused before the next one is set up and stopped after,
                // the order Android uses when one activity covers another. It is destroyed only if
                // it called finish.
                if (previous != null) {
                    previous.pause();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                if (previous != null) {
                    previous.stop();
                    if (previous.get().isFinishing()) {
                        previous.destroy();
                    }
                }
                Activity activity = controller.get();
                run(activity, waitMillis);

                System.out.printf("%n== screen %d: %s%n", n, cls.getName());
                printTexts(activity.getWindow().getDecorView());
                // getLatestDialog may return a dialog from an earlier screen or one already
                // dismissed, so only a dialog still showing is printed.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("   dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                }
                // %02d pads the number so files sort in order, for example screen 3 of
                // SplashActivity gives 03-SplashActivity.png.
                File png = new File(screens, String.format("%02d-%s.png", n, cls.getSimpleName()));
                screenshot(activity, png);
                System.out.println("   screenshot: " + png);

                // The helpers act only when the screen started nothing on its own. run is then
                // called again so the start they cause is queued for the next pass.
                if (started.isEmpty() && agreeToPrivacy(activity)) {
                    System.out.println("   (agreed on the privacy screen and tapped OK)");
                    run(activity, waitMillis);
                } else if (started.isEmpty() && finishGuide(activity)) {
                    System.out.println("   (paged through the guide and tapped its finish button)");
                    run(activity, waitMillis);
                }
                previous = controller;
            }
            // Reaching maxScreens with intents still queued prints nothing here.
            if (started.isEmpty()) {
                System.out.println("\nno new activity started: done");
            }
        } finally {
            server.stop();
        }
    }

    /** {@code -Dstart.activity}, else the MAIN/LAUNCHER activity that the manifest declares. */
    private Intent firstIntent() throws ClassNotFoundException {
        // The empty default lets a missing property fall through to the manifest lookup.
        String named = System.getProperty("start.activity", "");
        if (!named.isEmpty()) {
            return new Intent(app, Class.forName(named)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest declares no MAIN/LAUNCHER activity");
        }
        // When several activities match, the first one found is used. FLAG_ACTIVITY_NEW_TASK marks
        // the start as coming from outside any activity.
        return launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The activity class of this app that an intent starts, or null when it leaves the app. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // An explicit component names the class directly; an implicit intent is resolved through
        // the package manager.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // No match, or a match in another package, counts as leaving the app and yields null.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            name = info.activityInfo.name;
        }
        return (Class<? extends Activity>) Class.forName(name);
    }

    /**
     * Runs the main looper (its clock ten times faster than real time, so that handler delays pass) while the
     * app's own threads (timers, requests, services) go on, until an activity is started or the screen is
     * finished or {@code millis} have passed. Meanwhile it allows the permissions asked for and runs the
     * services started.
     */
    private void run(Activity activity, long millis) throws Exception {
        // Each pass advances the looper clock by 500 ms of looper time for about 50 ms of real
        // sleep, which gives the speed-up.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            allowPermissions(activity);
            runServices();
            for (Intent next; (next = shadowApp.getNextStartedActivity()) != null; ) {
                // The permission dialog's intent is not queued. allowPermissions answers the
                // request in place, and queuing the intent would turn the dialog into a screen.
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) { // the dialog: allowPermissions
                    started.add(next);
                }
            }
            // The last idle runs work the current screen posted before the caller prints it or
            // builds the next one.
            if (!started.isEmpty() || activity.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
    }

    /** What a user does with the system's permission dialog: allow. */
    private void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("   allowed: " + Arrays.toString(request.requestedPermissions));
        shadowApp.grantPermissions(request.requestedPermissions);
        // The results array has one PERMISSION_GRANTED entry per requested permission, so two
        // requested permissions give two entries.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // grantPermissions makes later permission checks pass, and the callback tells the activity
        // as the system dialog would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Started services are created and given their start command, as Android does. */
    @SuppressWarnings("unchecked")
    private void runServices() throws ClassNotFoundException {
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
            // Intents with no component are skipped, since there is no class to build.
            if (intent.getComponent() == null) {
                continue;
            }
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            System.out.println("   service: " + cls.getName());
            // The pre-increment gives each start its own id, beginning at 1.
            Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts);
        }
    }

    /** The privacy screen, where it shows: tick the agreement, tap OK. */
    private boolean agreeToPrivacy(Activity activity) {
        View ok = find(activity, "btn_privacy_ok");
        if (ok == null || !ok.isShown()) {
            return false;
        }
        View box = find(activity, "cb_agreement");
        // The box is clicked only when unchecked, since a click on a checked box would clear it.
        if (box instanceof CheckBox && !((CheckBox) box).isChecked()) {
            box.performClick();
        }
        ok.performClick();
        return true;
    }

    /**
     * The guide pages, where they show: taps the page in view (the guide goes on to the next page) up to
     * the last one, then the finish button that the last page shows.
     */
    private boolean finishGuide(Activity activity) {
        View pager = find(activity, "pager");
        View finish = find(activity, "imgbutton_help_finish");
        // Both views must exist and the pager must have an adapter; otherwise this screen is not
        // the guide.
        if (!(pager instanceof ViewPager) || finish == null || ((ViewPager) pager).getAdapter() == null) {
            return false;
        }
        ViewPager guide = (ViewPager) pager;
        // Taps until the current item is the last one, capped at twenty tries so a page that never
        // moves on still ends the loop. For example, with four pages it stops at item 3.
        for (int tries = 0; guide.getCurrentItem() < guide.getAdapter().getCount() - 1 && tries < 20; tries++) {
            for (int i = 0; i < guide.getChildCount(); i++) {
                View page = guide.getChildAt(i);
                // Pages lie side by side, so the page whose left edge equals the pager's scroll
                // offset is the one in view.
                if (page.getLeft() == guide.getScrollX()) { // the page in view
                    page.performClick();
                    break;
                }
            }
            settle(guide);
            System.out.println("   page " + (guide.getCurrentItem() + 1) + "/" + guide.getAdapter().getCount());
            printTexts(activity.getWindow().getDecorView());
        }
        // The finish button shows only on the last page, so if paging stopped short nothing is
        // tapped and false is returned.
        if (!finish.isShown()) {
            return false;
        }
        finish.performClick();
        return true;
    }

    /** Lets the pager's scroll run its frames to the end, as the screen's drawing does. */
    private void settle(ViewPager pager) {
        // Sixty frames of 16 ms cover about a second, with computeScroll called after each, as a
        // drawing pass would call it.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name, so a screen without that view gives null
        // instead of a lookup with id 0.
        int id = activity.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    private void printTexts(View view) {
        // A hidden view and its whole subtree are skipped, so only texts on screen are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                // Newlines become spaces so each text stays on one output line.
                System.out.println("   | " + text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size and would fail in createBitmap, so it
        // is measured and laid out to the display size first.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap)); // a first frame starts the screen's animations (fade-ins), a second shows them done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second drawing starts from white so nothing of the first frame shows through.
        bitmap.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // Android ignores the quality value for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
