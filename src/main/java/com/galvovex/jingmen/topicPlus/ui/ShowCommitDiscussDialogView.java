package com.galvovex.jingmen.topicPlus.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.topicPlus.presenter.TopicPublishPresenter;
import com.galvovex.jingmen.topicPlus.presenter.UploadImagesPresenter;
import com.galvovex.jingmen.topicPlus.view.TopicPublishView;
import com.galvovex.jingmen.topicPlus.view.UploadImagesView;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.util.multiplechoicealbun.AlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * "说两句" on a topic's screen: a dialog in which the reader writes a discussion and adds up to 9
 * pictures; the pictures are compressed and uploaded, then the discussion is published.
 */
public class ShowCommitDiscussDialogView {

    /** Asks the screen for the storage and camera permissions the album needs. */
    public interface PermissionListener {
        void checkPemission();
    }

    /** Told once a discussion is published, so the screen reloads its list. */
    public interface CommitListener {
        void isUpdateTopicList(boolean isUpdateList);
    }

    public static class CommitDialog extends Dialog implements UploadImagesView, TopicPublishView {

        private static final int MAX_IMAGES = 9;

        private final Context context;
        private final PermissionListener permissionListener;
        private final CommitListener commitListener;
        private final EditText contentEdit;
        private final TextView titleText;
        private final TextView imagesText;
        private final TextView commitText;
        private final UploadImagesPresenter imagesPresenter;
        private final TopicPublishPresenter publishPresenter;
        private ArrayList<String> images = new ArrayList<>();
        private String topicId;
        private boolean permissionGranted = false;
        private boolean committing = false;

        public CommitDialog(Context context, PermissionListener permissionListener, CommitListener commitListener) {
            super(context);
            this.context = context;
            this.permissionListener = permissionListener;
            this.commitListener = commitListener;
            setContentView(R.layout.dialog_topic_commit_discuss);
            titleText = (TextView) findViewById(R.id.tv_topic_commit_title);
            contentEdit = (EditText) findViewById(R.id.edt_topic_commit_content);
            imagesText = (TextView) findViewById(R.id.tv_topic_commit_images);
            commitText = (TextView) findViewById(R.id.tv_topic_commit_submit);
            imagesPresenter = new UploadImagesPresenter(context, this);
            publishPresenter = new TopicPublishPresenter(this);
            imagesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickImages();
                }
            });
            commitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commit();
                }
            });
            findViewById(R.id.tv_topic_commit_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            showImageCount();
        }

        public void setTopicInfo(String title, String topicId, String talkAbout) {
            this.topicId = topicId;
            titleText.setText(title);
            contentEdit.setHint(talkAbout);
        }

        public void setImages(ArrayList<String> images) {
            this.images = images != null ? images : new ArrayList<String>();
            showImageCount();
        }

        public void setPermissionGranted(boolean granted) {
            permissionGranted = granted;
            if (granted) {
                pickImages();
            }
        }

        private void showImageCount() {
            imagesText.setText(context.getString(R.string.topic_commit_add_images, images.size()));
        }

        /** Opens the album (request 200, answered in the screen's onActivityResult) once the permissions are given. */
        private void pickImages() {
            if (!permissionGranted) {
                permissionListener.checkPemission();
                return;
            }
            Intent intent = new Intent(context, AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", images);
            bundle.putString("activityType", "LivingAddContentActivity");
            bundle.putString("whoCalled", "picture");
            bundle.putInt("modifyPosition", -1);
            bundle.putInt("selectedImgNum", MAX_IMAGES);
            bundle.putBoolean("isAddChangeSingleImage", false);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 200);
        }

        /** An empty discussion is refused; otherwise the pictures go up first, then the text. */
        private void commit() {
            if (committing) {
                return;
            }
            if (StringUtils.isBlank(contentEdit.getText().toString())) {
                ToastUtil.show(context, context.getString(R.string.topic_commit_empty));
                return;
            }
            committing = true;
            commitText.setEnabled(false);
            HashMap<String, String> picked = new HashMap<>();
            for (String path : images) {
                picked.put(path, path);
            }
            if (picked.isEmpty()) {
                publish(new ArrayList<String>());
            } else {
                imagesPresenter.compressImages(picked);
            }
        }

        private void publish(ArrayList<String> urls) {
            String uid = "";
            String login = CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
            Account account = StringUtils.isEmpty(login) ? null : Account.objectFromData(login);
            if (account != null) {
                uid = account.getUid() + "";
            }
            publishPresenter.publish(topicId, uid, contentEdit.getText().toString(), "0", urls, new RequestCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    finishCommit();
                    try {
                        JSONObject answer = new JSONObject(result);
                        if (answer.optBoolean("success")) {
                            ToastUtil.show(context, context.getString(R.string.topic_commit_success));
                            contentEdit.setText("");
                            images = new ArrayList<>();
                            showImageCount();
                            dismiss();
                            EventBus.getDefault().post(new EventMessages.RefreshEvent(true, topicId));
                            commitListener.isUpdateTopicList(true);
                        } else {
                            ToastUtil.show(context, answer.optString("msg"));
                        }
                    } catch (Exception e) {
                        ToastUtil.show(context, context.getString(R.string.topic_commit_fail));
                    }
                }

                @Override
                public void onFail(String result) {
                    finishCommit();
                    ToastUtil.show(context, context.getString(R.string.topic_commit_fail));
                }
            });
        }

        private void finishCommit() {
            committing = false;
            commitText.setEnabled(true);
        }

        @Override
        public void onStartCompressImages() {
            commitText.setText(R.string.topic_commit_compressing);
        }

        @Override
        public void onCompressImagesProgress(int progress) {
        }

        @Override
        public void onEndCompressImages(HashMap<String, String> compressedImages) {
            imagesPresenter.uploadImages(compressedImages);
        }

        @Override
        public void onStartUploadedImages() {
            commitText.setText(R.string.topic_commit_uploading);
        }

        @Override
        public void onUploadImagesProgress(int progress) {
        }

        @Override
        public void onEndUploadedImages(HashMap<String, String> uploadedImages) {
            commitText.setText(R.string.topic_commit_submit);
            ArrayList<String> urls = new ArrayList<>();
            for (String path : images) {
                if (uploadedImages.containsKey(path)) {
                    urls.add(uploadedImages.get(path));
                }
            }
            publish(urls);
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
        public void showError(String toast) {
        }
    }
}
