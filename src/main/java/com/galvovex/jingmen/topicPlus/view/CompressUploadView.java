package com.galvovex.jingmen.topicPlus.view;

/**
 * UploadImagesView under the name the publish screen uses.
 */
public interface CompressUploadView extends UploadImagesView {
}
