/*
 * Builds the feedback request in one of two forms and sends it through a FeedBackApi service
 * created by RequestHttpClient. With images, every text value becomes a RequestBody and each file
 * a multipart part; without images, the raw strings go to the form endpoint.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.beans.FeedBackBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 此类是反馈ProxySource
 */

public class FeedBackProxySource implements FeedBackProxy{

    private static FeedBackProxySource INSTANCE  = null;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static FeedBackProxySource getInstance(){
        if(INSTANCE == null){
            INSTANCE = new FeedBackProxySource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<FeedBackBean> subPropose(String cookie, List<File> imageList, String describe, String mail, String qq, String phoneNum, String model, String version) {
        Observable<FeedBackBean> observable =null;
        // The image list decides the endpoint. For example, two files go to sendFeedbackMultipart
        // as two parts, while an empty list goes to sendFeedbackForm.
        if (!imageList.isEmpty()) {
            // Each text value is wrapped with the multipart/form-data media type so it can travel
            // beside the file parts.
            RequestBody  mdescribe = RequestBody.create(MediaType.parse("multipart/form-data"), describe);
            RequestBody  mmail = RequestBody.create(MediaType.parse("multipart/form-data"), mail);
            RequestBody  mqq = RequestBody.create(MediaType.parse("multipart/form-data"), qq);
            RequestBody  mphoneNum = RequestBody.create(MediaType.parse("multipart/form-data"), phoneNum);
            RequestBody  mmodel = RequestBody.create(MediaType.parse("multipart/form-data"), model);
            RequestBody  mversion = RequestBody.create(MediaType.parse("multipart/form-data"), version);

            List<MultipartBody.Part> parts = filesToMultipartBodyParts(imageList);
            observable = RequestHttpClient.getInstance().create(FeedBackApi.class).sendFeedbackMultipart(cookie ,parts,mdescribe ,mmail ,mqq ,mphoneNum ,mmodel ,mversion);
        }else{
            observable = RequestHttpClient.getInstance().create(FeedBackApi.class).sendFeedbackForm(cookie,describe ,mail ,qq ,phoneNum ,model, version );
        }
        return observable;
    }
    /**
     * 创建多图 MultipartBody
     * @param files
     * @return
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // One slot is reserved per file, and the parts keep the order of the input list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }

        return parts;
    }


}
