/*
 * Wraps a response body so that every read through its source reports to a ProgressListener the
 * running byte total, the expected length and whether the end was reached. Content type and length
 * are passed through from the wrapped body.
 */
package com.dalbenix.securitycommunity.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    /**
     * Created on the first source() call and reused after that, so all reads share one counter; a
     * new wrapper on each call would restart the count.
     */
    private BufferedSource bufferedSource;
    private final ResponseBody responseBody;
    private final ProgressListener listener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }


    /**
     * 包装完成的BufferedSource
     * 通过该Source的read方法，计算当前的下载进度，回调进度接口
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read at end of stream returns -1 and adds nothing, so the final call repeats
                // the last total with done set to true; e.g. reads of 8192, 8192 and 500 and then
                // -1 report 8192, 16384, 16884 and 16884.
                totalRead += bytesRead != -1 ? bytesRead : 0;
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                listener.onProgress(totalRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }
}
