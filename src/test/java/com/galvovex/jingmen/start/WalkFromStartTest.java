/*
 * Drives the app through Robolectric from the launcher intent onward. The route runs through
 * privacy consent and the guide pager to the home tabs, then a video, a special and one of its
 * articles, the drawer and sign-in, and ends at the comment sheet, all against a StubServer. Each
 * hop uses touch to send a down/up pair to the window at a view's visible centre, then runs sixty
 * 16 ms frames. next drains the started-activity queue and builds the expected screen, while
 * waitFor and idle advance the main looper, granting asked permissions and starting requested
 * services. On each arrival, check walks the window's view tree and collects every control that is
 * zero-sized, off screen outside a scroller, or covered at its centre by an unrelated view,
 * failing once with the whole list.
 */
package com.galvovex.jingmen.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.HelpActivity;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.jingmen.welcome.ui.PrivacyActivity;
import com.galvovex.jingmen.welcome.ui.SplashActivity;
import com.galvovex.stubserver.StubServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in by touch from the launcher on a phone of 360 x 740 dp, drawn natively: each touch lands at the centre
 * of a control as a finger does, and each screen on the way must show every control and text that it puts up
 * with a size, on the screen and uncovered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderApplication.class, qualifiers = "w360dp-h740dp-xhdpi")
