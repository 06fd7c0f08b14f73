/*
 * Base activity that fixes one creation order, records the app's activities, asks for runtime
 * permissions and closes on an edge swipe. onCreate registers the activity with AppActivityStack
 * and sets the window flags, then runs the subclass hooks. onStart and onStop feed the started
 * count, and onDestroy removes the entry. dispatchTouchEvent sees every touch before the views do
 * and always passes it on. checkPermissions keeps one pending callback, which
 * onRequestPermissionsResult answers and then clears.
 */
package com.galvovex.jingmen.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: builds the screen from the hooks below, asks for runtime
 * permissions and closes the screen on a swipe from the left edge.
 * <p>
 * onCreate runs: readArguments(extras, never null), setContentView(getLayoutId()),
 * ButterKnife.bind, the toolbar and status bar hooks, initStatusBar(), initView(), initData().
 */
public abstract class PermissionActivity extends AppCompatActivity {

    /**
     * Request code that links onRequestPermissionsResult to checkPermissions; results with any
     * other code are ignored here.
     */
    private static final int REQUEST_PERMISSIONS = 0x6b;

    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public Context context;
    public Context appContext;
    public Activity activity;
    public ReaderApplication readApp;

    private PermissionCallback permissionCallback;
    private boolean swipeBackEnable = true;
    /**
     * Raw X of a press that started at the left edge, or -1 when the current gesture did not start
     * there.
     */
    private float swipeDownX = -1;

    /**
     * Answer of {@link #checkPermissions}.
     */
    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsDenied();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        activity = this;
        appContext = getApplicationContext();
        readApp = ReaderApplication.getInstace();
        // Added here and removed in onDestroy, so the stack holds exactly the created, not yet
        // destroyed activities of this class.
        AppActivityStack.getInstance().addActivity(this);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isTranslucent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Bundle extras = getIntent().getExtras();
        // Arguments are read before getLayoutId is called, so the layout can depend on them.
        readArguments(extras != null ? extras : new Bundle());
        int layoutId = getLayoutId();
        // A layout id of 0 leaves the content to the subclass; ButterKnife then binds whatever
        // content is present.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Bound after setContentView so the annotated views exist.
        ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        // Only hides a view with the toolbar id, and only when the layout has one.
        if (toolbar != null && !isToolbarEnabled()) {
            toolbar.setVisibility(View.GONE);
        }
        if (isStatusBarEnabled()) {
            setStatusBarColorCompat();
        }
        // The hook sets the starting value; setSwipeBackEnable can change it later while the
        // screen runs.
        setSwipeBackEnable(isSwipeBackEnabled());
        initStatusBar();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With onStop this keeps the started count, which isAppOnForeground reads.
        AppActivityStack.getInstance().onActivityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppActivityStack.getInstance().onActivityStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityStack.getInstance().removeActivity(this);
    }

    /**
     * The layout of the screen; 0 leaves setContentView to the subclass.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * The Intent's extras, an empty Bundle when it has none.
     */
    protected void readArguments(Bundle extras) {
    }

    /**
     * Window and status-bar setup of the screen, after its layout is set.
     */
    protected void initStatusBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Colours the status bar; base.BaseActivity gives it the theme colour.
     */
    protected void setStatusBarColorCompat() {
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }

    protected boolean isTranslucent() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public ReaderApplication getBaseApplication() {
        return ReaderApplication.getInstace();
    }

    /**
     * A swipe that starts at the left edge and travels a third of the width closes the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a press within the leftmost twentieth of the window counts. Example: on
                    // a window 1080 pixels wide the press must be at x 54 or less.
                    swipeDownX = ev.getRawX() <= width / 20f ? ev.getRawX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // The release must land more than a third of the width to the right. Example:
                    // width 1080 and a press at x 30 finish the screen on a release beyond x 390.
                    // The width > 0 test skips windows not yet laid out.
                    if (swipeDownX >= 0 && width > 0 && ev.getRawX() - swipeDownX > width / 3f) {
                        swipeDownX = -1;
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
        // The event is always dispatched, so the views still receive the swipe's touches even when
        // the screen closes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Calls back at once when every permission is held, else asks for the missing ones, after
     * showing the rationale when the system says so.
     */
    public void checkPermissions(PermissionCallback callback, String rationale, String... permissions) {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        // Collects only the permissions not yet held; the rationale is shown if the system asks
        // for it on any one of them.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        // An empty or fully held set is answered as granted at once, and so is any set below API
        // 23, where there are no runtime requests.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionsGranted();
            return;
        }
        // Stored only when a request will actually be made; a second checkPermissions before the
        // answer replaces it, and the first caller is never answered.
        permissionCallback = callback;
        // A null rationale skips the dialog even when the system asks for one.
        if (explain && rationale != null) {
            // The dialog can't be cancelled, so its only button always goes on to the request.
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestMissing(missing);
                        }
                    })
                    .show();
        } else {
            requestMissing(missing);
        }
    }

    private void requestMissing(List<String> missing) {
        // The system shows its own dialog and answers in onRequestPermissionsResult with this
        // request code.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        // Cleared before calling back, so the callback itself can start a new checkPermissions.
        permissionCallback = null;
        // An empty result, which the platform gives when the request is interrupted, counts as
        // denied; otherwise every result must be granted. Example: two granted and one denied give
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsDenied();
        }
    }

    /**
     * Tells why a denied permission is needed and offers the app's system settings page.
     */
    public void onPermissionsGoSetting(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the user can
                        // grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
