/*
 * Shows one discussion image full screen and closes its host activity when the image is tapped.
 * initViews colours and shows the loading indicator. For an http or https image it then asks an
 * OssImageInfoLoader for the size, and the answer arrives in getOssImageInfo; for a local file it
 * decodes the file to measure it. Both paths end in showImage, which uses Glide to load the image
 * into a SubsamplingScaleImageView when isLongImage is set and into a PhotoView otherwise, and
 * whichever Glide target finishes hides the indicator. onDestroyView cancels the loader if one was
 * created.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoCallback;
import com.galvovex.jingmen.common.OssImageInfoCommon.OssImageInfoLoader;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TopicDiscussImageShowFragment extends BaseFragment implements OssImageInfoCallback   {

    /**
     * Raw path or URL from the arguments. Whether it starts with http or https picks the remote or
     * the local branch in initViews.
     */
    private String imageUrl;
    /**
     * The string that Glide and BitmapUtils actually load. initViews copies it from imageUrl
     * before any load starts.
     */
    private String imageSource;

    /**
     * 是否是超长图片
     */
    private boolean isLongImage = false;
    private boolean isWideImage = false;
    /**
     * The application context doubles as ThemeData. Its themeGray and themeColor decide the
     * indicator colour and whether images get a greyscale filter.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void readArguments(Bundle arg) {
        // The bundle must be non-null here. A missing key leaves imageUrl null, which matches
        // neither URL test, so initViews takes the local branch.
        imageUrl = arg.getString("topic_discuss_image_url");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * These four fields are package-private so the view binder can assign them. They are null
     * before binding and again after unbind.
     */
    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;

    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;

    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Override
    protected void initViews() {
        // When themeGray is 1, the indicator uses a fixed grey; 0 the configured colour; anything
        // else the default theme colour.
        if (themeData.themeGray==1){
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }else if (themeData.themeGray==0){
            // themeColor must be a string that Color.parseColor accepts, such as #RRGGBB, or this
            // call throws IllegalArgumentException.
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        }else{
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }

        // The indicator stays visible until one of the Glide targets below hides it, so it keeps
        // showing if a load never completes.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        LogUtil.log(TAG, TAG + "topicDisucssImageUrl:" + imageUrl);

        imageSource = imageUrl;
        if (URLUtil.isHttpsUrl(imageSource) || URLUtil.isHttpUrl(imageSource)) {
            String imageUrlFormat = imageUrl;
            if (imageUrl != null && !imageUrl.endsWith(".gif")) {
                imageUrl.endsWith(".GIF");
            }
            imageSource = imageUrlFormat + "";
        }


        if ((URLUtil.isHttpsUrl(imageUrl) || URLUtil.isHttpUrl(imageUrl))) {  //从Oss读取
            // The loader is kept in a field so onDestroyView can cancel it. The dimensions come
            // back through getOssImageInfo, with this fragment as the callback.
            ossImageInfoLoader = new OssImageInfoLoader(this);
            ossImageInfoLoader.load(imageUrl);
        } else {
            //本地图片读取
            Bitmap bitmap = BitmapUtils.getBitmap(imageSource);
            // The bitmap is decoded only to read its size and is recycled at once, because
            // showImage reloads the file through Glide. isLongImage is still false at this point,
            // so local images always go to the PhotoView.
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            bitmap.recycle();
            showImage(imageWidth, imageHeight);
        }

        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.isPressed())
                    getActivity().finish();
            }
        });


        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(view.isPressed())
                    getActivity().finish();
            }
        });

        // PhotoView handles its own touches, so taps on the zoomable view come through the
        // attacher's tap listener rather than a click listener.
        imgTopicDiscussImageShow.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if(view.isPressed()) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int position) {
        // Both sizes default to 0, so a bean with an empty width or height string keeps 0 by 0,
        // which is not a long image and goes to the PhotoView. A non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int imageWidth = 0;
        int imageHeight = 0;
        if (ossImageInfoBean != null) {
            String imageWidthStr = ossImageInfoBean.getImageWidth().getValue();
            String imageHeightStr = ossImageInfoBean.getImageHeight().getValue();
            if (!StringUtils.isEmpty(imageWidthStr) && !StringUtils.isEmpty(imageHeightStr)) {
                imageWidth = Integer.valueOf(imageWidthStr);
                imageHeight = Integer.valueOf(imageHeightStr);
            }
            //高度超过宽度两倍视为长图
            if (imageHeight > imageWidth * 2) {
                // For example, 600 by 1300 is long because 1300 > 1200, but 600 by 1200 is not,
                // since the test is strictly greater.
                isLongImage = true;
            } else if (imageWidth > imageHeight * 2) {
                isWideImage = true;
            } else {
                isWideImage = true;
            }
            showImage(imageWidth, imageHeight);
        } else {
            //无法获取尺寸时直接加载图片
            if (themeData.themeGray == 1) {
                // Saturation 0 turns the colour matrix into greyscale to match the grey theme.
                // showImage applies the same filter.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(cf);
            }

            // With no size known, the image goes straight into the PhotoView and the two views are
            // not switched. DiskCacheStrategy.SOURCE caches the original download rather than a
            // resized copy.
            Glide.with(this).load(imageSource).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imgTopicDiscussImageShow) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                    super.onResourceReady(bitmap, transition);
                    LogUtil.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-souce-Heigh:" + bitmap.getHeight() + ",Width:" + bitmap.getWidth());
                    ViewGroup.LayoutParams para = imgTopicDiscussImageShow.getLayoutParams();
                    // The scale is the view's inner width divided by the bitmap width. For
                    // example, a view 1080 px wide with no padding and a 540 by 800 bitmap give a
                    // scale of 2.0.
                    final float scale = (float) (imgTopicDiscussImageShow.getWidth() - imgTopicDiscussImageShow.getPaddingLeft() - imgTopicDiscussImageShow.getPaddingRight()) / (float) bitmap.getWidth();
                    // The height uses the same scale plus the vertical padding, so that example
                    // gives 1600 px and the image keeps its aspect ratio.
                    para.height = Math.round(bitmap.getHeight() * scale) + imgTopicDiscussImageShow.getPaddingTop() + imgTopicDiscussImageShow.getPaddingBottom();
                    imgTopicDiscussImageShow.setLayoutParams(para);

                    //加载完毕隐藏加载中视图
                    avloadingprogressbar.setVisibility(View.GONE);

                    imgTopicDiscussImageShow.setImageBitmap(bitmap);
                }
            });
        }
    }

    //是否显示超长图
    private void showImage(int imageWidth, int imageHeight) {
        // Only isLongImage selects the tiled view, and the two views are toggled so that exactly
        // one of them is visible.
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            imgTopicDiscussImageShowBig.setMinimumScaleType(2);
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10.0f);

            // downloadOnly hands back a file, so SubsamplingScaleImageView can decode a very tall
            // image in tiles from disk instead of as one bitmap. The image starts at scale 1,
            // centred on source point (0,0), with orientation 0.
            Glide.with(this).load(imageSource).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                    imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)),
                            new ImageViewState(1f, new PointF(0, 0), 0));

                    //加载完毕隐藏加载中视图
                    avloadingprogressbar.setVisibility(View.GONE);
                }
            });


        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                imgTopicDiscussImageShow.setColorFilter(cf);
            }

            // This target repeats the fallback's sizing, so the PhotoView's height fits the image
            // at full view width. A change to one copy should also be made to the other.
            Glide.with(this).load(imageSource).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new BitmapImageViewTarget(imgTopicDiscussImageShow) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                    super.onResourceReady(bitmap, transition);
                    LogUtil.log("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-souce-Heigh:" + bitmap.getHeight() + ",Width:" + bitmap.getWidth());
                    ViewGroup.LayoutParams para = imgTopicDiscussImageShow.getLayoutParams();
                    final float scale = (float) (imgTopicDiscussImageShow.getWidth() - imgTopicDiscussImageShow.getPaddingLeft() - imgTopicDiscussImageShow.getPaddingRight()) / (float) bitmap.getWidth();
                    para.height = Math.round(bitmap.getHeight() * scale) + imgTopicDiscussImageShow.getPaddingTop() + imgTopicDiscussImageShow.getPaddingBottom();
                    imgTopicDiscussImageShow.setLayoutParams(para);

                    //加载完毕隐藏加载中视图
                    avloadingprogressbar.setVisibility(View.GONE);

                    imgTopicDiscussImageShow.setImageBitmap(bitmap);
                }
            });
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    private OssImageInfoLoader ossImageInfoLoader;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers local images, which never create a loader. Cancelling happens when
        // the view is destroyed because getOssImageInfo works on the bound views.
        if (ossImageInfoLoader != null) {
            ossImageInfoLoader.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