public class WalkFromStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theScreensWithinThreeTouchesOfTheStartShowTheirControls() throws Exception {
        // Built from the checked-in stub data plus a data.json path inside a freshly created
        // temporary directory, so each run gets a directory of its own.
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"),
                Files.createTempDirectory("stub-server").resolve("data.json"));
        // Started before the splash is built so the app's first requests find it; the finally
        // block stops it even when an assertion fails midway.
        server.start(0);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
            // The splash is set up with the same intent a launcher sends; on this run it must hand
            // over to the privacy screen, which next builds and lets settle for two seconds.
            Activity privacy = next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), PrivacyActivity.class);
            check(privacy);
            // The agreement box is ticked by a real tap and asserted checked before the OK button
            // is pressed.
            touch(privacy, "cb_agreement");
            assertTrue(((CheckBox) find(privacy, "cb_agreement")).isChecked());
            // After consent the privacy screen goes back to the splash, which this time leads to
            // the help guide; both hops are checked by class name inside next.
            Activity help = next(next(touch(privacy, "btn_privacy_ok"), SplashActivity.class), HelpActivity.class);
            check(help);
            ViewPager guide = (ViewPager) find(help, "pager");
            // Taps each page until the last: with 3 pages the condition compares against 2, so
            // pages 0 and 1 are tapped and the loop stops on page 2, where the finish button is
            // touched.
            while (guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
                int page = guide.getCurrentItem();
                touch(help, guide);
                // The page change is animated, so it waits for the index to pass the one captured
                // before the tap; the assertion after it names the page that did not turn.
                waitFor(help, () -> guide.getCurrentItem() > page);
                assertTrue("a touch on guide page " + page + " does not turn it", guide.getCurrentItem() > page);
            }
            final HomeActivity home = (HomeActivity) next(touch(help, "imgbutton_help_finish"), HomeActivity.class);
            final ViewGroup tabs = (ViewGroup) find(home, "ll_home_bottom_navigation_bottom");
            // Home is checked only once the bottom bar holds five tabs and the news column list
            // has more than three rows, so the check sees loaded rows rather than an empty list.
            waitFor(home, () -> tabs.getChildCount() == 5 && find(home, "lv_news_column_list") != null
                    && ((ViewGroup) find(home, "lv_news_column_list")).getChildCount() > 3);
            check(home);

            // Tabs are visited from last to first, so the walk ends on the first tab before the
            // news rows are looked up below.
            for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
                touch(home, tabs.getChildAt(i));
                idle(2000);
                check(home);
            }
            // 新闻: the video row opens the video; the special row opens the special, whose rows open the articles.
            ViewGroup list = (ViewGroup) find(home, "lv_news_column_list");
            // titled returns the title view of the first shown row with that prefix; touching it
            // reaches the row's click handling through normal dispatch. The video screen stays
            // open and is touched again at the end, once signed in.
            Activity video = next(touch(home, titled(list, "视频｜")), VideoDetailsActivity.class);
            touch(video, "btn_videoplayer_start"); // on mobile data the player waits for this go-ahead over its controls
            check(video);
            // Touches go back to the home activity, not the video screen: each activity was built
            // separately, so home's window still takes the events.
            Activity special = next(touch(home, titled(list, "专题｜")), NewsSpecialActivity.class);
            check(special);
            ViewGroup articles = (ViewGroup) find(special, "lv_special");
            // An empty prefix matches every title, so this opens the first shown article row of
            // the special.
            Activity article = next(touch(special, titled(articles, "")), NewsDetailService.NewsDetailActivity.class);
            touch(article, "layout_firsttips"); // the first-use tips cover the first article till a tap
            check(article);
            // The menu opens the drawer, whose head leads to sign-in.
            touch(home, "rl_left_navagation_menu");
            // A second of looper time lets the drawer finish sliding before its open state is
            // asserted and its content is checked.
            idle(1000);
            assertTrue(((DrawerLayout) find(home, "drawer_layout")).isDrawerOpen(find(home, "navigation_drawer")));
            check(home);
            // The head lies inside the drawer, so it passes touch's isShown test only while the
            // drawer stays open.
            Activity login = next(touch(home, "login_head_left"), NewLoginActivity.class);
            check(login);
            ((EditText) find(login, "edt_login_phone")).setText("13800000002");
            ((EditText) find(login, "edt_login_password")).setText("123456");
            touch(login, "btn_login");
            // Success is judged by the login screen finishing itself; the assertion repeats the
            // condition because waitFor returns silently when its time runs out.
            waitFor(login, login::isFinishing);
            assertTrue(login.isFinishing());
            // Signed in, the video's comment button opens the comment sheet.
            touch(video, "img_btn_comment_publish");
            // The sheet is a dialog, not an activity, so it is found as the latest dialog shown
            // and checked through its own window's decor view under a label.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet != null && sheet.isShowing());
            check(sheet.getWindow().getDecorView(), "comment sheet");
        } finally {
            server.stop();
        }
    }

    /** The shown title in the list that starts with the prefix. */
    private View titled(ViewGroup list, String prefix) {
        // Only the list's current children are searched, so a row outside them is never found;
        // rows without a tv_news_item_title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(id("tv_news_item_title"));
            if (title != null && title.isShown() && ((TextView) title).getText().toString().startsWith(prefix)) {
                return title;
            }
        }
        // Thrown as an AssertionError, a missing row becomes a test failure that names the prefix.
        throw new AssertionError("no row " + prefix + " shown");
    }

    private int id(String name) {
        // getIdentifier gives 0 for a name the package lacks, so a misspelt name shows up as a
        // null view rather than an exception.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View find(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    /**
     * The name lookup fails with the screen's class and the missing name instead of a
     * NullPointerException further in.
     */
    private Activity touch(Activity activity, String name) {
        View view = find(activity, name);
        if (view == null) {
            fail(activity.getClass().getSimpleName() + ": no " + name);
        }
        return touch(activity, view);
    }

    /** A tap at the centre of the view, given to the window as a finger gives it. */
    private Activity touch(Activity activity, View view) {
        Rect shown = new Rect();
        // The view must be shown and have a visible rectangle in window coordinates, and the tap
        // goes to that rectangle's centre: a button visible from (20,600) to (120,640) is tapped
        // at (70,620), so a view half cut off by a scroller is tapped in its visible half.
        assertTrue(describe(view) + " is not on the screen", view.isShown() && view.getGlobalVisibleRect(shown));
        // Down and up carry the same time, making an instant tap that no long-press timeout can
        // reach.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            // Dispatching to the decor view routes the events through the whole hierarchy, so a
            // view lying over the target gets them first, as it would for a finger.
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Sixty 16 ms frames give about one second of app time; after each, scroll calls
        // computeScroll across the tree so Scroller-driven motion, such as the pager settling on
        // its next page, moves on frame by frame.
        for (int frame = 0; frame < 60; frame++) { // the frames that a screen draws, which run its scrolls
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scroll(activity.getWindow().getDecorView());
        }
        return activity;
    }

    /**
     * Recurses depth first over every descendant, hidden ones included.
     */
    private static void scroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The activity that the screen starts next, created as Android does, once it has loaded. */
    private Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        // A one-element array lets the lambda record the intent, since a lambda may only capture
        // effectively final locals.
        final Intent[] started = {null};
        waitFor(from, () -> {
            // Drains the whole queue on each poll and keeps the last intent that is not a
            // runtime-permission request, so a permission prompt started before the real screen is
            // not taken for the next screen.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                    started[0] = intent;
                }
            }
            return started[0] != null;
        });
        assertTrue(from.getClass().getSimpleName() + " started no screen", started[0] != null);
        // The started component must name exactly the expected class; a subclass would fail here.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // The recorded intent only names the screen; building it from that intent, with window
        // focus given, is what brings it up, and two seconds of idle then let it load.
        Activity activity = Robolectric.buildActivity(expected, started[0]).setup().windowFocusChanged(true).get();
        idle(2000);
        return activity;
    }

    /** Runs the main looper, its clock ahead, while the app's requests and services go on, allowing what it asks. */
    @SuppressWarnings("unchecked")
    private void waitFor(Activity activity, Callable<Boolean> done) throws Exception {
        // Ten seconds of wall time bound each wait, and on timeout it returns without failing, so
        // callers assert the condition again.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 100 ms, so at roughly 10 ms of wall time per pass
            // the budget can cover about a thousand passes, up to some 100 seconds of app time for
            // delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? null
                    : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            // Only the first permission of the last request is tested; if it is not yet granted,
            // all of them are granted and the activity is told with an all-zero result array,
            // where 0 is PERMISSION_GRANTED. The same request is then not answered twice.
            if (asked != null && activity.checkSelfPermission(asked[0]) != PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(asked);
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
            }
            // Started services are only recorded, so each is built by the class named in its
            // intent and given one start command with startId 1, letting its work run in the test.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            }
            // The short sleep gives background threads wall time to answer between looper passes.
            Thread.sleep(10);
        }
    }

    /**
     * Runs for a fixed stretch of wall time with no exit condition: idle(2000) gives about two
     * seconds of 100 ms looper passes, each followed by a 20 ms sleep.
     */
    private void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Every control and text that the screen shows has a size, lies on the screen and is the view that a touch there meets. */
    private void check(Activity activity) {
        check(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void check(View decor, String screen) {
        // Faults for the whole tree are gathered before failing, so one failure lists every bad
        // view on the screen.
        StringBuilder faults = new StringBuilder();
        check(decor, decor, null, faults);
        if (faults.length() > 0) {
            fail(screen + ":" + faults);
        }
    }

    /** {@code scroller}: the list, pager or scroll view that holds the view, which may carry it out of sight or under a floating button. */
    private void check(View decor, View view, View scroller, StringBuilder faults) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control is a view with a positive id that is clickable or a text view with non-blank
        // text; views without an id are only walked through.
        boolean control = view.getId() > 0 && (view.isClickable()
                || view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0);
        Rect shown = new Rect();
        // Three tests in order: zero width or height; no visible rectangle, a fault only outside a
        // scroller since lists and pagers hold rows out of sight; otherwise a hit test at the
        // visible centre.
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.append("\n  ").append(describe(view)).append(" is 0 px");
        } else if (control && !view.getGlobalVisibleRect(shown)) {
            if (scroller == null) {
                faults.append("\n  ").append(describe(view)).append(" is off the screen");
            }
        } else if (control) {
            View top = hit(decor, shown.centerX(), shown.centerY());
            // The topmost view at the centre is a fault only if it is neither the control, inside
            // it, nor an ancestor of it; inside a scroller only a cover that is itself in that
            // scroller counts, so views floating over the scroller from outside are allowed.
            if (top != null && top != view && !contains(view, top) && !contains(top, view)
                    && (scroller == null || contains(scroller, top))) {
                faults.append("\n  ").append(describe(view)).append(" is covered by ").append(describe(top));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // inside becomes the view itself only at the outermost scrolling container; below it
            // the same outer scroller is passed down, so nested scrollers keep the outer one.
            View inside = scroller != null || !(view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager) ? scroller : view;
            boolean drawerOpen = false;
            // Children from index 1 on are treated as drawers, child 0 as the content; drawerOpen
            // becomes true if any drawer is open.
            for (int i = 1; view instanceof DrawerLayout && i < group.getChildCount(); i++) {
                drawerOpen |= ((DrawerLayout) view).isDrawerOpen(group.getChildAt(i));
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // In a drawer layout the content shows while the drawers are shut, then the open drawer over it.
                if (!(view instanceof DrawerLayout) || (i == 0 ? !drawerOpen : ((DrawerLayout) view).isDrawerOpen(child))) {
                    check(decor, child, inside, faults);
                }
            }
        }
    }

    /** The topmost view under the point that shows something or takes a touch. */
    private View hit(View view, int x, int y) {
        Rect at = new Rect();
        // Null when the view is not visible, has no visible rectangle or does not contain the
        // point, which prunes whole subtrees away from the point.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(at) || !at.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw on top, so the
            // first hit found is the topmost.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A bare transparent container with no click handling returns null, so the search falls
        // back to its earlier siblings and then its parent.
        return view.isClickable() || view.getBackground() != null || view instanceof TextView || view instanceof ImageView ? view : null;
    }

    private static boolean contains(View outer, View inner) {
        // Walks up the parent chain from inner, so a view never contains itself; the walk ends at
        // the view root, which is not a View.
        for (Object parent = inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String name = view.getClass().getSimpleName();
        // Only positive ids are looked up as resource entry names, and text views add their text,
        // so a fault reads like TextView(tv_news_item_title) "…".
        if (view.getId() > 0) {
            name += "(" + view.getResources().getResourceEntryName(view.getId()) + ")";
        }
        if (view instanceof TextView) {
            name += " \"" + ((TextView) view).getText() + "\"";
        }
        return name;
    }
}
