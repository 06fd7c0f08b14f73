/*
 * Wraps a response body and counts the bytes that pass through its source, reporting the running
 * total to its listener after every read. Content type and length come straight from the wrapped
 * body.
 */
package com.galvovex.jingmen.core.glide;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that reports to its listener how many bytes have been read as the body is read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private final ProgressListener listener;

    /**
     * Built once, so repeated source() calls share one buffer and one running total.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(counting(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The -1 returned at end of stream is not added to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (listener != null) {
                    // done is true only on the read that returns -1. Example: a 1000-byte body
                    // read as 600 then 400 reports (600, 1000, false), then (1000, 1000, false),
                    // then (1000, 1000, true).
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
