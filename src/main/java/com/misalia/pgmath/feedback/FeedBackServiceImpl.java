/*
 * Builds the request for the feedback endpoint, choosing a multipart upload when there are files
 * and a form-encoded post when there are none. Each send creates a fresh FeedBackApi proxy from
 * RetrofitFactory, and the text fields go out under the same names in both forms. The presenter
 * gets its access through the lazily created singleton.
 */
package com.misalia.pgmath.feedback;

import com.misalia.pgmath.beans.FeedBackBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedBackServiceImpl implements FeedBackService {

    private static FeedBackServiceImpl instance;

    /**
     * Creates the single shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static FeedBackServiceImpl getInstance() {
        if (instance == null) {
            instance = new FeedBackServiceImpl();
        }
        return instance;
    }

    public static List<MultipartBody.Part> buildImageParts(List<File> imageFiles) {

        List<MultipartBody.Part> imageBodyParts = new ArrayList<>(imageFiles.size());
        for (File imageFile : imageFiles) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
            imageBodyParts.add(part);
        }
        return imageBodyParts;
    }

    @Override
    public Observable<FeedBackBean> sendFeedback(String cookie, List<File> files, String question, String email, String qq, String tel, String model, String version) {

        // An empty list takes the form-encoded path, which carries no file parts.
        if (!files.isEmpty()) {
            //question
            RequestBody questionRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), question);
            //邮箱
            RequestBody emailRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), email);
            //qq
            RequestBody qqRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), qq);
            //tel
            RequestBody telRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), tel);
            //model
            RequestBody modelRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), model);
            //version
            RequestBody versionRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), version);

            List<MultipartBody.Part> parts = buildImageParts(files);

            return RetrofitFactory.createRetrofit().create(FeedBackApi.class).sendFeedbackMultipart(cookie, parts, questionRequestBody, emailRequestBody, qqRequestBody, telRequestBody
                    , modelRequestBody, versionRequestBody);
        } else {
            return RetrofitFactory.createRetrofit().create(FeedBackApi.class).sendFeedbackForm(cookie, question, email, qq, tel, model, version);
        }
    }
}
