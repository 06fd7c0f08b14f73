package com.galvovex.jingmen.topicPlus.view;

import java.util.HashMap;

/**
 * Follows pictures being compressed and then uploaded. The maps go from the picked path to the
 * compressed file, and from the picked path to the uploaded picture's address. Called on the main
 * thread.
 */
public interface UploadImagesView {
    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(HashMap<String, String> compressedImages);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String, String> uploadedImages);
}
