/*
 * Runs a submission form. The user picks a category, writes text, attaches up to nine pictures or
 * a video selection, fills in name and phone, accepts an agreement and submits through
 * BaoliaoPresenter. imagePaths backs the attachment grid and ends with a "camera_default" add tile
 * while there is room. SourcePopup launches the album (request 200) or camera (100), and
 * ImageDelActivity (300) removes items; onActivityResult rebuilds the grid from each reply. submit
 * validates, compresses media on worker threads, and hands off through handler to postBaoliao; the
 * uploading flag blocks repeats until onSubmitResult or onDetach clears it.
 */
package com.galvovex.jingmen.home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.model.BaoliaoPostBean;
import com.galvovex.jingmen.home.model.BaoliaoResponse;
import com.galvovex.jingmen.home.presenter.BaoliaoPresenter;
import com.galvovex.jingmen.home.view.IBaoliaoView;
import com.galvovex.jingmen.newsdetail.LinkWebViewActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.jingmen.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.jingmen.util.multiplechoicealbun.adapter.ImageGridAdapter;
import com.galvovex.jingmen.util.multiplechoicealbun.tools.BitmapUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.tools.FileUtil;
import com.galvovex.jingmen.util.KeyboardHelper;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.MarQueeTextView;
import com.galvovex.jingmen.widget.MyGridView;
import com.galvovex.jingmen.widget.TypefaceButton;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 爆料
 */
public class HomeBaoliaoFragment extends BaseFragment implements IBaoliaoView {

    /**
     * Shared spinner dialog, built in initViews as non-cancelable. The upload paths rebuild it
     * only if this field is null, and onSubmitResult and onDetach cancel it.
     */
    public MaterialDialog waitingDialog;
    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;
    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @Bind(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    @Bind(R.id.progress)
    MaterialProgressBar progressBar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.errorIv)
    ImageView errorIv;

