/*
 * Shows a full-screen, swipeable series of help images and, from a button on the last page, starts
 * HomeActivity with this activity's own extras. onCreate reads intent flags and may first open a
 * news detail screen for tuiSURL. It then builds one ImageView per drawable named help1 to helpN
 * and feeds them to HelpPagerAdapter. Pager callbacks keep an "n/total" counter and fade the
 * finish button in as the last page nears. The image loader is given the handler and defaultFlag,
 * and the handler sets bitmaps on the image views. A static weak reference lets finishHelpActivity
 * close the live instance.
 */
package com.galvovex.jingmen.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.jingmen.BaseActivity;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.view.BitmapData;
import com.galvovex.jingmen.widget.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Weak so this static field does not keep a destroyed activity in memory; set at the end of
     * onCreate.
     */
    private static WeakReference<HelpActivity> activityRef;
    public static String title;
    private boolean isTuiS = false;
    /**
     * Read by openTuiSNews; a null or empty value means no news detail screen is opened.
     */
    public static String tuiSURL = "";
    private boolean isFromGeTui = false;
    private String getuiTitle;
    private int newsId;

    /**
     * Starts at -1 and is updated by onPageScrolled; onPageScrollStateChanged compares it with the
     * last index.
     */
    private int currentPage = -1;
    private Drawable borderDrawable;

    private int currentCounter;

    private int totalPages;
    private boolean isRight;

    private ArrayList<Integer> helpImageIds=new ArrayList<Integer>();
    /**
     * Serves as the message code the handler accepts and is passed to the image loader with each
     * request.
     */
    private final int defaultFlag=1;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, the main thread, where touching views is allowed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case defaultFlag:
                    Bundle data = msg.getData();
                    BitmapData bitmapData = data.getParcelable("bitmap");
                    // The BitmapData carries both the decoded bitmap and the ImageView it belongs
                    // to, so one handler serves every page.
                    bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
                    break;
                default:
                    break;
            }
        }
    };

