package com.misalia.pgmath.widgets.global.getphoto;

import android.net.Uri;

/**
 * Messages and folder name used when taking photos with the camera (CameraUtils), and its
 * callback.
 */
public class PhotoManager {

    public static final String MSG_SDCARD_FAIL = "SD卡不可用";
    public static final String MSG_MKDIRS_FAIL = "创建文件夹失败";
    public static final String MSG_CAMERA_FAIL = "相机不可用";

    /**
     * Folder under DCIM where camera photos are saved.
     */
    public static final String cameraFolder = "Camera";

    /**
     * Progress of a camera request.
     */
    public interface CameraNotify {
        void onError(String message);

        void onLoading();

        void onSuccess(Uri uri);
    }
}
