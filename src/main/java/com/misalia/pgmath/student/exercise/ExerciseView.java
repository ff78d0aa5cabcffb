/*
 * Screen callbacks the presenter drives: loading state, elapsed-time text, answer and image JSON,
 * and submit success.
 */
package com.misalia.pgmath.student.exercise;

import com.misalia.pgmath.base.BaseView;

/**
 * 将View层的显示缩小到只有接口这样的单一功能。
 */
public interface ExerciseView extends BaseView {
    boolean isDetached();

    void showLoading();

    void hideLoading();

    void showElapsedTime(String elapsedTime);

    void onSubmitSuccess();

    void showAnswerData(String answerData);

    void showImage(String toJSONString);
}
