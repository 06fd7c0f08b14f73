/*
 * Forwards to a wrapped UploadImagesPresenter under the publish screen's names. A caller runs
 * uploadImages first, then passes the map from the view's onEndCompressImages to uploadCompressed.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import android.content.Context;

import com.galvovex.jingmen.topicPlus.view.CompressUploadView;

import java.util.HashMap;

/**
 * UploadImagesPresenter under the names the publish screen uses: uploadImages starts with the
 * compression, uploadCompressed uploads the compressed files.
 */
public class CompressUploadImagesPresenter {

    private final UploadImagesPresenter images;

    /**
     * The CompressUploadView becomes the wrapped presenter's view, so it receives every compress
     * and upload callback.
     */
    public CompressUploadImagesPresenter(Context context, CompressUploadView view) {
        images = new UploadImagesPresenter(context, view);
    }

    public void uploadImages(HashMap<String, String> pickedImages) {
        images.compressImages(pickedImages);
    }

    public void uploadCompressed(HashMap<String, String> compressedImages) {
        images.uploadImages(compressedImages);
    }
}
