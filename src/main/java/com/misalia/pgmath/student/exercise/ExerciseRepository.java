/*
 * Implements the exercise model by forwarding each call to the Retrofit interface, which it gets
 * from RetrofitFactory.createRetrofit() on every request. For image uploads, each file is first
 * turned into a multipart part.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;
import com.misalia.pgmath.framework.RetrofitFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * P与M之间的桥梁
 */
public class ExerciseRepository implements ExerciseModel {
    private static ExerciseRepository instance;

    /**
     * The instance is created on the first call, and the null check has no synchronization.
     */
    public static ExerciseRepository getInstance() {
        if (instance == null) {
            instance = new ExerciseRepository();
        }
        return instance;
    }

    public static List<MultipartBody.Part> toMultipartParts(List<File> mediaFiles) {
        List<MultipartBody.Part> retval = new ArrayList<>(mediaFiles.size());
        for (File mediaFile : mediaFiles) {
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), mediaFile);
            retval.add(MultipartBody.Part.createFormData("file", mediaFile.getName(), body));
        }
        return retval;
    }

    /**
     * Arguments are passed through unchanged, in the same order as the endpoint's form fields.
     */
    @Override
    public Observable<Response<SubmitResultBean>> submitPaper(String paperId, long paperDuration, String itemIds, String itemResults, String answerResults, String shortIds, String shortImages, String shortResults, String cookie) {
        return RetrofitFactory.createRetrofit()
                .create(ExerciseApi.class)
                .submitPaper(paperId, paperDuration, itemIds, itemResults,  answerResults, shortIds, shortImages, shortResults, cookie);
    }

    @Override
    public Observable<Response<ExerciseBean>> fetchExercise(String paperId, String cookie) {
        return RetrofitFactory.createRetrofit().create(ExerciseApi.class).fetchExercise(paperId, cookie);
    }

    @Override
    public Observable<Response<UploadBean>> uploadImages(List<File> unSubmittedAttachments, String cookie) {
        // The files are converted here, so callers never build request bodies themselves.
        List<MultipartBody.Part> parts = toMultipartParts(unSubmittedAttachments);
        return RetrofitFactory.createRetrofit()
                .create(ExerciseApi.class)
                .uploadImages(parts, cookie);
    }
}
