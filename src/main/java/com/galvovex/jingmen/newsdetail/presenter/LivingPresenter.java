/*
 * Builds the getLivingList query from the room and paging arguments, shows loading, and hands the
 * parsed page to the view after resizing each list post's picture. setScreenSize must be called
 * before a reply arrives for resizing to happen; without it, pictures keep their parsed sizes.
 * detachView clears the view so that a late reply does nothing.
 */
package com.galvovex.jingmen.newsdetail.presenter;

import android.graphics.Point;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.bean.LivingResponse;
import com.galvovex.jingmen.newsdetail.views.LivingView;

/**
 * Loads a page of a live room (getLivingList) for the live fragments. A post's single picture is
 * given a size that fits the screen (half its width, the picture's proportions kept).
 */
public class LivingPresenter {
    private LivingView view;
    private Point screenSize;

    public LivingPresenter(LivingView view) {
        this.view = view;
    }

    public void initialize() {
    }

    public void setScreenSize(Point screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * lastFileId is sent as lastFileID and offset as rowNumber. A null aid is sent as an empty
     * value rather than the text null.
     */
    public void requestLivingData(String linkID, int lastFileId, int offset, String aid, int isDesc) {
        String url = "https://h5.newsplatform.example/api/getLivingList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&linkID=" + linkID + "&lastFileID=" + lastFileId + "&rowNumber=" + offset
                + "&aid=" + (aid == null ? "" : aid) + "&isDesc=" + isDesc;
        if (view != null) {
            view.showLoading();
        }
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                // The reply may arrive after detachView; dropping it then keeps the callback from
                // touching a screen that is gone.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                LivingResponse living = LivingResponse.objectFromData(String.valueOf(result));
                if (living != null) {
                    fitPictures(living);
                }
                // Passed on even when null, so the view itself must handle a reply that did not
                // parse.
                view.showLivingData(living);
            }

            @Override
            public void onFail(Object result) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    /**
     * Only list posts are resized; the main post keeps its parsed size.
     */
    private void fitPictures(LivingResponse living) {
        if (screenSize == null || living.getList() == null) {
            return;
        }
        int width = screenSize.x / 2;
        for (LivingResponse.MainEntity entity : living.getList()) {
            LivingResponse.MainEntity.AttachmentsEntity attachments = entity.getAttachments();
            // Both sizes must be positive. A zero width would divide by zero, and a zero height
            // would produce a picture with zero height.
            if (attachments != null && attachments.getPic1width() > 0 && attachments.getPic1height() > 0) {
                // The height keeps the picture's proportions using integer division. On a
                // 1080-wide screen the width is 540, so an 800 by 600 picture becomes 540 by 540 *
                // 600 / 800 = 405.
                attachments.setPic1Size(width, width * attachments.getPic1height() / attachments.getPic1width());
            }
        }
    }

    public void detachView() {
        view = null;
    }
}
