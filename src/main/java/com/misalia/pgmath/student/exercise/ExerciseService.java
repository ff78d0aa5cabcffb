/*
 * Maps each exercise call to a POST on a path relative to the client's base URL and sends the
 * session cookie as a cookie header. All calls except image upload send form-encoded fields.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ExerciseService {

    @FormUrlEncoded
    @POST("task/task_start.action")
    Observable<Response<ExerciseBean>> startTask(@Field("paper_id") String paperId, @Header("cookie") String cookie);

    @FormUrlEncoded
    @POST("task/delImg.action")
    Observable<Response<String>> deleteImage(@Field("img_name") String fileName, @Header("cookie") String cookie);

    /**
     * Each prepared part in the list is sent as its own section of one multipart body.
     */
    @Multipart
    @POST("task/uploadImg.action")
    Observable<Response<UploadBean>> UploadImage(@Part List<MultipartBody.Part> file, @Header("cookie") String cookie);

    /**
     * The parameter names differ from the field names: questionIds goes out as item_id,
     * responseAnswers as item_result and questionAnswers as answer_result. The duration is sent as
     * its decimal text.
     */
    @FormUrlEncoded
    @POST("task/task_submit.action")
    Observable<Response<SubmitResultBean>> taskSubmit (@Field("paper_id") String paperId, @Field("paper_duration") long duration, @Field("item_id") String questionIds
                                                        , @Field("item_result") String responseAnswers, @Field("answer_result") String questionAnswers
                                                        , @Field("short_id") String short_ids, @Field("short_image") String short_images
                                                        , @Field("short_result") String short_results, @Header("cookie") String cookie);

}
