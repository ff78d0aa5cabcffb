package com.misalia.pgmath.framework.download.progress;

/**
 * Callback for download progress; isDone marks the last report, so contentBytes may equal
 * totalBytes before or at that call.
 */
public interface ProgressListener {

    /**
     * 进度
     *
     * @param totalBytes   总字节
     * @param contentBytes 当前下载字节
     * @param isDone       下载是否完成
     */
    void onProgress(long totalBytes, long contentBytes, boolean isDone);
}
