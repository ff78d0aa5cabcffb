/*
 * Implements the exercise calls by passing each one to the ExerciseService that RequestHttpClient
 * creates, so the Observables it returns are the service's own. Only image upload does work of its
 * own: it turns each File into a multipart part before the call.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;
import com.misalia.pgmath.framework.RequestHttpClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ExerciseProxySource implements ExerciseProxy{
    private static ExerciseProxySource INSTANCE = null;

    /**
     * The first call creates the single instance, and every later call returns that same object.
     */
    public static ExerciseProxySource getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ExerciseProxySource();
        }

        return INSTANCE;
    }

    @Override
    public Observable<Response<ExerciseBean>> startTask(String paperId,String cookie) {
        return RequestHttpClient.getInstance().create(ExerciseService.class).startTask(paperId,cookie);
    }

    @Override
    public Observable<Response<String>> deleteImage(String fileName,String cookie) {
        return RequestHttpClient.getInstance().create(ExerciseService.class).deleteImage(fileName,cookie);
    }

    @Override
    public Observable<Response<UploadBean>> UploadImage(List<File> file,String cookie) {
        // The conversion runs when UploadImage is called, not when the returned Observable is
        // subscribed.
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(file);
        return RequestHttpClient.getInstance().create(ExerciseService.class).UploadImage(parts,cookie);
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file",file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    @Override
    public Observable<Response<SubmitResultBean>> taskSubmit(String paperId, long duration, String questionIds,
                                                             String responseAnswers, String questionAnswers,
                                                             String short_ids, String short_images
                                                            , String short_results, String cookie) {
        return RequestHttpClient.getInstance().create(ExerciseService.class).taskSubmit(paperId,duration, questionIds
                    , responseAnswers, questionAnswers, short_ids, short_images, short_results,cookie);
    }
}