/*
 * 交互start
 */
    /**
     * 判断Activity是否存在，存在则关闭
     */
    public static void finishHelpActivity() {
        // Both checks are needed: the reference is null before any onCreate, and its referent is
        // null once the activity has been collected.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    private ViewPager viewPager;
    private TextView hintText;
    private Button finishButton;
    private List<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flag hides the status bar and the system UI flags also hide the navigation
        // bar, so the help images fill the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.help_main);
        readerApplication = (ReaderApplication) this.getApplication();
        context = this.getApplicationContext();

        isRight = getIntent().getBooleanExtra("isRight", false);

        // 判断是否是推送
        isTuiS = getIntent().getBooleanExtra("isTuiS", false);
        // The news detail screen starts first and this activity goes on creating beneath it. The
        // flag is cleared so it reads false afterwards.
        if (isTuiS) {
            this.openTuiSNews();
            isTuiS = false;
        }

        // 判断是否是个推
        isFromGeTui = getIntent().getBooleanExtra("isFromGeTui", false);
        getuiTitle = getIntent().getStringExtra("getui_title");
        // -1 marks an intent without a news id.
        newsId = getIntent().getIntExtra("theNewsID", -1);

        // getExtras() returns null for an intent without extras, so onCreate requires the
        // launching intent to carry some.
        currentCounter = this.getIntent().getExtras().getInt("currentCounter");

        hintText = (TextView) findViewById(R.id.hint);
        pageViews = new ArrayList<View>();
        //添加加载图片
        loadHelpImages();
        // Must follow loadHelpImages, which fills helpImageIds, and precede the onPageSelected
        // call below, which prints totalPages.
        totalPages = helpImageIds.size();

        borderDrawable = getResources().getDrawable(R.drawable.help_coming_border_bg);

        finishButton = (Button) findViewById(R.id.imgbutton_help_finish);
        viewPager = (ViewPager) this.findViewById(R.id.pager);
        viewPager.setAdapter(new HelpPagerAdapter());
        viewPager.setOnPageChangeListener(this);
        // ViewPager does not report the initial page through onPageSelected, so it is called by
        // hand to show "1/N" at once.
        onPageSelected(viewPager.getCurrentItem());
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null extras is replaced by an empty Bundle so HomeActivity always receives a
                // Bundle.
                Bundle extras = HelpActivity.this.getIntent().getExtras();

                Intent mIntent = new Intent();
                mIntent.setClass(HelpActivity.this.getApplication().getApplicationContext(),
                        HomeActivity.class);
                if (extras == null){
                    extras = new Bundle();
                }
                mIntent.putExtras(extras);
                startActivity(mIntent);
            }

        });
        // Assigned last, so finishHelpActivity only sees an instance whose views are already set
        // up.
        activityRef = new WeakReference<>(this);
    }

    @SuppressLint("InlinedApi")
    private void loadHelpImages() {
        // The count comes from an integer resource: with 3 the loop looks up help1, help2 and
        // help3. getIdentifier returns 0 for a name it cannot find, and that 0 is still added.
        int helpNums=getResources().getInteger(R.integer.use_help_num);
        int drawbleId=-1;
        for (int i = 1; i <=helpNums; i++) {
            drawbleId=getResources().getIdentifier("help" + i, "drawable", getPackageName());
            helpImageIds.add(drawbleId);
        }

        //设置加载图片的控件
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imgView = null;
        // Page order follows helpImageIds, so page i shows drawable help(i+1).
        for (int i = 0; i < helpImageIds.size(); i++) { // 把所有在Drawable中的帮助图片加入List

            imgView = new ImageView(this);
            imgView.setLayoutParams(layoutParams);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //显示图片
            ImageLoader.getInstance().loadImage(this,handler,helpImageIds.get(i),defaultFlag,imgView);
            // The index tag is what the image click handler passes to goToNextPage.
            imgView.setTag(i);
            imgView.setOnClickListener(this);
            pageViews.add(imgView);
        }
    }
    //页码滑动，跳转
    private void goToNextPage(int currentPage){
        // With 3 pages, tapping page 0 moves to page 1, while tapping page 2 gives nextPage 3,
        // which is out of range, so the pager stays put.
        int nextPage = currentPage + 1;
        if (nextPage >= 0 && nextPage < helpImageIds.size()) {
            viewPager.setCurrentItem(nextPage);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void openTuiSNews() {
        if (tuiSURL != null && !tuiSURL.equals("")) {
            // For a URL ending "...?id=42" the text after the first '=' becomes fileId "42". With
            // no '=' indexOf gives -1 and substring(0) keeps the whole URL.
            int begin = tuiSURL.indexOf("=");
            String fileId = tuiSURL.substring(begin + 1);

            Bundle bundle = new Bundle();
            bundle.putString("fileId", fileId);
            bundle.putString("imageUrl", "");
            bundle.putString("columnId", readerApplication.thisColumnID + "");
            // totalCounter receives defaultFlag, the value 1.
            bundle.putInt("totalCounter", defaultFlag);
            bundle.putInt("currentID", 0);
            bundle.putInt("thisParentColumnId", 0);
            bundle.putString("thisParentColumnName", "");
            bundle.putString("theTitle", title);
            bundle.putString("theAbstract", title);
            bundle.putString("theShareUrl", "");
            bundle.putString("theContentUrl", tuiSURL);
            bundle.putBoolean("isCollect", false);
            bundle.putBoolean("isTuiS", true);

            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            mIntent.setClass(HelpActivity.this, NewsDetailService.NewsDetailActivity.class);
            startActivity(mIntent);
            return;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once the pager settles, the button shows only on the last
        // page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (currentPage == helpImageIds.size() - 1) {
                finishButton.setVisibility(View.VISIBLE);
            } else {
                finishButton.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A local copy; the field of the same name is written from it at the end of the method.
        int currentPage = position;
        if (helpImageIds.size() > 1) {
            // While swiping from the second-to-last page toward the last, positionOffset rises
            // from 0 to 1. At 0.5 alpha becomes 127, so the border and the white text fade in
            // together.
            if (position == helpImageIds.size() - 2) {
                if (position >= helpImageIds.size() - 2 - 0.5) {
                    finishButton.setVisibility(View.VISIBLE);
                }
                int alpha = (int) (positionOffset * 255);
                borderDrawable.setAlpha(alpha);
                finishButton.setTextColor(Color.argb(alpha, 255, 255, 255));
                finishButton.setBackgroundDrawable(borderDrawable);
            }
            if (helpImageIds.size() > 0) {
                // On the last page the button is shown at full view opacity.
                if (position == helpImageIds.size() - 1) {
                    finishButton.setVisibility(View.VISIBLE);
                    finishButton.setAlpha(1);
                }
            }
        }else {
            // With a single image there is no swipe to fade through, so the button appears at once
            // with opaque white text. With no images neither branch changes the button.
            if (helpImageIds.size() == 1) {
                finishButton.setVisibility(View.VISIBLE);
                finishButton.setTextColor(Color.rgb(255, 255, 255));
                finishButton.setBackgroundDrawable(borderDrawable);
                finishButton.setAlpha(1);
            }
        }
        this.currentPage = currentPage;
    }

    @Override
    public void onPageSelected(int position) {
        // Addition runs left to right, so position 0 with totalPages 4 gives 0 + 1 = 1 and then
        // the text "1/4".
        hintText.setText(position + 1 + "/" + totalPages);
    }

/*
 * 交互end
 */
/*
 * 适配器start
 */
    private class HelpPagerAdapter extends PagerAdapter {

        /**
         * pageViews is filled in onCreate before the adapter is set; the null check returns 0
         * pages otherwise.
         */
        @Override
        public int getCount() {
            if (pageViews != null) {
                return pageViews.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so identity comparison finds the match.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            // The same prebuilt view is returned as the key that isViewFromObject later compares.
            return pageViews.get(position);
        }

        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null means the pager saves no adapter state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
            // Requests a redraw of the pager after each batch of page changes.
            container.postInvalidate();
        }
    }
/*
 * 适配器end
 */
    //图片点击事件
    @Override
    public void onClick(View v) {
        //页码滑动，跳转
        goToNextPage((Integer)v.getTag());
    }
}
