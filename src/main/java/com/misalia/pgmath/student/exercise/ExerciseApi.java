/*
 * Declares the three Retrofit endpoints for a practice paper: starting it, uploading answer images
 * as multipart parts, and submitting answers as form fields. Each call carries the session cookie
 * as an explicit header and is wrapped in an RxJava Observable of the full Response, so callers
 * can read the body themselves.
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

public interface ExerciseApi {

    /**
     * Choice-question data goes in the item_* fields and short-answer data in the short_* fields.
     * Each field is one delimited string built by the caller.
     */
    @FormUrlEncoded
    @POST("task/task_submit.action")
    Observable<Response<SubmitResultBean>> submitPaper(
            @Field("paper_id") String paperId,
            @Field("paper_duration") long paperDuration,  // 时间 s
            @Field("item_id") String itemIds,
            @Field("item_result") String itemResults,
            @Field("answer_result") String answerResults,
            @Field("short_id") String shortIds,
            @Field("short_image") String shortImages,
            @Field("short_result") String shortResults,
            @Header("cookie") String cookie);

    /**
     * 点击练习进入答题界面之后请求开始答卷, 直接在请求头部添加cookie
     */
    @FormUrlEncoded
    @POST("task/task_start.action")
    Observable<Response<ExerciseBean>> fetchExercise(@Field("paper_id") String paperId, @Header("cookie") String cookie);

    @Multipart
    @POST("task/uploadImg.action")
    Observable<Response<UploadBean>> uploadImages(
            @Part List<MultipartBody.Part> bodies,
            @Header("cookie") String cookie
    );
}
