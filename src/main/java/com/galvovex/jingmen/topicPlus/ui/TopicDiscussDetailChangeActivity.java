/*
 * Edits an existing topic discussion: readArguments takes the discussion bean, initView styles the
 * bar and builds an image adapter over imagePaths, and initData fills the title, text and current
 * pictures. imagePaths is shared with the adapter and, while it holds 1 to 8 images, ends with the
 * "show_add_new_image_btn" add tile. Album picking and image preview both return through request
 * code 200 and replace that list. Submitting runs commitDiscuss, then compression, upload and
 * modifyDiscuss through presenter callbacks, each step reusing one progress dialog; the text and
 * ids travel between steps in fields.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.ImageUploader;
import com.galvovex.jingmen.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.topicPlus.presenter.TopicDiscussChangePresenter;
import com.galvovex.jingmen.topicPlus.presenter.UploadImagesPresenter;
import com.galvovex.jingmen.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussChangeView;
import com.galvovex.jingmen.topicPlus.view.UploadImagesView;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.KeyboardHelper;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.GridSpacingItemDecoration;
import com.galvovex.jingmen.core.cache.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TopicDiscussDetailChangeActivity extends BaseActivity
        implements
        TopicDiscussCommitImagesAdapter.OnItemClickListener,
        TopicDiscussCommitImagesAdapter.OnDeleteListener,
        UploadImagesView,
        TopicDiscussChangeView {

    @Bind(R.id.tv_home_title)
    TextView detailHomeTitleTv;

    @Bind(R.id.img_right_galley)
    TextView detailSureTv;
    @Bind(R.id.img_left_navagation_back)
    ImageView detailBackIv;

    @Bind(R.id.discuss_change_title_tv)
    TextView detailTitleTv;
    @Bind(R.id.discuss_change_content_et)
    EditText detailContentTv;
    @Bind(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    @Bind(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;
    @Bind(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;
    @Bind(R.id.discuss_change_line_v)
    View detailLineV;

    /**
     * Holds the trimmed text saved by commitDiscuss so that onEndUploadedImages can still submit
     * it after the asynchronous upload finishes.
     */
    private String content;
    private String discussId;
    private String topicId;
    /**
     * Holds the uid string saved by commitDiscuss; onEndUploadedImages passes it as the uid
     * argument of submitDiscuss.
     */
    private String contentUnused;
    /**
     * The adapter receives this same list instance, so in-place edits show after
     * notifyDataSetChanged; code that assigns a new list must also call setImageUrls.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Tracks the radio button's state so that each click flips it, since tapping a checked
     * RadioButton does not uncheck it by itself.
     */
    private boolean nameChecked = false;
    private UploadImagesPresenter imageUploader;
    private TopicDiscussChangePresenter discussCommitter;
    private MaterialDialog mdDialog;
    /**
     * Rebuilt on each preview request from imagePaths without the trailing add tile, so preview
     * indexes match the image positions.
     */
    private ArrayList<String> previewImagePaths = new ArrayList<>();
    private TopicDiscussCommitImagesAdapter commitImagesAdapter;
    private KeyboardHelper contentInputHelper;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Assigned in initView only on API 21 and above; colours the finish button, the back button's
     * normal state, dialog buttons and the progress widget.
     */
    int themeColor;
    /**
     * The application context cast to ThemeData; themeGray 1 selects grey, 0 parses the themeColor
     * string, and any other value uses the default theme colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private TopicDetailDiscussListResponse.ListEntity discussBean;


    @Override
    protected void readArguments(Bundle bundle) {
        // If the bundle lacks "discussBean" this stays null and initData leaves the screen
        // unfilled.
        discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Example: themeGray 0 with themeColor "#FF0000" gives red, while themeGray 2 falls
            // through to R.color.theme_color.
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }

        setSwipeBackEnable(false);
        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(themeColor);
        // The back button gets a selector whose first drawable is the theme-coloured shape and
        // whose other three are the selector_press shape.
        GradientDrawable bgShape = new GradientDrawable();

        GradientDrawable bgOffShape = new GradientDrawable();
        bgShape.setColor(themeColor);
        bgOffShape.setColor(getResources().getColor(R.color.selector_press));

        if (detailBackIv != null) {
            detailBackIv.setBackgroundDrawable(BitmapUtils.newSelector(this, bgShape, bgOffShape, bgOffShape, bgOffShape));
        }

        imageUploader = new UploadImagesPresenter(context, this);
        discussCommitter = new TopicDiscussChangePresenter(this);

        // This activity is both the item-click and the delete listener, so taps and deletions come
        // back to onItemClick and onDiscussDelete.
        commitImagesAdapter = new TopicDiscussCommitImagesAdapter(TopicDiscussDetailChangeActivity.this.context, imagePaths, this, this);

        detailUrlRv.addItemDecoration(new GridSpacingItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(commitImagesAdapter);
        commitImagesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Starts the shared ImageUploader before any submission can begin; its init result is only
        // logged.
        initImageUploader();
        if (discussBean != null) {
            content = discussBean.getContent();
            // Concatenating with "" turns the numeric ids into the strings that submitDiscuss
            // sends.
            topicId = discussBean.getTopicID() + "";
            discussId = discussBean.getDiscussID() + "";
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            detailContentTv.requestFocus();

            // Places the cursor after the existing text so that typing appends to it.
            detailContentTv.setSelection(content.length());

            // Created only when discussBean is present; the submit branch of onClick calls
            // hideKeyboard on it.
            contentInputHelper =KeyboardHelper.create( detailContentTv);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null && discussBean.getAttUrls().getPics().size() > 0) {
                detailLineV.setVisibility(View.VISIBLE);
                if (imagePaths != null && imagePaths.size() > 0) {
                    imagePaths.clear();
                }

                for (int i = 0; i < discussBean.getAttUrls().getPics().size(); i++) {
                    imagePaths.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }

                // Overrides the VISIBLE set above: the separator turns INVISIBLE and the list GONE
                // if no URLs were copied.
                detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                // Example: 3 existing pictures give [a, b, c, tile], so the grid shows an add
                // tile; with 9 pictures no tile is added, which caps selection at nine.
                if (imagePaths.size() > 0 && imagePaths.size() < 9 && !imagePaths.contains("show_add_new_image_btn")) {
                    imagePaths.add("show_add_new_image_btn");
                }
                commitImagesAdapter.notifyDataSetChanged();

            } else {
                detailLineV.setVisibility(View.GONE);
            }

        }


    }


    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    /**
     * The loading and error callbacks are empty, so presenter reports through them change nothing
     * on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Removes the tapped image and, while under nine entries, appends the add tile if the last
     * entry is not already it. Example: 9 images with no tile, delete one, and the list becomes 8
     * images plus the tile.
     */
    @Override
    public void onDiscussDelete(int position) {
        imagePaths.remove(position);
        if (imagePaths.size() < 9) {
            if (!imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                imagePaths.add("show_add_new_image_btn");
            }
        }
        // Passes the same list back so the adapter's reference stays in sync with imagePaths.
        commitImagesAdapter.setImageUrls(imagePaths);
        commitImagesAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.discuss_change_url_iv, R.id.discuss_change_name_rb, R.id.img_right_galley, R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss_change_url_iv:
                // The album opens from this icon only while no images exist; once pictures are
                // shown, adding goes through the add tile in onItemClick.
                if (imagePaths.size() == 0) {
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            Intent sendbackIntent = new Intent(context, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("dataList", imagePaths);
                            bundle.putString("activityType", "LivingAddContentActivity");
                            bundle.putString("whoCalled", "picture");
                            bundle.putInt("modifyPosition", -1);
                            // Caps selection at nine, matching the nine-entry limit used for the
                            // add tile.
                            bundle.putInt("selectedImgNum", 9);
                            bundle.putBoolean("isAddChangeSingleImage", false);//是否是修改某个图片，但不增加新图片
                            sendbackIntent.putExtras(bundle);
                            startActivityForResult(sendbackIntent, 200);
                        }

                        @Override
                        public void onPermissionsDenied() {
                            onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                        }
                    }, getString(R.string.permission_camera_rationale),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
                break;
            case R.id.discuss_change_name_rb:
                nameChecked = !nameChecked;
                detailNameRb.setChecked(nameChecked);
                break;
            case R.id.img_right_galley:

                // Blocks submission only when both the text and the image list are empty. A list
                // holding just the add tile, left after deleting every image, passes this check
                // and is then filtered out in commitDiscuss.
                if (detailContentTv.getText().toString().trim().equals("") && (imagePaths == null || imagePaths.size() <= 0)) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_input_discuss_content));
                } else {
                    if (!NetworkUtil.isNetworkAvailable(this.context)) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.network_error));

                    } else {
                        contentInputHelper.hideKeyboard();
                        // On a non-Wi-Fi connection with images, uploading waits for confirmation:
                        // the negative button carries the confirm text and runs the commit, while
                        // the positive button only dismisses.
                        if (imagePaths != null && imagePaths.size() > 0 && !NetworkUtil.isWifi(this.context)) {
                            MaterialDialog topicDiscussOpinionDialog = new MaterialDialog.Builder(context)
                                    .title(getString(R.string.topic_discuss_commit_content))
                                    .cancelable(false)
                                    .negativeText(getString(R.string.topic_discuss_commit_ok))
                                    .negativeColor(themeColor)
                                    .positiveText(getString(R.string.topic_discuss_commit_cancel))
                                    .positiveColor(themeColor)
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The uid is read from the current account at the
                                            // moment of confirmation, not when the dialog was
                                            // built.
                                            commitDiscuss(detailContentTv.getText().toString().trim(),
                                                    String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);

                                        }
                                    })
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                        } else {
                            commitDiscuss(detailContentTv.getText().toString().trim(),
                                    String.valueOf(getAccountInfo().getUid()), discussId, topicId, imagePaths);
                        }

                    }
                }


                break;
            case R.id.img_left_navagation_back:

                // Leaving asks first: the negative button finishes the activity without saving,
                // and the positive button only closes the dialog.
                MaterialDialog exineExitdialog = new MaterialDialog.Builder(context)
                        .title(getString(R.string.topic_discuss_commit_cancel_commit))
                        .cancelable(false)
                        .negativeText(getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .negativeColor(themeColor)
                        .positiveText(getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                        .positiveColor(themeColor)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the album and the preview screen return here with code 200 and a "dataList" list
        // that replaces imagePaths as a whole.
        switch (requestCode) {
            case 200:
                if (data != null) {
                    imagePaths = (ArrayList) data.getExtras().getSerializable("dataList");

                    if (imagePaths != null && imagePaths.size() > 0) {
                        detailLineV.setVisibility(View.VISIBLE);
                        // Re-adds the add tile the album or preview result lacks, under the same
                        // fewer-than-nine rule as initData.
                        if (imagePaths.size() < 9) {
                            if (!imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                                imagePaths.add("show_add_new_image_btn");
                            }
                        }
                    } else {
                        detailLineV.setVisibility(View.GONE);
                    }
                    // Final visibility: the separator is INVISIBLE and the grid GONE for an empty
                    // result, overriding the GONE set just above.
                    detailLineV.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                    detailUrlRv.setVisibility(imagePaths.size() > 0 ? View.VISIBLE : View.GONE);
                    commitImagesAdapter.setImageUrls(imagePaths);
                    commitImagesAdapter.notifyDataSetChanged();
                } else {
                    // A null result, such as a cancelled pick, hides the separator but leaves
                    // imagePaths and the grid unchanged.
                    detailLineV.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        LogUtil.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");

    }

    /**
     * Progress is posted to the UI thread before updating the dialog text, so updates may arrive
     * from a worker thread.
     */
    @Override
    public void onCompressImagesProgress(final int progress) {
        LogUtil.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    /**
     * Passes the map returned by compression straight to the uploader, chaining the second stage
     * onto the first.
     */
    @Override
    public void onEndCompressImages(HashMap<String, String> compresedImagePaths) {
        LogUtil.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + compresedImagePaths);
        imageUploader.uploadImages(compresedImagePaths);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * Last stage of the image path: closes the dialog, gathers the uploaded URLs and submits them.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> endupLoadedImageurls) {
        dimissMdDialog(true);
        LogUtil.debug("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + endupLoadedImageurls);
        // HashMap iteration order is unspecified, so this list follows the map rather than the
        // order of the grid.
        ArrayList<String> uploadedImgaeurls = new ArrayList<>();
        for (Map.Entry<String, String> imageEntry : endupLoadedImageurls.entrySet()) {
            uploadedImgaeurls.add(imageEntry.getValue());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // showMdDialog reuses the dialog just dismissed, setting the new text and showing
                // it again.
                showMdDialog("正在提交话题内容");
            }
        });
        // 提交内容，内容和上传的图片路径
        submitDiscuss(content, contentUnused, discussId, topicId, uploadedImgaeurls);

    }

    /**
     * Saves the arguments to fields first, because the compression and upload callbacks later
     * submit from those fields. It then builds a path-to-path map that skips the add tile;
     * non-tile paths are compressed and uploaded, otherwise the discussion is submitted at once.
     */
    private void commitDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> imageSelectedData) {
        this.content = content;
        this.contentUnused = uid;
        this.discussId = discussId;
        this.topicId = topicId;
        if (imageSelectedData != null && imageSelectedData.size() > 0) {
            HashMap<String, String> imageUrls = new HashMap<>();
            for (String path : imageSelectedData) {
                if (!path.equals("show_add_new_image_btn")) {
                    imageUrls.put(path, path);
                }
            }
            // Example: imagePaths [tile] after every image was deleted gives an empty map, so the
            // discussion is submitted with a null image list.
            if (imageUrls.size() > 0) {
                imageUploader.compressImages(imageUrls);
            } else {
                submitDiscuss(content, uid, discussId, topicId, null);

            }
        } else {
            // With no images at all, the null or empty list is passed through unchanged and
            // nothing is uploaded.
            submitDiscuss(content, uid, discussId, topicId, imageSelectedData);
        }
    }

    /**
     * The callback casts results to String; onCommitSuccess leaves the screen only when the
     * response is JSON with "success" true.
     */
    private void submitDiscuss(String content, String uid, String discussId, String topicId, ArrayList<String> uploadedImageUrls) {
        discussCommitter.modifyDiscuss(content, uid, discussId, topicId, uploadedImageUrls, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object obj) {
                onCommitFail((String) obj);
            }

            @Override
            public void onSuccess(Object result) {
                onCommitSuccess((String) result);
            }

            public void onCommitSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A false flag or unparsable JSON only closes the dialog, leaving the user
                        // on this screen with no message.
                        if (jsonObject.optBoolean("success")) {
                            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容已经提交，请等待审核");
                            Intent intent=new Intent();
                            intent.setClass(context,MyTopicPlusActivity.class);
                            // CLEAR_TOP closes the activities above MyTopicPlusActivity if it is
                            // already in the task, and finish() removes this screen as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dimissMdDialog(true);
            }

            // Any failure object is cast to String, but the toast shows a fixed message instead of
            // it.
            public void onCommitFail(String msg) {
                dimissMdDialog(true);
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
            }


        });
    }

    /**
     * Creates one non-cancelable indeterminate progress dialog on first use; later calls change
     * its text and show it again, so every stage shares a single dialog.
     */
    public void showMdDialog(String logInfoStr) {
        if (mdDialog == null) {
            mdDialog = new MaterialDialog.Builder(context)
                    .content(logInfoStr)
                    .cancelable(false)
                    .widgetColor(themeColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            mdDialog.setContent(logInfoStr);
            mdDialog.show();
        }

    }

    /**
     * Dismisses only when the dialog exists, is showing and the flag is true; passing false does
     * nothing.
     */
    public void dimissMdDialog(boolean uploadSuccess) {
        if (mdDialog != null && mdDialog.isShowing() && uploadSuccess) {
            mdDialog.dismiss();

        }

    }

    /**
     * Only closes the progress dialog.
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);

    }

    /**
     * Both callback results are cast to Boolean and only logged, so a failed init does not block
     * editing.
     */
    private void initImageUploader() {
        ImageUploader.getInstance().init(new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object obj) {
                onInitFail((Boolean) obj);
            }

            @Override
            public void onSuccess(Object result) {
                onInitSuccess((Boolean) result);
            }

            public void onInitSuccess(Boolean result) {
                LogUtil.debug(TAG, TAG + "-UploadOSSService-initialized-onSuccess-" + result);
            }

            public void onInitFail(Boolean msg) {
                LogUtil.debug(TAG, TAG + "-UploadOSSService-initialized-onFail-" + msg);
            }

        });
    }

    /**
     * Dispatches a grid tap by the entry at that position: the add tile opens the album, and any
     * image opens the preview screen with deletion allowed.
     */
    @Override
    public void onItemClick(final int position) {
        final String path = imagePaths.get(position);
        // Empty paths are ignored, so such a tile does nothing when tapped.
        if (!StringUtils.isEmpty(path)) {
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onPermissionsGranted() {
                    if (path.contains("show_add_new_image_btn") && imagePaths.contains("show_add_new_image_btn")) {
                        // The add tile is always last, so removing the last entry of a copy strips
                        // it before the list is passed to the album.
                        ArrayList<String> albumPaths = new ArrayList<>(imagePaths);
                        albumPaths.remove(albumPaths.size() - 1);
                        Intent sendbackIntent = new Intent(context, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", albumPaths);
                        bundle.putString("activityType", "LivingAddContentActivity");
                        bundle.putString("whoCalled", "picture");
                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);//是否是修改某个图片，但不增加新图片
                        sendbackIntent.putExtras(bundle);
                        startActivityForResult(sendbackIntent, 200);

                    } else {
                        // The preview list drops a trailing add tile. Example: [a, b, tile] with a
                        // tap on b gives preview [a, b] and current position 1.
                        if (previewImagePaths != null) {
                            previewImagePaths.clear();
                        }
                        if (imagePaths != null && imagePaths.size() > 0) {
                            if (imagePaths.get(imagePaths.size() - 1).equals("show_add_new_image_btn")) {
                                for (int i = 0; i < imagePaths.size() - 1; i++) {
                                    previewImagePaths.add(imagePaths.get(i));
                                }
                            } else {
                                for (int i = 0; i < imagePaths.size(); i++) {
                                    previewImagePaths.add(imagePaths.get(i));
                                }
                            }
                        }

                        Intent intent = new Intent(TopicDiscussDetailChangeActivity.this.context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", previewImagePaths);
                        bundle.putInt("current_image_positon", position);
                        bundle.putBoolean("isDelete", true);//是否可以删除图片
                        intent.putExtras(bundle);
                        // Uses request code 200 like the album, so the list returned after
                        // deletions in the preview replaces imagePaths in onActivityResult.
                        startActivityForResult(intent, 200);
                    }
                }

                @Override
                public void onPermissionsDenied() {
                    onPermissionsGoSetting(getString(R.string.permission_camera_rationale));
                }
            }, getString(R.string.permission_camera_rationale),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});

        }
    }
}
