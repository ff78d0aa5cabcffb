/*
 * Callbacks the work-detail presenter uses to drive the screen. They cover the loading dialog, the
 * correct rate as text and as a ring, the time spent, and showing or hiding each of the three
 * question sections.
 */
package com.misalia.pgmath.student.workdetail;

import com.misalia.pgmath.base.BaseView;
import com.misalia.pgmath.beans.WorkDetailBean;

import java.util.List;

public interface WorkDetailView extends BaseView {
	void hideLoading();
	void setRateProgress(int progress);
	void setCorrectRate(String rate);
	void showLoading();
	void setAnswerTime(String timeCost);
	void showShortList(List<WorkDetailBean.QuestionBean> short_list);
	void hideShortSection();
	void showSelectList(List<WorkDetailBean.QuestionBean> select_list);
	void hideSelectSection();
	void showMulSelectList(List<WorkDetailBean.QuestionBean> select_list);
	void hideMulSelectSection();
}
