/*
 * Shows one image taken from a serializable ImagesEntity passed in the fragment arguments under
 * "imgEntity". The URL's ending picks either a plain ImageView for GIFs or a zoomable PhotoView
 * for everything else. readArguments stores the entity. Each onResume registers a shared download
 * progress listener with ProgressManager and starts a Glide load whose completion hides the
 * spinner and percentage text; onDestroy removes the listener. When the application's ThemeData
 * has themeGray equal to 1, the spinner tint and the image are drawn in grey, and tapping either
 * image view asks the hosting ImageViewActivity to hide its button bar.
 */
package com.galvovex.jingmen.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.core.glide.ProgressListener;
import com.galvovex.jingmen.core.glide.ProgressManager;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment{
    private static final String TAG = ImageViewerFragment.class.getName();

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    /**
     * Set only in readArguments and read in onResume, so the arguments must contain an "imgEntity"
     * entry before the fragment first resumes.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;

    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * The application object is cast to ThemeData; its themeGray and themeColor fields steer grey
     * mode and the spinner tint.
     */
    private ThemeData themeData= ((ThemeData)ReaderApplication.applicationContext);

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
    }

    protected void bindViews() {
    }

    /**
     * Grey mode tints with a colour resource; otherwise themeColor goes through Color.parseColor,
     * which throws IllegalArgumentException for text it can't parse, before the spinner is shown.
     */
    @Override
    public void showLoading() {
        if(themeData.themeGray == 1){

            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.one_key_grey)));
        }else{
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(
                    Color.parseColor(themeData.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * A null bundle leaves imageEntity unchanged, and a stored value that is not an ImagesEntity
     * fails the cast with ClassCastException.
     */
    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments!= null) {
            imageEntity= (ImageViewDetailResponse.ImagesEntity) arguments.getSerializable("imgEntity");
        }
    }

    @Override
    protected void initListeners() {


        // Taps on the PhotoView are forwarded to the host, and the cast requires the fragment to
        // sit inside an ImageViewActivity.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity)activity).setButtonBarInvisible();
            }
        });

    }

    /**
     * Runs on every resume, so coming back to the fragment registers the progress listener again
     * and starts a fresh Glide load.
     */
    @Override
    public void onResume() {
        super.onResume();

        String imgUrl= imageEntity.getImageUrl();
        LogUtil.log(TAG, TAG + "-0-url-" + imgUrl);

        // An empty URL skips both the listener registration and the image load.
        if (!StringUtils.isEmpty(imgUrl)){
            ProgressManager.addListener(progressListener);

            // The check is case-sensitive, so "a.gif" and "A.GIF" take the GIF branch while
            // "a.Gif" falls through to the bitmap branch.
            if(imgUrl.endsWith(".gif") || imgUrl.endsWith("GIF") ){//gif
                LogUtil.log(TAG,TAG+"-1-url-"+imgUrl);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                // Saturation 0 maps every colour to its grey level, and the filter is applied to
                // the view rather than to the decoded image.
                if(themeData.themeGray == 1){
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorMatrix = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(grayColorMatrix);
                }
                // asGif decodes an animated GifDrawable. Both listener methods return false so
                // Glide still places the result or error into the view itself.
                // DiskCacheStrategy.SOURCE keeps the downloaded source bytes on disk.
                Glide.with(this)
                        .load(imgUrl)
                        .asGif()
                        .listener(new RequestListener<String, GifDrawable>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<GifDrawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imgDetailImageviewGif);
                // A plain ImageView has no view-tap callback, so an ordinary click listener
                // forwards taps to the activity instead.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageViewActivity)activity).setButtonBarInvisible();
                    }
                });
            }else {
                // Non-GIF URLs load as a Bitmap into the zoomable PhotoView, with the GIF view
                // hidden.
                imgDetailImageviewGif.setVisibility(View.GONE);

                imgDetailImageview.setVisibility(View.VISIBLE);

                if (imgUrl.contains("newsplatform.example"))
                    imgUrl += "";
                LogUtil.log(TAG, TAG + "-1-url-" + imgUrl);

                if(themeData.themeGray == 1){
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorMatrix= new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(grayColorMatrix);
                }
                // Only onResourceReady is overridden here, so when a load fails in this branch the
                // spinner and the percentage text stay visible.
                Glide.with(this)
                        .load(imgUrl)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new BitmapImageViewTarget(imgDetailImageview) {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                super.onResourceReady(bitmap, glideAnimation);
                                imgDetailImageview.setImageBitmap(bitmap);
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * Receives byte counts as a download proceeds and formats bytesRead/contentLength as a whole
     * percentage; for example, 512 of 2048 bytes gives 0.25, shown as "25%". The text is posted to
     * the TextView so that the update runs on its UI thread.
     */
    ProgressListener progressListener=new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            final String str = "" + nt.format((double) bytesRead / contentLength);
            if(tvDetailProgress!=null)
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if(tvDetailProgress!=null)
                            tvDetailProgress.setText(str);
                    }
                });
        }
    };

    /**
     * The listener is removed only here, so it stays registered with ProgressManager while the
     * fragment is paused or stopped but not yet destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressManager.removeListener(progressListener);
    }

}
