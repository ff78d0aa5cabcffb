/*
 * Launches the system camera or video recorder to save a capture into a folder under the public
 * DCIM directory, and reports through a PhotoManager.CameraNotify callback. takePhotos signals
 * loading, probes the camera, then builds the target file through getOutFileUri, getOutFile and
 * getFilePath before starting the capture activity. Storage and file-name failures arrive as a
 * NullPointerException, which takePhotos turns into onError. One static instance is shared until
 * onDestroy clears it.
 */
package com.misalia.pgmath.widgets.global.getphoto;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {
    private PhotoManager.CameraNotify cameraNotify;

    public CameraUtils(PhotoManager.CameraNotify cameraNotify) {
        this.cameraNotify = cameraNotify;
    }

    private static CameraUtils instance;

    /**
     * Creates the shared instance only when none exists. Later calls ignore their callback and
     * return the first instance until onDestroy resets it.
     */
    public static CameraUtils getInstance(PhotoManager.CameraNotify cameraNotify) {
        if (instance == null) {
            //同步锁
            synchronized (CameraUtils.class) {
                instance = new CameraUtils(cameraNotify);
            }
        }
        return instance;
    }

    public static CameraUtils getCameraUtils(){
        return instance;
    }


    /**
     * 相机可用性检测
     *
     * @return true 可用
     * false 不可用
     */
    public boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            // Opening and at once releasing the camera is the probe: an exception while opening
            // reports false, and a null result still reports true.
            mCamera = Camera.open();
            if (mCamera == null) {
                return canUse;
            }
        } catch (Exception e) {
            canUse = false;
        } finally {
            if (mCamera != null) {
                //相机可用
                mCamera.release();
            }
        }
        return canUse;
    }

    /**
     * 创建文件保存图片
     */
    private Uri getOutFileUri(int fileType) throws NullPointerException {
        // Passes on the NullPointerException from getOutFile, including the one raised when
        // getFilePath returns null for an unknown type and new File receives null.
        return Uri.fromFile(getOutFile(fileType));
    }

    /**
     * 获取输出文件
     */
    private File getOutFile(int type) {
        //文件保存的路径
        File mediaStorageDir;
        //判断sd是否可用
        if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
            //sd不可用
            cameraNotify.onError(PhotoManager.MSG_SDCARD_FAIL);
            //自定义错误异常
            throw new NullPointerException("sdcard not find");
        }
        //sd可用
        mediaStorageDir = new File(
                //保存的路径
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM),
                //保存的文件夹
                PhotoManager.cameraFolder
        );
        //创建文件夹
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs only reports MSG_MKDIRS_FAIL, and the path inside the missing folder
            // is still returned.
            if (!mediaStorageDir.mkdirs()) {
                //创建文件夹失败
                cameraNotify.onError(PhotoManager.MSG_MKDIRS_FAIL);
            }
        }
        //返回文件
        return new File(getFilePath(mediaStorageDir, type));
    }

    /**
     * 获取文件位置，返回文件路径
     */
    private String getFilePath(File mediaStorageDir, int type) {
        //文件创建的时间
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        //文件保存位置
        String result = mediaStorageDir.getPath() + File.separator;
        // Type 1 gives IMG_<stamp>.jpg and type 2 gives VIDEO_<stamp>.mp4. The stamp has
        // one-second resolution, so two captures in the same second share a name. Any other type
        // returns null.
        if (type == 1) {
            result += "IMG_" + timeStamp + ".jpg";
        } else if (type == 2) {
            result += "VIDEO_" + timeStamp + ".mp4";
        } else {
            //文件类型错误
            return null;
        }
        return result;
    }

    public void takePhotos(Activity activity, int requestCode) {
        takePhotos(activity, requestCode, 1);
    }

    /**
     * The action is ACTION_VIDEO_CAPTURE for type 2, otherwise ACTION_IMAGE_CAPTURE.
     */
    public void takePhotos(Activity activity, int requestCode, int type) {
        // onLoading fires before the availability check, so callers receive it even when onError
        // follows.
        cameraNotify.onLoading();
        //相机是否可以使用
        if (!isCameraCanUse()) {
            //相机不可用
            cameraNotify.onError(PhotoManager.MSG_CAMERA_FAIL);
            return;
        }
        //相机可使用
        Intent intent = new Intent();
        //设置action 对应系统中的CAMERA
        intent.setAction(type == 2 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            //保存的文件的uri地址
            Uri imageFileUri = getOutFileUri(type);
            //设置intent带入的值 文件的保存路径，原图
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            //开启相机，返回结果为 requestCode
            activity.startActivityForResult(intent, requestCode);
            // onSuccess reports the target Uri as soon as the activity is launched, before any
            // capture result comes back under requestCode.
            cameraNotify.onSuccess(imageFileUri);
        } catch (NullPointerException e) {
            cameraNotify.onError(e.getMessage());
        }
    }

    /**
     * 解绑
     */
    public void onDestroy() {
        // Clearing the static reference lets the next getInstance build a new object with a fresh
        // callback.
        instance = null;
    }


}
