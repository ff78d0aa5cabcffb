/*
 * Lists the display calls WorkDetailPresenter makes, all from the main thread.
 */
package com.misalia.pgmath.teacher.workdetail;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.WorkDetailBean;

import java.util.List;

public interface WorkDetailView extends BaseView {

    /**
     * Receives the same type that was passed to sendReminder; a tip is sent only for 0 or 1.
     */
    void showTip(String tip, final int type);

    void showLoading();


    void hideLoading();


    void showCorrectRateText(String text);

    /**
     * Takes the raw correct_rate int; showCorrectRateText gets the same value as a string.
     */
    void showCorrectRate(int correct_rate);

    void showTimeCost(String time_cost);

    void showSelectQuestions(List<WorkDetailBean.QuestionBean> list);

    void showMultiSelectQuestions(List<WorkDetailBean.QuestionBean> list);

    void showShortQuestions(List<WorkDetailBean.QuestionBean> list);

    void showNoShortQuestions();

    void showNoSelectQuestions();

    void showNoMultiSelectQuestions();
}
