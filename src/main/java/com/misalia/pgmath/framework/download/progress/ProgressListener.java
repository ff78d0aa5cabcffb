package com.misalia.pgmath.framework.download.progress;

/**
 * Callback for download progress; isDone marks the last report, so bytesRead may equal
 * contentLength before or at that call.
 */
public interface ProgressListener {

    /**
     * 进度
     *
     * @param bytesRead     当前下载字节
     * @param contentLength 总字节
     * @param isDone        下载是否完成
     */
    void onProgress(long bytesRead, long contentLength, boolean isDone);
}