    @Bind(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @Bind(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @Bind(R.id.tv_baoliao1)
    TextView tvBaoliao1;
    @Bind(R.id.tv_baoliao2)
    TextView tvBaoliao2;
    @Bind(R.id.tv_baoliao3)
    TextView tvBaoliao3;
    @Bind(R.id.tv_baoliao4)
    TextView tvBaoliao4;
    @Bind(R.id.tv_baoliao5)
    TextView tvBaoliao5;

    /**
     * Kind of attachment currently chosen: "picture", "video", or null for text only.
     * onActivityResult sets it, and it is reset to null after a video delete or a successful
     * in-place submit. submit and postBaoliao read it to choose the upload path.
     */
    private String mediaType;

    private KeyboardHelper cursorHelper;

    private ImageGridAdapter imageAdapter;
    /**
     * Backs the attachment grid. Real entries are file paths; the string "camera_default" marks
     * the add tile, kept last and only while fewer than nine entries exist. During a picture
     * upload this list is replaced by compressed paths, and for a video upload by the selected
     * paths plus compressed thumbnails.
     */
    private ArrayList<String> imagePaths = new ArrayList();

    /**
     * Thumbnail paths for the chosen video entries, returned by the album. The grid adapter and
     * the delete screen read them by the same position used for imagePaths.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();

    private ArrayList<String> imageNames = new ArrayList<>();
    /**
     * File the camera app writes into. It is set when the camera is launched and read back when
     * request 100 returns.
     */
    private String cameraPhotoPath;
    private BaoliaoPresenter presenter;
    /**
     * Last list of paths returned by the album. uploadVideos keeps only these entries in
     * imagePaths before adding thumbnails.
     */
    private ArrayList<String> selectedData = new ArrayList();
    private boolean pendingFlag = false;
    /**
     * Category sent as postBean.type. It stays empty until a radio button is checked.
     */
    private String selectedType = "";
    private String content;
    private String contactName;
    private String contactPhone;
    /**
     * Mirrors the agreement checkbox; validateInput refuses to submit while it is false.
     */
    private boolean agreed;
    private String[] typeLabels = {"线索", "投诉", "举报", "求助"};
    /**
     * The application context is cast to ThemeData, so the application object must also be a
     * ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Single tint applied to the labels, commit button, checkbox, cursor and dialog. It is chosen
     * once in initViews from the app theme.
     */
    private int themeTint;
    /**
     * Read from the "isHomeLeft" argument. When true, a successful submit finishes the host
     * activity instead of resetting the form.
     */
    private boolean fromHomeLeft;
    /**
     * True from a passed validation in submit until onSubmitResult, a dialog cancel or onDetach.
     * While true, the commit button only shows a wait toast.
     */
    private boolean uploading = false;
    /**
     * Worker that compresses pictures. onSubmitResult drops the reference once the reply has been
     * handled.
     */
    public Thread uploadThread;
    public static final Object LOCK = new Object();
    BaoliaoPostBean postBean;

    /**
     * Carries the hand-off from worker threads back to the looper of the thread that constructed
     * the fragment. arg1 0 marks the upload start, 1 brings the compressed picture paths in obj,
     * and 2 signals that the video list is ready. Codes 1 and 2 both continue into postBaoliao.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                // The compressed paths in obj replace the originals entirely, so postBaoliao
                // uploads only the compressed copies. A null obj leaves the list empty.
                imagePaths.clear();
                if (msg.obj != null) {
                    imagePaths.addAll((ArrayList<String>) msg.obj);
                }
                postBaoliao();
            } else if (msg.arg1 == 0) {
                // Code 0 only relabels the button while compression runs.
                btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
            } else if (msg.arg1 == 2) {
                // On the video path, uploadVideos has already filled imagePaths, so no obj is read
                // here.
                btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                postBaoliao();
            }
        }

        ;
    };


    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing bundle leaves fromHomeLeft false, so the form resets in place after a success.
        if (bundle != null)
            fromHomeLeft = bundle.getBoolean("isHomeLeft");
    }

    @SuppressWarnings("deprecation")
    public void showProgress(boolean isShow) {
        // The views may already be unbound, so each one is checked for null before use.
        if (progressBar != null) {
            // The grey theme overrides the theme colour with a fixed grey. Otherwise themeColor
            // must be a string that Color.parseColor accepts.
            if (theme.themeGray == 1) {
                progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));//设置颜色
            } else {
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            }
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showErrorLayout(boolean isShow) {
        if (layoutError != null) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (errorIv != null) {
                if (isShow) {
                    if (theme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 turns the error image fully greyscale to match the grey
                        // theme.
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(colorFilter);
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        // themeGray selects the tint. A value of 1 uses the fixed grey resource and also loads the
        // marquee icon through a grayscale transform. A value of 0 parses theme.themeColor, and
        // any other value falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            Glide.with(this).load(R.drawable.ic_baoliao_marquee)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation
                            (Glide.get(mContext).getBitmapPool())).into(ivBaoLiaoMarquee);
            themeTint = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeTint = Color.parseColor(theme.themeColor);
        } else {
            themeTint = getResources().getColor(R.color.theme_color);
        }
        tvBaoliao1.setTextColor(themeTint);
        tvBaoliao2.setTextColor(themeTint);
        tvBaoliao3.setTextColor(themeTint);
        tvBaoliao4.setTextColor(themeTint);
        tvBaoliao5.setTextColor(themeTint);
        tvAgreement.setTextColor(themeTint);
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(themeTint);
        // The corner radius is in pixels, so the rounding looks smaller on denser screens.
        myGrad.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(myGrad);
        // Built once here with cancelable(false); the upload threads rebuild it only if this field
        // is null.
        waitingDialog = new MaterialDialog.Builder(getActivity())
                //旋转图片
                .progress(true, 0)
                //进度条上方小标题
                .title(getString(R.string.uploadfile_waiting_title))
                .widgetColor(themeTint)
                .cancelable(false)
                //内容 如：请稍等……
                .content(getString(R.string.uploadfile_waiting_content))
                //设置字体
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();
        // The presenter is created before any listener below, since the error-layout retry and the
        // submit path both call into it. loadData is then called once here.
        presenter = new BaoliaoPresenter(this);
        presenter.loadData();
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each button maps to typeLabels by position, so reordering that array changes the
                // category sent. Any other checked id leaves selectedType unchanged.
                switch (i) {
                    case R.id.radio_btn01_bl:
                        selectedType = typeLabels[0];
                        break;
                    case R.id.radio_btn02_bl:
                        selectedType = typeLabels[1];
                        break;
                    case R.id.radio_btn03_bl:
                        selectedType = typeLabels[2];
                        break;
                }
            }
        });

        // Seeded from the initial checkbox state, because the listener below fires only on later
        // changes.
        agreed = cbAgreement.isChecked();
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeTint,
                themeTint, themeTint, themeTint));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
                // Only the first colour slot follows the checked state: grey while unchecked, and
                // the theme tint once checked.
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(b ? themeTint : Color.GRAY,
                        themeTint, themeTint, themeTint));
            }
        });

        // Adds the add tile, so an empty form starts with one grid cell to tap.
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }

        GradientDrawable myGrad2 = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        myGrad2.setColor(themeTint);
        myGrad2.setSize(4, 20);

        // 通过反射设置输入框光标
        try {
            // Any failure from this reflective write is swallowed, and the inputs then keep their
            // default cursor.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(etBaoliaoContent, myGrad2);
            f.set(etBaoliaoName, myGrad2);
            f.set(etBaoliaoPhone, myGrad2);
        } catch (Exception ignored) {
        }

        // The helper hides the keyboard before the popup opens and before a submit.
        cursorHelper = KeyboardHelper.with(etBaoliaoContent);
        imageAdapter = new ImageGridAdapter(mContext, imagePaths);
        grideviewImagesBl.setAdapter(imageAdapter);
        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The add-tile case needs three conditions: the entry is a placeholder, it is the
                // last cell, and fewer than nine items precede it. Example: with four photos plus
                // the tile, position 4 opens SourcePopup, while positions 0 to 3 open the delete
                // screen.
                if (imagePaths.get(position).contains("default") && position == imagePaths.size() - 1 && (imagePaths.size() - 1) != 9) {
                    cursorHelper.hideSoftInput();
                    // The popup shows itself inside its constructor, so creating it is enough to
                    // display it.
                    new SourcePopup(mContext).setOutsideTouchable(true);
                } else {
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    LogUtil.debug("AAA", "AAA----deleteiamgepath:" + imagePaths.get(position));

                    // For video tiles, the delete screen gets the thumbnail at the same position
                    // instead of the file path. A position past the end of either list sends no
                    // path.
                    if ("picture".equals(mediaType)) {
                        if (position < imagePaths.size()) {
                            intent.putExtra("path", imagePaths.get(position));
                        }
                    } else if ("video".equals(mediaType)) {
                        if (position < videoThumbnails.size()) {
                            intent.putExtra("path", videoThumbnails.get(position));
                        }
                    }
                    // Request code 300 routes the outcome to the delete branch of
                    // onActivityResult.
                    startActivityForResult(intent, 300);
                }

            }
        });
        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While an upload is in flight, a second tap only shows a wait toast instead of
                // submitting again.
                if (!uploading) {
                    submit();
                } else {
                    final Context context = ReaderApplication.getInstace().getApplicationContext();
                    ToastUtil.show(context, getResources().getString(
                            R.string.baoliao_uploading_waiting));
                }

            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a load error reuses the presenter, creating one only if it is
                // missing.
                if (presenter == null) {
                    presenter = new BaoliaoPresenter(HomeBaoliaoFragment.this);
                }
                presenter.loadData();
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The agreement page is /protocol.html under the app's configured base URL. It
                // opens in the in-app web view with the rule title.
                String urlString = ReaderApplication.getInstace()
                        .configUrl + "/protocol.html";
                bundle.putString("url", urlString);
                bundle.putString("title", getResources().getString(
                        R.string.baoliao_user_rule));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // A logged-in account pre-fills the contact name and phone; both fields remain editable.
        if (getAccountInfo() != null) {
            etBaoliaoName.setText(getAccountInfo().getNickName());
            etBaoliaoPhone.setText(getAccountInfo().getMobile());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: content, name,
     * phone, agreement, then phone length. submit must first read the fields into content,
     * contactName and contactPhone.
     */
    private boolean validateInput() {

        if (StringUtils.isEmpty(content)) {
            final Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isEmpty(contactName)) {
            final Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, this.getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isEmpty(contactPhone)) {
            final Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (!agreed) {
            final Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, getString(R.string.baoliao_fuwutiaokuan));
            return false;
        }
        // Length is the only format check on the phone. Example: "1380013800" has 10 characters
        // and is rejected, while any value of 11 or more characters passes.
        if (contactPhone == null || contactPhone.length() < 11) {
            final Context context = ReaderApplication.getInstace().getApplicationContext();
            ToastUtil.show(context, getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        return true;
    }


    //提交按钮
    private void submit() {
        // Rapid repeat taps return here before any state changes.
        if (ClickGuard.isFastDoubleClick()) return;
        content = etBaoliaoContent.getText().toString().trim();
        contactName = etBaoliaoName.getText().toString().trim();
        contactPhone = etBaoliaoPhone.getText().toString().trim();
        LogUtil.debug("AAA", "AAA-mDataList-size-1:" + imagePaths.size());
        LogUtil.debug("AAA", "AAA-mDataListName-size-1:" + imageNames.size());
        // The keyboard is hidden even if validation then fails.
        cursorHelper.hideSoftInput();
        if (!validateInput()) return;
        // Strips the add tile so it is never compressed or uploaded as a file.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("camera_default")) {
                imagePaths.remove(i);
            }
        }
        // Set only after validation passes; onSubmitResult, a dialog cancel or onDetach clears it
        // again.
        uploading = true;
        //上传图片和文字
        if ("picture".equalsIgnoreCase(mediaType)) {
            // Pictures are compressed off the main thread. The worker first posts code 0, then
            // shows the wait dialog through runOnUiThread and compresses each path in order. It
            // finally posts code 1 with the results, so the handler swaps them into imagePaths and
            // calls postBaoliao.
            LogUtil.info(TAG, TAG + "-0");
            final List<String> mBitmaps = new ArrayList<>();
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.info(TAG, TAG + "-0-1");
                    Message msg = new Message();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                    // getActivity is called from the worker, so the fragment must still be
                    // attached when this runs.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (waitingDialog != null) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            } else {
                                waitingDialog = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(themeTint)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                        .build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            }
                        }
                    });
                    for (String path : imagePaths) {
                        mBitmaps.add(BitmapUtil.compressImage(path));
                    }
                    Message add = new Message();
                    add.arg1 = 1;
                    add.obj = mBitmaps;
                    handler.sendMessage(add);
                }
            });
            uploadThread.start();
        }

        //上传视频
        else if ("video".equalsIgnoreCase(mediaType)) {
            LogUtil.info(TAG, TAG + "-1");
            uploadVideos();
        }

        //上传文字
        else {
            // With no media chosen, mediaType is null, and only the text fields are posted,
            // straight away and without the wait dialog.
            LogUtil.info(TAG, TAG + "-2");
            postBaoliao();
        }
    }

    /**
     * Packs the fields read by submit into a new BaoliaoPostBean, together with the post_sid
     * resource. Pictures go through submitPictures on the calling thread, which is the handler's
     * thread after compression. Video and text go through submitBaoliao on a fresh worker thread.
     * By this point imagePaths must already hold the final upload list.
     */
    public void postBaoliao() {
        postBean = new BaoliaoPostBean();
        postBean.sid = String.valueOf(ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        postBean.content = content;
        postBean.userName = contactName;
        postBean.phone = contactPhone;
        postBean.type = selectedType;
        if ("picture".equalsIgnoreCase(mediaType)) {
            presenter.submitPictures(postBean, imagePaths, mediaType);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    presenter.submitBaoliao(postBean, imagePaths, mediaType);
                }
            }).start();
        }
    }

    /**
     * 上传视频
     */
    private void uploadVideos() {
        // Runs only when the album returned thumbnails; with none, nothing is uploaded and no
        // message is sent.
        LogUtil.info(TAG, TAG + "-getBaoliaoFialMap-" + imagePaths.toString());
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (waitingDialog != null) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                // Cancelling the dialog resets the button text, stops the
                                // presenter's upload and clears uploading, so the form can be
                                // submitted again.
                                waitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        btnCommitBl.setText(getString(R.string.submit));
                                        presenter.cancelUpload();
                                        uploading = false;
                                    }
                                });
                                waitingDialog.show();
                            } else {
                                waitingDialog = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(themeTint)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                        .build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        btnCommitBl.setText(getString(R.string.submit));
                                        presenter.cancelUpload();
                                        uploading = false;
                                    }
                                });
                                waitingDialog.show();
                            }
                        }
                    });

                    // Drops anything not in the last album selection, then appends a compressed
                    // copy of each thumbnail. The upload list becomes the video paths followed by
                    // their thumbnails. Example: two selected videos with two thumbnails give four
                    // entries.
                    imagePaths.retainAll(selectedData);
                    for (String path : videoThumbnails) {
                        imagePaths.add(BitmapUtil.compressImage(path));
                    }
                    // Code 2 carries no obj; the handler posts imagePaths as it was modified here.
                    Message add = new Message();
                    add.arg1 = 2;
                    handler.sendMessage(add);

                }
            }).start();
        }
    }

    /**
     * Handles the reply text: clears uploading, closes the dialog and parses the reply with
     * BaoliaoResponse. A reply that fails to parse leaves resp null and is treated as a failed
     * upload.
     */
    public void onSubmitResult(String result) {
        LogUtil.info(TAG, TAG + "-submitBaoliaoResilt-" + result);
        uploading = false;
        final Context context = ReaderApplication.getInstace().getApplicationContext();
        BaoliaoResponse resp = null;
        try {
            resp = BaoliaoResponse.objectFromData(result);
        } catch (Exception e) {
        }
        if (waitingDialog != null) {
            waitingDialog.cancel();
        }
        if (resp != null && resp.success) {
            ToastUtil.show(context, getResources().getString(
                    R.string.ask_submint_success));
            // When fromHomeLeft is set, a success closes the host activity. Otherwise the form is
            // reset in place to a single add tile with no media type.
            if (fromHomeLeft) {
                getActivity().finish();
            } else {
                selectedData.clear();
                imagePaths.clear();
                videoThumbnails.clear();
                imageNames.clear();
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
                // A fresh adapter over the cleared lists replaces the old one, so the grid shows
                // only the add tile.
                imageAdapter = new ImageGridAdapter(mContext, imagePaths, videoThumbnails);
                grideviewImagesBl.setAdapter(imageAdapter);
                // Only the content text is cleared; the name and phone fields keep their values
                // for the next submit.
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            //加回加号图片
            if (imagePaths != null && imagePaths.size() == 0) {
                // The add tile is restored only when the list came back empty. After a picture
                // upload the list still holds the compressed paths, so no tile is added then.
                imagePaths.add("camera_default");
                imageNames.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            ToastUtil.show(context, getString(R.string.base_upload_fail));
        }
        //销毁线程
        try {
            if (uploadThread != null) {
                uploadThread.destroy();
                uploadThread = null;
            }
        } catch (Throwable e) { // Android's destroy() throws UnsupportedOperationException; a JVM has no destroy()
        }
    }

    /**
     * Full-screen chooser for adding media. The constructor inflates the layout and shows it at
     * the bottom of the fragment's root view right away, then wires the buttons: album pictures,
     * album video, camera, and two that only dismiss. Tapping the backdrop dismisses too. Each
     * media button first asks the host, which must be a PermissionActivity, for storage
     * permission, plus camera permission for the camera button.
     */
    public class SourcePopup extends PopupWindow {

        public SourcePopup(Context context) {
            View view = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout ll_see_select_popupwindow_ll = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);

            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            int width = LinearLayout.LayoutParams.MATCH_PARENT;

            setWidth(width);
            setHeight(height);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // getView must be non-null here, so the popup can only be built while the fragment's
            // view exists.
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();

            final Button btn_1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn_3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn_4 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn_5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);

            if (mediaType != null && !mediaType.equals("")) {
                // Once the grid holds a picture in addition to the add tile, the video button is
                // hidden, so pictures and video are not mixed.
                if ("picture".equals(mediaType) && imagePaths.size() > 1) {
                    btn_2.setVisibility(View.GONE);
                }
            }

            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            Intent intent = new Intent(context, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the current pictures without the add tile. The album's reply
                            // arrives as request 200.
                            bundle.putStringArrayList("dataList", filterDefaults(imagePaths));// 原始地址
                            bundle.putString("activityType", "BaoLiaoActivity");
                            bundle.putString("whoCalled", "picture");
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 200);
                            dismiss();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            if (imagePaths.size() > 0) {
                                Intent intent = new Intent(context, AlbumActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("activityType", "BaoLiaoActivity");
                                // The video request sends no current list. Its reply also arrives
                                // as request 200, and onActivityResult reads the media type from
                                // the returned bundle.
                                bundle.putString("whoCalled", "video");
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                                dismiss();
                            }
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_video_selected));
                        }
                    }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            // Names the photo IMG_yyyyMMdd_HHmmss.jpg under DCIM/Camera. A
                            // leftover file with the same name is deleted; otherwise the parent
                            // folder is created.
                            SimpleDateFormat mFormat = new SimpleDateFormat(
                                    "yyyyMMdd_HHmmss");
                            String cameraImageNameString = "IMG_"
                                    + mFormat.format(new Date()) + ".jpg";
                            cameraPhotoPath = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/DCIM/Camera/"
                                    + cameraImageNameString;
                            File cameraFile = new File(cameraPhotoPath);
                            if (!cameraFile.exists())
                                cameraFile.getParentFile().mkdirs();
                            else if (cameraFile.exists())
                                cameraFile.delete();
                            Intent takePictureIntent = new Intent(
                                    "android.media.action.IMAGE_CAPTURE");
                            // The target path is registered with MediaStore, and the returned
                            // content URI is handed to the camera as EXTRA_OUTPUT. Request 100
                            // later decodes the file through cameraPhotoPath.
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.Images.Media.DATA,
                                    cameraFile.getAbsolutePath());
                            Uri mImageUri = mActivity.getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            contentValues);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    mImageUri);
                            startActivityForResult(takePictureIntent, 100);
                            dismiss();
                        }

                        @Override
                        public void onPermissionsDenied() {
                            dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_storage_rationale), new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Returns a new list without any entry containing "default", leaving the input untouched.
         * Example: [a.jpg, camera_default] gives [a.jpg].
         */
        private ArrayList<String> filterDefaults(ArrayList<String> mdata) {
            ArrayList<String> list = new ArrayList<>();
            for (String item : mdata) {
                if (!item.contains("default")) {
                    list.add(item);
                }
            }
            return list;
        }
    }

    /**
     * Rebuilds the grid from the result of request 100 (camera), 200 (album) or 300 (delete
     * screen). Each handled branch installs a new ImageGridAdapter. imageAdapter must already
     * exist from initViews for the final refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip every branch but still reach
        // notifyDataSetChanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // mediaType is set before the storage check. An unmounted card therefore still
                    // switches the form to picture mode, but returns without adding the photo or
                    // refreshing the grid.
                    mediaType = "picture";
                    String state = Environment.getExternalStorageState();
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // 生成不重复的文件名
                    String cameraPhotoPath1 = FileUtil.saveBitmap(
                            BitmapUtil.decodeScaledBitmap(mContext, cameraPhotoPath, 400, 400),
                            System.currentTimeMillis() + ".jpg");
                    // 清除加号图片
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (imagePaths.get(i).contains("camera_default")) {
                            imagePaths.remove(imagePaths.size() - 1);
                        }
                    }
                    // The captured file is decoded within 400 by 400 and saved again under a
                    // millisecond timestamp name. That copy, not the camera original, enters the
                    // grid.
                    imagePaths.add(cameraPhotoPath1);
                    imageNames.add("CameraName.jpg");

                    // The add tile returns only while fewer than nine entries remain. Example:
                    // eight photos give size 8, so the tile makes a ninth cell; a ninth photo
                    // leaves no tile.
                    if (imagePaths.size() < 9) {
                        imagePaths.add("camera_default");
                        imageNames.add("camera_default");
                    }
                    imageAdapter = new ImageGridAdapter(mContext, imagePaths);
                    grideviewImagesBl.setAdapter(imageAdapter);

                    break;
                case 200:
                    // data is read without a null check, so a RESULT_OK reply to request 200 must
                    // carry extras.
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");

                    if ("picture".equals(mediaType)) {
                        // Album pictures replace the grid contents rather than appending to them.
                        // imageNames is appended to without being cleared.
                        selectedData = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (selectedData != null) {
                            imagePaths.clear();
                            for (int i = 0; i < selectedData.size(); i++) {
                                String p = selectedData.get(i);
                                imagePaths.add(p);
                                File file = new File(p);
                                imageNames.add(file.getName());
                            }
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                imageNames.add("camera_default");
                            }
                            imageAdapter = new ImageGridAdapter(mContext, imagePaths);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    } else if ("video".equals(mediaType)) {
                        // Video selections get no add tile, and the adapter receives the
                        // thumbnails alongside the paths.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        selectedData = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (selectedData != null) {
                            imagePaths.clear();
                            for (int i = 0; i < selectedData.size(); i++) {
                                String p = selectedData.get(i);
                                imagePaths.add(p);
                                File file = new File(p);
                                imageNames.add(file.getName());
                            }
                            imageAdapter = new ImageGridAdapter(mContext, imagePaths, videoThumbnails);
                            grideviewImagesBl.setAdapter(imageAdapter);
                        }
                    }

                    break;
                case 300:
                    // The delete screen is expected to send back the position and media type it
                    // was opened with from the grid.
                    int position = data.getIntExtra("position", -1);
                    String delteMediatype = data.getStringExtra("mediaType");
                    if (delteMediatype.equals("picture")) {
                        // Removing a picture re-adds the add tile, placed last, if the list is
                        // below nine entries and has none. Example: nine photos, delete one, and
                        // the tile becomes the ninth cell after the eight that remain.
                        imagePaths.remove(position);
                        if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                            imagePaths.add(imagePaths.size(), "camera_default");
                        }
                    } else if (delteMediatype.equals("video")) {
                        // A video is removed as a whole selection. Both lists are emptied, the add
                        // tile returns and the form goes back to having no media type.
                        imagePaths.clear();
                        videoThumbnails.clear();
                        imagePaths.add("camera_default");
                        mediaType = null;

                    }
                    imageAdapter = new ImageGridAdapter(mContext, imagePaths);
                    grideviewImagesBl.setAdapter(imageAdapter);
                    break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when there is no text and the grid has at most one entry, the add tile alone.
     * Example: blank text with [camera_default] counts as empty, while blank text with [a.jpg,
     * camera_default] does not. As a side effect, it refreshes content from the field.
     */
    public boolean isContentEmpty() {
        content = etBaoliaoContent.getText().toString().trim();
        if ((content == null || StringUtils.isEmpty(content))
                && (imagePaths == null || imagePaths.size() <= 1)) {
            return true;
        }
        return false;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Detaching stops any upload through the presenter and closes the dialog. If no presenter was
     * ever created, uploading is left unchanged.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancelUpload();
            if (waitingDialog != null) {
                waitingDialog.cancel();
            }
            uploading = false;
        }
    }

    /**
     * A blank title hides the whole marquee row; a non-blank title fills in the text and shows the
     * row.
     */
    public void showMarquee(String titleString) {
        if (!StringUtils.isEmpty(titleString)) {
            tvBaoLiaoMarquee.setText(titleString);
            tvBaoLiaoMarquee.setFocusable(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * These view callbacks do nothing here; visible feedback comes from showProgress,
     * showErrorLayout and waitingDialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * The presenter is created in initViews instead, so this hook stays empty.
     */
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Listeners are attached in initViews, so this hook stays empty.
     */
    @Override
    protected void initListeners() {

    }
}
