/*
 * Declares the exercise calls the student side makes to the server: start a paper, upload and
 * delete answer images, and submit answers. Each call returns an Observable of the full HTTP
 * response and takes the session cookie last.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public interface ExerciseProxy {
    Observable<Response<ExerciseBean>> startTask(String paperId,String cookie);

    Observable<Response<String>> deleteImage(String fileName,String cookie);

    Observable<Response<UploadBean>> UploadImage(List<File> file, String cookie);

    Observable<Response<SubmitResultBean>> taskSubmit(String paperId, long duration, String questionIds, String responseAnswers, String questionAnswers
                    , String short_ids, String short_images, String short_results, String cookie);
}
