/*
 * Puts the exercise network calls behind Observables, so the presenter depends only on this
 * interface. uploadImages takes plain files and leaves their conversion to multipart parts to the
 * implementation.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.beans.ExerciseBean;
import com.misalia.pgmath.beans.SubmitResultBean;
import com.misalia.pgmath.beans.UploadBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import retrofit2.Response;

/**
 * MVP是MVC的进化，对M与V的解耦。将View层的显示缩小到只有接口这样的单一功能。
 * Model层与View层之间不关联。由Presenter层将二者进行关联。
 */
public interface ExerciseModel {
    /**
     * Parameters follow the submit endpoint's form fields in the same order.
     */
    Observable<Response<SubmitResultBean>> submitPaper(String paperId, long paperDuration, String itemIds, String itemResults, String answerResults, String shortIds, String shortImages, String shortResults, String cookie);
    Observable<Response<ExerciseBean>> fetchExercise(String paperId, String cookie);
    Observable<Response<UploadBean>> uploadImages(List<File> files, String cookie);
}
