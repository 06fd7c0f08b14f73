/*
 * Shows one gallery image whose URL comes from the "imgGalleryUrl" argument, loading it each time
 * the fragment resumes. A URL ending in ".gif" or "GIF" is loaded as an animated GIF into the
 * plain ImageView; any other URL is loaded as a bitmap into the zoomable PhotoView. When the theme
 * is grey, a zero-saturation colour filter is put on the target view. Tapping either image calls
 * setButtonBarInvisible on the host, which must be an ImageGalleryActivity. showLoading tints and
 * shows the progress bar, and the Glide callbacks hide it.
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

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.newsdetail.ImageGalleryActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Function:图集详情图片展示
 */
public class ImageGalleryFragment extends BaseFragment {

    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private String imageUrl;
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    @Override
    protected void readArguments(Bundle bundle) {
        // With no bundle, imageUrl stays null and onResume loads nothing.
        if (bundle != null) {
            imageUrl = bundle.getString("imgGalleryUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The cast needs the host activity to be an ImageGalleryActivity; any other host throws
        // ClassCastException on tap.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageGalleryActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    protected void initListeners() {
    }

    protected void initExtra() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because loading sits in onResume, the image is requested again every time the fragment
        // resumes.
        String url = imageUrl;
        LogUtil.log(TAG, TAG + "-0-url-" + url);
        if (!StringUtils.isEmpty(url)) {
            // The match is a lowercase ".gif" with a dot, or an uppercase "GIF" with no dot.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                LogUtil.log(TAG, TAG + "-1-url-" + url);

                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                // The second call wins, so in this branch the PhotoView ends up visible next to
                // the GIF view.
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    // Saturation 0 removes all colour, which gives the grey theme its greyscale
                    // image.
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(colorFilter);
                }
                // Both callbacks hide the progress bar, and returning false lets Glide still hand
                // the result or error to the target as usual.
                Glide.with(this).load(url).asGif().listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgDetailImageviewGif);
                // A click on the GIF view has the same effect as a tap on the PhotoView.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageGalleryActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(colorFilter);
                }
                // The bitmap goes through a BitmapImageViewTarget; only success hides the progress
                // bar, after super has already set the image.
                Glide.with(this).load(url + (url == null || url.endsWith(".gif") || url.endsWith(".GIF") ? "" : "")).asBitmap().
                        diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imgDetailImageview) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        super.onResourceReady(bitmap, animation);
                        imgDetailImageview.setImageBitmap(bitmap);
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void showLoading() {
        // A non-grey theme parses themeColor with no fallback, so an unparseable string throws
        // here.
        if(themeData.themeGray==1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        }else{
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, so the progress bar is hidden only by the image-load callbacks.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMessage) {

    }
}
