/*
 * Drives the tip-off screen. It loads the notice, then on submit uploads the files one at a time
 * and posts the form with the collected addresses. A volatile cancelled flag, checked between
 * steps, lets cancelUpload stop the chain. Answers that come after a cancel never reach the view.
 * call holds only the latest notice or submit request.
 */
package com.galvovex.jingmen.home.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.ImageUploader;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.model.BaoliaoPostBean;
import com.galvovex.jingmen.home.view.IBaoliaoView;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The tip-off (报料) form: loads the notice shown in the marquee, uploads the chosen pictures or
 * video files one by one, then posts the tip-off with their addresses. Every answer reaches the view on
 * the main thread; onSubmitResult gets the raw JSON (or "" when a step failed).
 */
public class BaoliaoPresenter {

    private static final String NOTICE_URL = "https://api.portal.example/api/getBaoliaoNotice";
    private static final String SUBMIT_URL = "https://api.portal.example/api/submitBaoliao";

    /**
     * Uploads are started through this handler, so the chain always begins on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IBaoliaoView view;
    /**
     * Volatile so that a cancel made on one thread is seen by the next check in a callback.
     */
    private volatile boolean cancelled;
    /**
     * Only the notice request and the final post are stored here; uploads are not, so cancelUpload
     * cannot abort an upload already in flight.
     */
    private Call call;

    public BaoliaoPresenter(IBaoliaoView view) {
        this.view = view;
    }

    public void loadData() {
        String url = NOTICE_URL + "?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        call = RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
                view.showErrorLayout(false);
                view.showProgress(true);
            }

            @Override
            public void onSuccess(Object result) {
                view.showProgress(false);
                try {
                    // A body that is not JSON shows an empty marquee rather than the error layout;
                    // only a failed request shows the error layout.
                    view.showMarquee(new JSONObject((String) result).optString("notice"));
                } catch (Exception e) {
                    view.showMarquee("");
                }
            }

            @Override
            public void onFail(Object result) {
                view.showProgress(false);
                view.showErrorLayout(true);
            }
        });
    }

    public void submitPictures(BaoliaoPostBean bean, ArrayList<String> paths, String mediaType) {
        // Same path as submitBaoliao; the media type decides whether paths are uploaded.
        submitBaoliao(bean, paths, mediaType);
    }

    /** mediaType "picture" or "video" uploads the paths first; anything else posts the text alone. */
    public void submitBaoliao(final BaoliaoPostBean bean, final ArrayList<String> paths, final String mediaType) {
        // Reset so that a submit after an earlier cancel runs again.
        cancelled = false;
        // A private copy, so changes to the caller's paths list after this call do not affect the
        // upload.
        final ArrayList<String> files = new ArrayList<>();
        if (paths != null && ("picture".equalsIgnoreCase(mediaType) || "video".equalsIgnoreCase(mediaType))) {
            files.addAll(paths);
        }
        bean.mediaType = mediaType;
        // Started empty on every submit, so a retry does not carry addresses from a failed try.
        bean.attachments = new ArrayList<>();
        // Posted instead of run directly, so submitBaoliao returns at once even when called on the
        // main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                uploadNext(bean, files, 0);
            }
        });
    }

    private void uploadNext(final BaoliaoPostBean bean, final ArrayList<String> files, final int index) {
        if (cancelled) {
            return;
        }
        // Example with two files: index 0 uploads, its success adds an address and calls index 1,
        // that success calls index 2, and 2 >= 2 sends the post.
        if (index >= files.size()) {
            post(bean);
            return;
        }
        ImageUploader.getInstance().uploadImage(files.get(index), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String url) {
                bean.attachments.add(url);
                // Each upload starts only after the one before it succeeded, so attachments keep
                // the order of paths.
                uploadNext(bean, files, index + 1);
            }

            @Override
            public void onFail(String result) {
                if (!cancelled) {
                    // One failed upload ends the chain; nothing is posted, and the view gets "".
                    view.onSubmitResult("");
                }
            }
        });
    }

    private void post(BaoliaoPostBean bean) {
        call = RequestManager.getInstance().submitPost(SUBMIT_URL, bean, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                if (!cancelled) {
                    // The raw JSON is passed on unparsed; the view decides whether it counts as
                    // success.
                    view.onSubmitResult((String) result);
                }
            }

            @Override
            public void onFail(Object result) {
                if (!cancelled) {
                    view.onSubmitResult("");
                }
            }
        });
    }

    public void cancelUpload() {
        // Set before the cancel so that callbacks racing with it already see the flag.
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
