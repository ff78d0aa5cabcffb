/*
 * Callback for download progress, given bytes read so far, total length and a completion flag.
 */
package com.misalia.pgmath.framework.download.listener;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
