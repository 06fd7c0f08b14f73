/*
 * Called by ProgressResponseBody, on the reading thread after every read, through
 * ProgressManager's dispatcher.
 */
package com.galvovex.jingmen.core.glide;

/**
 * Told how far a download has got: bytes read so far, the whole length (-1 when unknown) and
 * whether the body has been read to its end.
 */
public interface ProgressListener {

    void onProgress(long bytesRead, long contentLength, boolean done);
}
