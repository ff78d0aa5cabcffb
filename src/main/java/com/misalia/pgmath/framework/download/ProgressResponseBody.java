/*
 * ResponseBody wrapper that passes type and length through to the real body and counts bytes as
 * they are read. source() wraps the real source once in a ForwardingSource. After each read, that
 * source adds the bytes to a running total and calls the listener with the total, the length and
 * whether the end was reached.
 */
package com.misalia.pgmath.framework.download;

import com.misalia.pgmath.framework.download.progress.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/*******************
 * 包装ResponseBody，读取时回调下载进度
 ******************/
public class ProgressResponseBody extends ResponseBody {
    //实际的待包装响应体
    private ResponseBody responseBody;
    private ProgressListener listener;
    //BufferedSource 是okio库中的缓冲输入流，真正实现读取数据的是source源
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    /***************
     * 重写调用实际 的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }
    /*****************
     * 重写调用实际响应体的contentLength
     */

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
    @Override
    public BufferedSource source() {
        // Built only once, so every caller shares one buffer and one running counter; a second
        // wrapper would restart the count at zero.
        if (bufferedSource == null){
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {

        ForwardingSource forwardingSource = new ForwardingSource(source) {
            //读取的字节数量
            long bytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                //read()函数读取的字节数量
                long read = super.read(sink, byteCount);

                // A read of -1 marks the end and adds nothing; reads of 8192, 8192 and 100 give
                // totals 8192, 16384 and 16484, then the -1 reports 16484 with done true.
                bytesRead += read != -1 ? read : 0;
                if (listener != null){
                    //read=-1，表示已经全部读取完了
                    listener.onProgress(bytesRead, responseBody.contentLength(), read == -1);
                }
                return read;
            }

        };
        return forwardingSource;
    }
}
